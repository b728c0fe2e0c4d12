/*
 * Wraps AlertDialog.Builder to show a radio list with one item preselected, and reports the user's
 * pick through a Kotlin Function3.
 */
package choosers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function3;

/** A single-choice list dialog; a pick closes it and is passed on as (dialog, index, text). */
public final class ChoiceDialog {
    public final Activity activity;
    public final int title;
    public final CharSequence[] items;
    /**
     * This is the index checked when the dialog opens; under AlertDialog's single-choice rules, -1
     * leaves no item checked.
     */
    public final int selected;
    public final Function3 callback;

    public ChoiceDialog(Activity activity, int title, CharSequence[] items, int selected, Function3 callback) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.selected = selected;
        this.callback = callback;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(items, selected, (dialog, which) -> {
            // The dialog closes before the callback runs, and the callback gets this ChoiceDialog,
            // not the AlertDialog.
            dialog.dismiss();
            callback.invoke(this, which, items[which]);
        }).show();
    }
}
