/*
 * Applies a status and reason change to the manager's stored task and forwards it to each non-null
 * listener through onStatusChanged. For status 8 on a video file, it also bumps two download
 * counters in the app settings. An id with no task in the map does nothing: no listener is called
 * and no counter changes.
 */
package polaris.downloader.download;

import listener.DownloadListener2;

import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import analytics.Analytics;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import settings.PreferenceDelegate;
import settings.AppSettings;
import app.util2.AppUtils;
import app.util2.FileUtil;

public final class DownloadStatusNotifier implements Runnable {
    public final DownloadManager2 manager;
    public final long downloadId;
    public final int status;
    public final int reason;
    public DownloadStatusNotifier(DownloadManager2 manager, long downloadId, int status, int reason) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.status = status;
        this.reason = reason;
    }

    @Override
    public final void run() {
        DownloadTask2 downloadTask = manager.tasks.get(downloadId);
        if (downloadTask != null) {
            // The task is updated before the listeners run, so a listener that reads the task sees
            // the new status and reason.
            downloadTask.status = status;
            downloadTask.reason = reason;
            // Listeners are walked under manager.lock. Release sits in finally, so an exception
            // from a listener still leaves the callbacks released.
            synchronized (manager.lock) {
                manager.callbacks.acquire();
                try {
                    for (DownloadListener2 downloadListener : (ArrayList<DownloadListener2>) manager.callbacks.entries) {
                        if(downloadListener!=null) {
                            downloadListener.onStatusChanged(status, reason, downloadId);
                        }
                    }
                } finally {
                    manager.callbacks.release();
                }
            }
            switch (status) {
                case 8:
                    // Only finished video files are counted, with the file type taken from the
                    // task's file path.
                    if (FileUtil.getFileType(downloadTask.filePath).equals("video")) {
                        ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics();
                        }
                        Analytics.instance.getClass();
                        // Increment the stored video download counters
                        AppSettings settings = BrowserApp.app.settings;
                        PreferenceDelegate downloadCountPref = settings.downloadCountPref;
                        kotlin.reflect.KProperty[] properties = AppSettings.properties;
                        // Both counters are read, incremented and written back. For example, a
                        // stored download count of 4 becomes 5, and downloadTimes becomes one more
                        // than the value getDownloadTimes returns.
                        int downloadCount = ((Number) downloadCountPref.getValue(settings, properties[46])).intValue();
                        AppSettings settings1 = BrowserApp.app.settings;
                        settings1.downloadCountPref.setValue(settings1, properties[46], downloadCount + 1);
                        AppSettings settings2 = BrowserApp.app.settings;
                        int downloadTimes = settings2.getDownloadTimes() + 1;
                        settings2.downloadTimesPref.setValue(settings2, properties[53], downloadTimes);
                        BrowserApp.app.settings.getDownloadTimes();
                        FirebaseRemoteConfig firebaseRemoteConfig = AppUtils.remoteConfig;
                        if (firebaseRemoteConfig != null) {
                            firebaseRemoteConfig.getLong("download_times");
                        }
                    }
                    break;
            }
            return;

        }



    }
}
