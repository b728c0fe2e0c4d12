package androidx.fragment.app;

import java.util.ArrayList;

import app.util2.ThreadManager;
import polaris.downloader.download.DeleteDownloadsTask;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadRequest2;

/** Deletes downloads: stops the running ones, then removes rows (and files) on thread 1. */
public final class g_2 implements Runnable {
    public final DownloadManagerImpl manager;
    public final long[] ids;
    public final boolean deleteFiles;

    public g_2(DownloadManagerImpl manager, long[] ids, boolean deleteFiles) {
        this.manager = manager;
        this.ids = ids;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        ArrayList<DownloadRequest2> items = new ArrayList<>();
        for (long id : ids) {
            DownloadRequest2 running = (DownloadRequest2) manager.downloads.remove(id);
            if (running != null) running.cancel();
            DownloadRequest2 request = new DownloadRequest2(manager.context, manager.downloadSettings, manager.storage, manager, manager, manager);
            request.id = id;
            items.add(request);
        }
        ThreadManager.post(1, new DeleteDownloadsTask(manager, items, deleteFiles, ids));
    }
}
