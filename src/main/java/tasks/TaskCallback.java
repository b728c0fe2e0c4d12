package tasks;

/** Told when DownloadWrapper.updateDownloadAsync has written a row on the database thread. */
public interface TaskCallback {
    void onUpdated(long id, boolean success);
}
