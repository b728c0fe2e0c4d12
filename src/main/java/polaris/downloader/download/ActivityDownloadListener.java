/*
 * Handles a WebView download request from the given activity. It first asks AppHelper for read and
 * write external storage permissions, passing a FileInfoDialogTask that carries this listener and
 * the URL, content disposition, MIME type and length as the callback argument. The BrowserState it
 * exposes is taken from the injected component.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.webkit.DownloadListener;

import core.CoreService;
import di.AppComponent;
import inject.Injector;
import app.download.video.AppHelper;
import polaris.downloader.BrowserApp;
import state.BrowserState;

public final class ActivityDownloadListener implements DownloadListener {

    public final BrowserState downloadHandler;
    public final Activity activity;

    public ActivityDownloadListener(Activity activity) {
        AppComponent appComponent = BrowserApp.appComponent;
        AppComponent component = Injector.component();
        DownloadHelper downloadHelper = component.downloadHelperProvider.get();
        CoreService coreService = component.coreServiceProvider.get();
        downloadHandler = component.browserStateProvider.get();
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The user agent is not forwarded; only the URL, content disposition, MIME type and
        // content length travel with the task.
        AppHelper.getInstance().requestPermissions(activity,
                new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new FileInfoDialogTask(this, url, contentDisposition, mimeType, contentLength));
    }
}
