package listener;

import java.util.ArrayList;

import polaris.downloader.download.DownloadTask2;

/** Hears about the download list: rows added, loaded, deleted, their progress and status. */
public interface DownloadListener2 {
    void onDownloadAdded(boolean isNew, long id, DownloadTask2 task);

    void onDownloadsUpdated(ArrayList tasks);

    void onDownloadsDeleted(long[] ids);

    void onProgressUpdated(long id, long downloaded, long boostBytes, long total, long boostSpeed, long speed);

    void onStatusChanged(int status, int reason, long id);
}
