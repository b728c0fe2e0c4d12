/*
 * Download prompts that show a dialog when a live activity can host one and fall back to a toast
 * or to nothing otherwise. showAlert is the shared path: promptRetry and showStorageHint call it
 * with BrowserActivity.current, a static that is read only at call time. showErrorAlert and the
 * rename-style showDownloadDialog build their own dialogs. startDownload and openFileWith go
 * straight to DownloadManager2 and FileUtil.
 */
package alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import base.BaseAction;
import app.util2.FileUtil;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadDialogCallback;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.DownloadTask2;
import polaris.downloader.support.StringRes;

/** Dialogs and notices of the download screens. */
public final class AlertUtil {
    /** A message with up to two buttons; 0 leaves a label out. On a non-Activity context it is a toast. */
    public static void showAlert(Context context, int title, int message, int positive, int negative,
                                 DialogInterface.OnClickListener listener) {
        // A non-Activity context, such as the application, cannot host a dialog window, so the
        // current browser activity stands in.
        if (!(context instanceof Activity)) {
            context = BrowserActivity.current;
        }
        // When there is no activity, or it is finishing, the message becomes a long toast on the
        // application context. The title and buttons are dropped and the listener is never called.
        if (context == null || ((Activity) context).isFinishing()) {
            Toast.makeText(BrowserApp.instance, message, Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message);
        // Each part is added only when its id is non-zero. For example, positive 0 and negative 0
        // give a dialog with no buttons.
        if (title != 0) b.setTitle(title);
        if (positive != 0) b.setPositiveButton(positive, listener);
        if (negative != 0) b.setNegativeButton(negative, listener);
        b.show();
    }

    /** Asks for the file name (prefilled) before a download; Save hands it to callback.onInputSubmit. */
    public static void showDownloadDialog(Context context, String title, String name, String size,
                                          String positive, String negative, BaseAction callback) {
        // The field is prefilled with name. Save passes whatever text it holds, even empty or
        // unchanged, to onInputSubmit. The negative button has no listener and only closes the
        // dialog.
        EditText input = new EditText(context);
        input.setText(name);
        new AlertDialog.Builder(context).setTitle(title).setMessage(size).setView(input)
                .setPositiveButton(positive, (d, w) -> callback.onInputSubmit(input.getText().toString()))
                .setNegativeButton(negative, null).show();
    }

    /** Continues a paused or failed download. */
    public static void showDownloadDialog(DownloadTask2 task, Activity activity) {
        // The activity is not read; only the task is passed on.
        startDownload(task);
    }

    public static void startDownload(DownloadTask2 task) {
        DownloadManager2.getInstance().removeTask(task.id);
    }

    /** Offers to download a failed task again. */
    public static void promptRetry(DownloadTask2 task) {
        // Kind 5 makes the callback handle the retry choice. The positive button maps to 0 and any
        // other button to 1.
        DownloadDialogCallback callback = new DownloadDialogCallback(task, 5);
        showAlert(BrowserActivity.current, 0, StringRes.s_download_retry, StringRes.action_ok, StringRes.action_cancel,
                (d, which) -> callback.onDialogButton(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1));
    }

    public static void showErrorAlert(DownloadTask2 task, String message) {
        Activity activity = BrowserActivity.current;
        // Without a current activity the error is dropped, not toasted, unlike showAlert.
        if (activity == null) return;
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(StringRes.action_ok, null).show();
    }

    public static void showStorageHint() {
        // With no negative label and a null listener, OK only closes the notice.
        showAlert(BrowserActivity.current, 0, StringRes.s_download_op_sdcard_faild, StringRes.action_ok, 0, null);
    }

    /** Opens a finished download's file. */
    public static void openFileWith(DownloadTask2 task, String path) {
        // The task is not read. The file at path is opened with the application context.
        FileUtil.openFile(BrowserApp.instance, true, new File(path));
    }
}
