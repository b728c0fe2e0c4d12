package app.download.video;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.functions.Function0;

/**
 * Cancel listener whose target type depends on kind: a Function0 for kinds 0 to 4, an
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
                ((Function0) this.target).invoke();
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                ((Function0) this.target).invoke();
                return;
            case 3:
                ((Function0) this.target).invoke();
                return;
            case 4:
                ((Function0) this.target).invoke();
                return;
            default:
                ((SslErrorHandler) this.target).cancel();
                return;
        }
    }
}
