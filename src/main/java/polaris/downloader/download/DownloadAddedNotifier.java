/*
 * Registers a new task in the manager's tasks map, then tells each non-null registered listener
 * about it through onDownloadAdded.
 */
package polaris.downloader.download;

import listener.DownloadListener2;

import java.util.ArrayList;


public final class DownloadAddedNotifier implements Runnable {
    public final DownloadManager2 manager;
    public final long downloadId;
    public final DownloadTask2 task;
    public final boolean isNew;

    public DownloadAddedNotifier(DownloadManager2 manager, long downloadId, DownloadTask2 downloadTask, boolean isNew) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.task = downloadTask;
        this.isNew = isNew;
    }

    @Override
    public final void run() {
        // An id already in the map returns at once. A duplicate add therefore neither replaces the
        // stored task nor notifies any listener.
        if (manager.tasks.containsKey(downloadId))
            return;
        manager.tasks.put(downloadId, task);
        synchronized (manager.lock) {
            // The listener list is read under manager.lock, between acquire and release. Release
            // sits in finally, so a listener that throws still leaves the list released.
            manager.callbacks.acquire();
            try {
                for (DownloadListener2 downloadListener : (ArrayList<DownloadListener2>) manager.callbacks.entries) {
                    if(downloadListener!=null) {
                        downloadListener.onDownloadAdded(isNew, downloadId, task);
                    }
                }
            } finally {
                manager.callbacks.release();
            }
        }
    }
}
