package app.download.video;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import functions.BaseAction;

/**
 * Cancel listener whose target type depends on kind: a BaseAction for kinds 0 to 4, an
 * SslErrorHandler for any other kind.
 */
public final class CancelCallback implements DialogInterface.OnCancelListener {

    public final int kind;

    public final Object target;

    /**
     * The target must match the kind, or the cast in onCancel throws ClassCastException.
     */
    public CancelCallback(Object action, int kind) {
        this.kind = kind;
        this.target = action;
    }

    // Kinds 0-4 run a cancel action; any other kind cancels a pending SSL error.
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((BaseAction) this.target).invoke();
                return;
            case 1:
                ((BaseAction) this.target).invoke();
                return;
            case 2:
                ((BaseAction) this.target).invoke();
                return;
            case 3:
                ((BaseAction) this.target).invoke();
                return;
            case 4:
                ((BaseAction) this.target).invoke();
                return;
            default:
                ((SslErrorHandler) this.target).cancel();
                return;
        }
    }
}
