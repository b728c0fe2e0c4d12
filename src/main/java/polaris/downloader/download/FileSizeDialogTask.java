/*
 * On permission grant, shows a SingleDownloadDialog for the given name with an empty URL and a
 * size from z_2.dataBytes(url); denial does nothing.
 */
package polaris.downloader.download;

import android.app.Activity;

import app.download.video.SingleDownloadDialog;
import permissions.PermissionCallback;

public final class FileSizeDialogTask extends PermissionCallback {
    public final String fileName;
    public final String url;
    public final Activity activity;

    @Override
    public final void onDenied() { }

    /**
     * The fourth argument is not stored.
     */
    public FileSizeDialogTask(String fileName, String url, Activity activity, String ignore) {
        this.fileName = fileName;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Starts from the URL's character count, which stays the size if reading the bytes throws;
        // a 100-character URL that fails this way shows 100.
        long contentSize = url.length();
        try {
            // The size of what the URL carries, as the dialog's OK saves it.
            contentSize = androidx.appcompat.app.z_2.dataBytes(url).length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = this.activity;

        SingleDownloadDialog builder = new SingleDownloadDialog(activity);
        builder.onDownloadSelectListener = new androidx.appcompat.app.z_2(this, 29);
        // The URL field is passed empty; the listener is given this task, which keeps the name and
        // URL.
        builder.setFileInfo(fileName, "", contentSize);
        builder.show();
    }
}
