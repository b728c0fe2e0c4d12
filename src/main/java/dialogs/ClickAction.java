/*
 * Adapts a Kotlin no-argument function to a dialog click listener; neither the pressed button nor
 * kind is consulted, so every click runs the same action.
 */
package dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** A dialog button that runs the given action. */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int kind;

    public ClickAction(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
