/*
 * A Runnable with two jobs, chosen by the constructor that built it. Mode 0 copies a retry count
 * onto a download task. Mode 1 asks a ConfigAutoFetch to fetch the latest config. The two
 * constructors take the int and the long in opposite orders, and that order is what picks the
 * mode.
 */
package polaris.downloader.download;

import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;

public final class ConfigFetchTask implements Runnable {
    public final Object target;

    public final int retryCount;

    /**
     * In mode 0 this holds the download id used as the key into the manager's tasks map. In mode 1
     * it is passed to fetchLatestConfig as its second argument.
     */
    public final long targetVersion;
    public final int mode;

    public ConfigFetchTask(ConfigAutoFetch configAutoFetch, int retryCount, long targetVersion) {
        this.mode = 1;
        this.target = configAutoFetch;
        this.retryCount = retryCount;
        this.targetVersion = targetVersion;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DownloadManager2 download_manager_2 =
                        (DownloadManager2) this.target;
                DownloadTask2 download_task_2 =
                        download_manager_2.tasks.get(this.targetVersion);
                // An id with no stored task is ignored.
                if (download_task_2 != null) {
                    download_task_2.retryCount = this.retryCount;
                    break;
                }
                break;

             default:
                 int i = this.retryCount;
                 ConfigAutoFetch second_config_fetch =
                         (ConfigAutoFetch)this.target;
                 second_config_fetch.fetchLatestConfig(i,
                         this.targetVersion);
        }
    }
    public ConfigFetchTask(DownloadManager2 downloadManager2, long targetVersion, int retryCount) {
        super();
        this.mode = 0;
        this.target = downloadManager2;
        this.targetVersion = targetVersion;
        this.retryCount = retryCount;
    }


}
