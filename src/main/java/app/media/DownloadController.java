package app.media;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Iterator;

import app.download.video.DownloadCallback;
import files.FileItem;
import io.reactivex.functions.Consumer;
import polaris.downloader.download.DownloadTask3;
import polaris.downloader.download.FileInfoDialogTask;
import polaris.downloader.download.Request;
import polaris.downloader.filesmanager.sub.FilesListActivity;
import presenters.ActivityRef;

/**
 * Download callbacks selected by kind: 9 starts the download a single-file dialog confirmed
 * (target is the FileInfoDialogTask), 13 receives each deleted path of the files list (target is
 * the presenter, payload the paths). The video dialog's controller uses contextHolder and activity.
 */
public final class DownloadController implements DownloadCallback, Consumer, dispatch.InterceptActionListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public Object manager;
    public Object contextHolder;
    public Object activity;
    public Object statusSource;
    public Object polygon;

    public DownloadController(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.manager = target;
    }

    @Override
    public void onDownload(long fileSize, String fileName) {
        FileInfoDialogTask task = (FileInfoDialogTask) target;
        // The page is the one shown in the browser's current tab, where the download started.
        String page = ((polaris.downloader.browser.activity.BrowserActivity) task.owner.activity).getTabsManager().currentTab.getUrl();
        Request request = new Request(Uri.parse(task.url), page);
        // The page's cookies for the link go with the file request, as with the size check.
        String cookie = CookieManager.getInstance().getCookie(task.url);
        if (cookie != null) request.addHeader("Cookie", cookie);
        new DownloadTask3(task.owner.activity, request, task.url, task.contentDisposition, task.mimeType, fileSize, fileName).scheduleStart();
    }

    /** Kind 13: drops the deleted file from the list; the last one leaves selection mode. */
    @Override
    public void accept(Object value) {
        FilesListActivity activity = ((ActivityRef) target).activity;
        if (activity == null) {
            return;
        }
        Iterator iterator = activity.fileList.iterator();
        while (iterator.hasNext()) {
            if (((FileItem) iterator.next()).path.equals(value)) {
                iterator.remove();
            }
        }
        String[] paths = (String[]) payload;
        if (paths.length == 0 || value.equals(paths[paths.length - 1])) {
            activity.exitSelectionMode();
            activity.onFilesLoaded(new java.util.ArrayList<>(activity.fileList));
        }
    }
}
