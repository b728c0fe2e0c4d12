/*
 * Fetches the download list from the database wrapper and hands it to a ListUpdateTask that
 * reschedules matching tasks. Mode 0 builds that task in mode 0 and any other mode builds it in
 * mode 1, passing the same URL filter. In both cases a job built from the wrapper, the handler of
 * thread 1 and the task is posted to thread 1.
 */
package polaris.downloader.download;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import download.store.DownloadWrapper;
import app.util2.ThreadManager;

public final class UpdateRunnable implements Runnable {
    public final int mode;
    public final DownloadManagerImpl manager;
    /**
     * URL filter passed to ListUpdateTask; null lets every task through.
     */
    public final List items;

    public UpdateRunnable(DownloadManagerImpl downloadManager, ArrayList<DownloadTask2> arrayList, int _mode) {
        this.mode = _mode;
        this.manager = downloadManager;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                DownloadManagerImpl mDownloadManager = this.manager;
                DownloadWrapper downloadWrapper = mDownloadManager.database;
                ListUpdateTask listUpdateTask = new ListUpdateTask(mDownloadManager, (ArrayList<DownloadTask2>) this.items, 0);
                // getClass is used only as a null check: a null database throws here before
                // anything is posted.
                downloadWrapper.getClass();
                Handler handler = ThreadManager.getHandler(1);
                ThreadManager.post(1, new androidx.fragment.app.c_2(downloadWrapper, handler, listUpdateTask, 25));
                break;
            }
            // This branch differs from case 0 only in the ListUpdateTask mode.
            default: {
                DownloadManagerImpl mDownloadManager2 = this.manager;
                DownloadWrapper downloadWrapper2 = mDownloadManager2.database;
                ListUpdateTask listUpdateTask2 = new ListUpdateTask(mDownloadManager2, (ArrayList<DownloadTask2>) this.items, 1);
                downloadWrapper2.getClass();
                Handler handler2 = ThreadManager.getHandler(1);
                ThreadManager.post(1, new androidx.fragment.app.c_2(downloadWrapper2, handler2, listUpdateTask2, 25));
                break;
            }
        }
    }
}
