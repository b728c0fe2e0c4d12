package alerts;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import functions.BaseAction;

/**
 * Confirm, rename and message dialogs whose buttons report to a BaseAction: positive gives
 * onResult(0), negative onResult(1); the rename dialog passes the typed name.
 */
public final class AlertUtil {
    private static final String ILLEGAL_CHARS = "\\/:*?\"<>|";

    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (ILLEGAL_CHARS.indexOf(name.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFileNameValid(String name) {
        return isValidName(name);
    }

    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative, BaseAction action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, (d, w) -> action.onResult(0));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (d, w) -> action.onResult(1));
        }
        builder.show();
    }

    public static void showAlert(Context context, int title, int message, int positive, int negative, BaseAction action) {
        showConfirmDialog(context, title == 0 ? null : context.getString(title), context.getString(message),
                positive == 0 ? null : context.getString(positive), negative == 0 ? null : context.getString(negative),
                action == null ? new BaseAction(0) : action);
    }

    /** The field starts with name; sizeText is shown as the message. */
    public static void showRenameDialog(Activity activity, String title, String name, String sizeText, String positive, String negative, BaseAction action) {
        EditText editText = new EditText(activity);
        editText.setText(name);
        new AlertDialog.Builder(activity).setTitle(title).setMessage(sizeText).setView(editText)
                .setPositiveButton(positive, (d, w) -> action.onRenameConfirmed(editText.getText().toString()))
                .setNegativeButton(negative, (d, w) -> action.onResult(1))
                .show();
    }

    /** The application context, set at start (StartupTask). */
    public static Context context;

    /** The rate-us prompt raised on its own after steady use (source names the trigger); "Rate us" opens the store page. */
    public static void showAlert(Context context, String source) {
        showAlert(context, 0, polaris.downloader.support.StringRes.rate_us_reason, polaris.downloader.support.StringRes.rate_us, 0, new BaseAction(0) {
            @Override
            public void onResult(int button) {
                try {
                    context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (android.content.ActivityNotFoundException ignored) {
                }
            }
        });
    }
}
