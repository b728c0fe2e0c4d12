/*
 * Takes a fresh list of download tasks and reschedules each task in status 4 with reason 12 or 13,
 * optionally only those whose url appears in a given list. Mode 0 passes a one-element true flag
 * array to scheduleTask. Any other mode passes an empty flag array, and also posts a
 * DownloadActionTask with action 2 on thread 3 for each task in status 2.
 */
package polaris.downloader.download;

import callbacks.DownloadsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.ThreadManager;

public final class ListUpdateTask implements DownloadsListener {
    public final int mode;
    public final DownloadManagerImpl manager;
    /**
     * URLs used as a filter; null lets every task qualify, while an empty list lets none qualify.
     */
    public final List ids;

    public ListUpdateTask(DownloadManagerImpl downloadManager, ArrayList<DownloadTask2> list, int i) {
        this.mode = i;
        this.manager = downloadManager;
        this.ids = list;
    }

    @Override
    public final void onDownloadsUpdated(ArrayList _data) {
        switch(this.mode) {
            case 0:
                List list = this.ids;
                DownloadManagerImpl mDownloadManager = this.manager;
                Iterator it = _data.iterator();
                while (it.hasNext()) {
                    DownloadTask2 mDownloadTask = (DownloadTask2) it.next();
                    // The trailing null test makes a null list match every task rather than none.
                    if (mDownloadTask.status == 4 && ((mDownloadTask.reason == 12 || mDownloadTask.reason == 13) && 
                            ((list != null && (list.contains(mDownloadTask.url))) || list == null))) {
                                mDownloadManager.scheduleTask(new boolean[]{true}, mDownloadTask.id);
                    }
                }
                break;
            default:
                List ids = this.ids;
                DownloadManagerImpl manager = this.manager;
                Iterator it2 = _data.iterator();
                while (it2.hasNext()) {
                    DownloadTask2 mDownloadTask2 = (DownloadTask2) it2.next();
                    if (mDownloadTask2.status == 4 && (mDownloadTask2.reason == 12 || mDownloadTask2.reason == 13)) {
                        if ((ids != null && ids.contains(mDownloadTask2.url)) || ids == null) {
                                // An empty flag array here, unlike the single true flag used in
                                // mode 0.
                                manager.scheduleTask(new boolean[0], mDownloadTask2.id);
                        }
                    } else if (mDownloadTask2.status == 2) {
                        // Status 2 tasks are never rescheduled in this mode; they get action 2
                        // posted to thread 3 whatever the URL filter holds.
                        ThreadManager.post(3, new DownloadActionTask(manager, mDownloadTask2.id, 2));
                    }
                }
                break;
        }
    }
}
