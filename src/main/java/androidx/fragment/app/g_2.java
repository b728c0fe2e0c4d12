package androidx.fragment.app;

import android.content.ContentValues;

import java.util.ArrayList;

import app.bookmark.BookmarkDbHelper;
import app.quickaccess.QuickAccessManager;
import app.util2.ThreadManager;
import polaris.downloader.download.DeleteDownloadsTask;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadRequest2;

/**
 * Two delete steps under one name: a speed-dial tile's delete (its row stays, flagged is_delete_flag, so
 * a preset the user removed is not brought back by the next preset merge), and the downloads' delete
 * (stops the running ones, then removes rows, and files, on thread 1).
 */
public final class g_2 implements Runnable {
    public final Object manager;
    public final String url;
    public final long[] ids;
    public final boolean deleteFiles;

    public g_2(QuickAccessManager manager, String url) {
        this.manager = manager;
        this.url = url;
        this.ids = null;
        this.deleteFiles = false;
    }

    public g_2(DownloadManagerImpl manager, long[] ids, boolean deleteFiles) {
        this.manager = manager;
        this.url = null;
        this.ids = ids;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public final void run() {
        if (ids == null) {
            QuickAccessManager quickAccess = (QuickAccessManager) manager;
            BookmarkDbHelper helper = (BookmarkDbHelper) quickAccess.store;
            ContentValues values = new ContentValues();
            values.put("is_delete_flag", 1);
            if (helper.getWritableDatabase().update(helper.tableName, values, "url=?", new String[]{url}) > 0) {
                QuickAccessManager.sendListUpdate(quickAccess, quickAccess.queryAll(false));
            }
            return;
        }
        DownloadManagerImpl downloads = (DownloadManagerImpl) manager;
        ArrayList<DownloadRequest2> items = new ArrayList<>();
        for (long id : ids) {
            DownloadRequest2 running = (DownloadRequest2) downloads.downloads.remove(id);
            if (running != null) running.cancel();
            DownloadRequest2 request = new DownloadRequest2(downloads.context, downloads.downloadSettings, downloads.storage, downloads, downloads, downloads);
            request.id = id;
            items.add(request);
        }
        ThreadManager.post(1, new DeleteDownloadsTask(downloads, items, deleteFiles, ids));
    }
}
