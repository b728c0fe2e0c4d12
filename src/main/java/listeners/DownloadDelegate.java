/*
 * The callbacks a running download uses to reach the engine: stop, list deletions and reloads,
 * events, progress and status, plus a lookup of a request by id.
 */
package listeners;

import java.util.ArrayList;

import polaris.downloader.download.DownloadRequest2;

/** What a running download reports to the engine. */
public interface DownloadDelegate {
    void onStop();

    void onDownloadsDeleted(long[] ids);

    void onDownloadsUpdated(ArrayList tasks);

    void onDownloadEvent(int event, long id);

    DownloadRequest2 findDownload(long id);

    /**
     * Plain and boosted byte counts and speeds arrive as separate arguments, in that order.
     */
    void onProgressUpdate(long id, long downloaded, long boostBytes, long total, long boostSpeed, long speed);

    void onStatusUpdate(int status, int reason, long id);
}
