/*
 * Applies one of three actions to a single download id, chosen by the action code. Code 0 cancels
 * the live request. Code 1 resets the stored row to zero progress and status 189 through an async
 * update. Any other code marks the live request stopped with error 197. Codes 0 and the default do
 * nothing when the id is not in the manager's downloads map.
 */
package polaris.downloader.download;

import android.content.ContentValues;

import app.media.PolyAdapter;
import download.store.DownloadWrapper;

public final class DownloadActionTask implements Runnable {
    public final int action;
    public final DownloadManagerImpl manager;
    public final long downloadId;

    public DownloadActionTask(DownloadManagerImpl manager, long downloadId, int action) {
        this.action = action;
        this.manager = manager;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                DownloadRequest2 downloadInfo = (DownloadRequest2) manager.downloads.get(downloadId);
                if (downloadInfo != null) {
                    downloadInfo.cancel();
                    return;
                }
                return;
            }
            case 1: {
                DownloadManagerImpl downloadManager = manager;
                downloadManager.getClass();
                ContentValues values = new ContentValues();
                // Progress, boost bytes, failure count and download time go back to 0, website
                // becomes empty and total_bytes becomes -1. PolyAdapter(manager, 7) receives the
                // result of the update. If the database is null, nothing is written.
                values.put("current_bytes", 0);
                values.put("boost_bytes", 0);
                values.put("website", "");
                values.put("total_bytes", -1);
                values.put("control", 0);
                values.put("status", 189);
                values.put("numfailed", 0);
                values.put("download_time", 0);
                DownloadWrapper downloadWrapper = downloadManager.database;
                if (downloadWrapper != null) {
                    downloadWrapper.updateDownloadAsync(downloadId, values, new PolyAdapter(downloadManager, 7));
                }
                return;
            }
            default: {
                DownloadRequest2 downloadInfo2 = (DownloadRequest2) manager.downloads.get(downloadId);
                if (downloadInfo2 != null) {
                    // This only sets two fields on the request and makes no other call here.
                    downloadInfo2.stopped = true;
                    downloadInfo2.errorCode = 197;
                    return;
                }
                return;
            }
        }
    }
}
