package download;

import task.TaskBase;

/** The download kind of task. */
public class DownloadTask extends TaskBase {
}
