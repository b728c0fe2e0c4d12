/*
 * Dialog click listener whose target and effect depend on kind. Kinds 0 and 1 forward 0 or 1 to a
 * BaseAction's onDialogButton, kinds 2 and 3 do nothing beyond a null check, and any other kind
 * dismisses the dialog held by an OwnerHolder.
 */
package app.download.video;

import android.content.DialogInterface;

import base.BaseAction;
import hosts.OwnerHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(Object action, int kind) {
        this.kind = kind;
        this.target = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        // The which argument is ignored, so the number sent comes from kind alone. A null target
        // makes kinds 0 to 3 do nothing.
        if (kind == 0) {
            BaseAction listener = (BaseAction) this.target;
            if (listener != null) {
                listener.onDialogButton(0);
            }
        } else if (kind == 1) {
            BaseAction listener = (BaseAction) this.target;
            if (listener != null) {
                listener.onDialogButton(1);
            }
        } else if (kind == 2) {
            BaseAction listener = (BaseAction) this.target;
            if (listener != null) {
                listener.getClass();
            }
        } else if (kind == 3) {
            BaseAction listener = (BaseAction) this.target;
            if (listener != null) {
                listener.getClass();
            }
        } else {
            DialogInterface dismissable = ((OwnerHolder) this.target).holder.dismissable;
            if (dismissable != null) {
                dismissable.dismiss();
            }
        }
    }
}
