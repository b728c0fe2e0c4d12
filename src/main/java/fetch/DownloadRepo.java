package fetch;

import android.app.Activity;

import polaris.downloader.download.ActivityDownloadListener;

/** Starts a download picked on a page: storage permission, then the file dialog (as a WebView download does). */
public class DownloadRepo {
    public void download(Activity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new ActivityDownloadListener(activity).onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
