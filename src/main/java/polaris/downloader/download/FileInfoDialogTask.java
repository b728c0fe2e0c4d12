/*
 * Runs after a permission request for a URL download, and does nothing when permission is denied.
 * When it is granted, a file name is guessed from the URL, content disposition and MIME type. A
 * SingleDownloadDialog then shows that name, the URL and the content length, with a
 * DownloadController as its selection listener.
 */
package polaris.downloader.download;

import android.text.format.Formatter;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;
import app.download.video.SingleDownloadDialog;
import app.media.DownloadController;
import permissions.PermissionCallback;
import polaris.downloader.support.StringRes;
import state.BrowserState;

public final class FileInfoDialogTask extends PermissionCallback {
    public final ActivityDownloadListener owner;
    public final String url;
    public final String contentDisposition;
    public final String mimeType;
    public final long contentLength;

    public FileInfoDialogTask(ActivityDownloadListener b,
                       String url, String contentDisposition, String mimeType,
                       long contentLength) {
        this.owner = b;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public final void onDenied() { }

    @Override
    public final void onGranted() {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);

        long contentLength = this.contentLength; String contentSize;
        // A length of zero or less maps to the unknown_size string; a positive one is formatted by
        // Formatter as text such as "1.5 MB".
        if (contentLength > 0)
            contentSize = Formatter.formatFileSize(owner.activity, contentLength);
        else
            contentSize = owner.activity.getString(StringRes.unknown_size);
        long megaByte = -1;
        try {
            megaByte = Long.parseLong(contentSize);
        } catch (Exception e) {}

        SingleDownloadDialog downloadDialog = new SingleDownloadDialog(owner.activity);
        // The controller is built with code 9, this task and the guessed name, so its selection
        // handling can reach the owner and this task's fields.
        downloadDialog.onDownloadSelectListener = new DownloadController(9, this, fileName, false);
        // The raw contentLength, not the formatted text, goes to the dialog, so a zero or negative
        // length reaches it unchanged.
        downloadDialog.setFileInfo(fileName, url, contentLength);
        downloadDialog.show();

        BrowserState downloadHandler = owner.downloadHandler;
        String message = "Downloading: " + fileName;
        downloadHandler.getClass();
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
