/*
 * Stores a download's latest byte counts and speed on the manager's task for that id. It then
 * reports them to each non-null listener's onProgressUpdated under manager.lock. An id with no
 * task is ignored, and no listener is called.
 */
package polaris.downloader.download;

import listener.DownloadListener2;

import java.util.ArrayList;


public final class ProgressNotifier implements Runnable {
    public final DownloadManager2 manager;
    public final long downloadId;
    public final long downloaded;
    public final long total;
    public final long speed;
    public final long remaining;
    public final long elapsed;

    public ProgressNotifier(DownloadManager2 manager, long downloadId, long downloaded, long total, long speed, long remaining, long elapsed) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.downloaded = downloaded;
        this.total = total;
        this.speed = speed;
        this.remaining = remaining;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        DownloadTask2 downloadTask = manager.tasks.get(downloadId);
        if (downloadTask != null) {
            // The fields are written before the listeners run, so a listener that reads the task
            // sees the same numbers it receives.
            downloadTask.downloadedSize = downloaded;
            downloadTask.totalSize = total;
            downloadTask.speed = speed;
            synchronized (manager.lock) {
                manager.callbacks.acquire();
                try {
                    // The six values are passed in this class's field order: id, downloaded,
                    // total, speed, remaining and elapsed. Release sits in finally, so an
                    // exception from a listener still leaves the callbacks released.
                    for (DownloadListener2 downloadListener : (ArrayList<DownloadListener2>) manager.callbacks.entries) {
                        if(downloadListener!=null) {
                            downloadListener.onProgressUpdated(downloadId,
                                    downloaded, total, speed,
                                   remaining, elapsed);
                        }
                    }
                } finally {
                    manager.callbacks.release();
                }

            }
        }
    }
}
