/*
 * Dialog button listener that runs the ActionHolder it holds. DialogUtils creates one for each
 * positive or negative button, with kind numbers 3 to 6.
 */
package app.download.video;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final ActionHolder action;

    public ActionClickListener(ActionHolder actionHolder, int kind) {
        this.kind = kind;
        this.action = actionHolder;
    }

    /**
     * Every branch, default included, calls action.invoke(). The kind therefore never changes the
     * outcome, and the clicked button index is ignored.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            case 5:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
