package events;

import java.util.ArrayList;

import polaris.downloader.download.DownloadRequest2;
import polaris.downloader.download.DownloadTask2;

/** The download list's side of the engine: what the engine tells the list. */
public interface DownloadEvents {
    DownloadRequest2 getTask(long id);

    void onClose();

    void onRefresh();

    void removeTasks(long[] ids);

    void addTasks(ArrayList items);

    void onTaskChanged(boolean changed, long id, DownloadTask2 task);

    void updateStatus(int status, long id);

    void updateState(int status, int reason, long id);

    void updateProgress(long id, long downloaded, long boostBytes, long total, long boostSpeed, long speed);
}
