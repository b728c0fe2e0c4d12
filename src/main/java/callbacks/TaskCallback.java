package callbacks;

import polaris.downloader.download.DownloadTask;
import storage.AllocCallback;

/** Result of preallocating a download file: a failure (-1) fails the task with 492. */
public final class TaskCallback implements AllocCallback {
    public final DownloadTask task;
    public final int kind;

    public TaskCallback(DownloadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onResult(int result) {
        if (result < 0) task.statusCode = 492;
    }
}
