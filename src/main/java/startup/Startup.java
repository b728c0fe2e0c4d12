/*
 * Fills a new DownloadManager2 and its DownloadManagerImpl with the context, database, settings,
 * change notifier and tracker, links the impl back to the manager, registers a notifier listener
 * and posts the resume task to thread 3.
 */
package startup;

import android.content.Context;

import com.google.android.gms.internal.ads.ez;

import app.download.DownloadNotifier;
import app.util2.ThreadManager;
import download.store.DownloadWrapper;
import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadChangeNotifier;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadSettings;
import polaris.downloader.download.DownloadTaskRunnable;

/** Wires the download engine when the manager is first built, then resumes stored downloads. */
public final class Startup {
    public static void init(DownloadManager2 manager) {
        // Prefers appContext and falls back to the app instance when it is null.
        Context context = BrowserApp.appContext != null ? BrowserApp.appContext : BrowserApp.instance;
        manager.context = context;
        DownloadManagerImpl impl = manager.taskController;
        impl.context = context;
        impl.database = DownloadWrapper.getInstance();
        impl.downloadSettings = new DownloadSettings();
        // The queue takes the download task count stored by the settings screen.
        DownloadSettings.maxDownloads = BrowserApp.attachedInstance.appSettings.getDownloadTaskCount();
        impl.downloadSettings.update();
        impl.storage = new DownloadChangeNotifier();
        impl.eventTracker = new ez(impl);
        impl.delegate = manager;
        // Set only after every collaborator above is in place, just before the listener is added
        // and the task is posted.
        impl.active = true;
        manager.addListener(new DownloadNotifier());
        ThreadManager.post(3, new DownloadTaskRunnable(impl, 0));
    }
}
