/*
 * Builds and shows two-button alert dialogs; showConfirm turns string resources into text and
 * hands it to showAlert.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import base.BaseAction;

/** Two-button alert dialogs; the callback gets onDialogButton(0) for the positive button, 1 for the negative. */
public final class AlertUtil {
    public static void showAlert(Context context, String title, String message, String negative, String positive, BaseAction callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // A null label leaves that button off the dialog, so the callback only gets codes for
        // buttons that were given.
        if (positive != null) builder.setPositiveButton(positive, (d, w) -> callback.onDialogButton(0));
        if (negative != null) builder.setNegativeButton(negative, (d, w) -> callback.onDialogButton(1));
        builder.show();
    }

    public static void showConfirm(Context context, int message, int title, int yes, int no, BaseAction callback) {
        // A title resource of 0 means no title; the message, yes and no resources are always
        // looked up, and yes becomes the positive button.
        showAlert(context, title == 0 ? null : context.getString(title), context.getString(message),
                context.getString(no), context.getString(yes), callback);
    }
}
