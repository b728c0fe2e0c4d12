/*
 * Bridges download engine callbacks to a DownloadEvents delegate and handles the follow-up work
 * when a download finishes. Deletions, updates, events and completions go straight to the
 * delegate. Progress and status calls return early when the delegate is null, while the other
 * forwarding methods need it set. On completion status, a notify setting is switched on, the file
 * is handed to DownloadExecutor, and a CompletedDownload is queued on a NotificationQueueThread.
 * That thread is started lazily and shared by later completions. Resume and enqueue work is posted
 * to ThreadManager queue 3.
 */
package polaris.downloader.download;

import listeners.CompletionListener;

import events.DownloadEvents;
import listeners.DownloadDelegate;

import listener.DownloadListener2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ez;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListMap;

import analytics.Analytics;
import polaris.downloader.BrowserApp;
import kotlin.reflect.KProperty;
import settings.AppSettings;
import download.store.DownloadWrapper;
import le.app.tasks.TaskRunnable;
import app.util2.ThreadManager;
import app.download.pool.DownloadExecutor;

public final class DownloadManagerImpl implements DownloadDelegate, CompletionListener {
    public final long pollIntervalMs;
    public static final Object locker = new Object();
    /**
     * Maps a download id to a DownloadRequest2. onStatusUpdate looks a download up here first, and
     * falls back to delegate.getTask when it is absent.
     */
    public final ConcurrentSkipListMap downloads = new ConcurrentSkipListMap();

    public Context context;
    public DownloadWrapper database;
    public DownloadSettings downloadSettings;
    public DownloadChangeNotifier storage;
    public ez eventTracker;
    public DownloadEvents delegate;

    public boolean active;
    /**
     * Created by the first completed download that has a file path, then reused for every later
     * one.
     */
    public NotificationQueueThread notifier;
    /**
     * Name of the most recent completed file, taken from the last segment of its path.
     */
    public String currentFileName;

    // Reads the worker and current thread ids without comparing them
    public static void checkThread() {
        ThreadManager.getHandler(1).getLooper().getThread().getId();
        Thread.currentThread().getId();
    }

    @Override
    public final DownloadRequest2 findDownload(long downloadId) {
        return null;
    }

    /**
     * When downloadId is -1, neither the stored row nor download is touched, and only the posted
     * task runs. Otherwise the record is reloaded from the database into download, and an empty
     * file is created at its path if none exists. The row and the in-memory object are then set to
     * status 189 and control 0, with queued and stopped cleared, before the task is posted.
     */
    public final void resumeDownload(final long downloadId, final DownloadRequest2 download, final boolean force, final boolean... skipSizeCheckOrModified) {
        checkThread();
        if (downloadId != -1) {
            this.database.loadDownloadInfo(downloadId, download);

            if (download.filePath != null && !download.filePath.isEmpty()) {
                final File file = new File(download.filePath);

                if (!file.exists()) {
                    try {
                        // A failed create is only printed; the resume still goes on.
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ContentValues values = new ContentValues();
            values.put("control", 0);
            values.put("status", 189);
            // The row and the object get the same values, so readers of either see the resumed
            // state before the posted task runs.
            this.database.updateDownload(downloadId, values);
            download.status = 189;
            download.control = 0;
            download.queued = false;
            download.stopped = false;
        }
        ThreadManager.post(3, new com.google.android.gms.measurement.internal.w0_2(this, download, skipSizeCheckOrModified, downloadId, force, 1));
    }

    @Override
    public void onStop() {
        // Calls the delegate without a null check, unlike the progress and status callbacks.
        this.delegate.onClose();
    }

    public DownloadManagerImpl() {
        this.pollIntervalMs = 2000L;
        this.eventTracker = null;
    }

    @Override
    public void onDownloadsDeleted(long[] downloadIds) {
        this.delegate.removeTasks(downloadIds);
    }

    @Override
    public final void onDownloadsUpdated(ArrayList updatedDownloads) {
        this.delegate.addTasks(updatedDownloads);
    }

    @Override
    public final void onDownloadEvent(int event, long downloadId) {
        this.delegate.updateStatus(event, downloadId);
    }

    /**
     * Switches the download prompt setting at property index 64 on if it is off, then posts the
     * request to queue 3. The setting write happens on the caller's thread, before the post.
     */
    public final void enqueueRequest(final Request r) {
        final AppSettings appSettings = BrowserApp.attachedInstance.appSettings;
        // getClass() throws if appSettings is null, so a missing settings object fails here before
        // the property read.
        appSettings.getClass();
        KProperty[] SETTING_PROPERTIES = AppSettings.SETTING_PROPERTIES;
        KProperty hiddenPref64 = SETTING_PROPERTIES[64];

        if (!((Boolean)appSettings.downloadPromptPref.getValue(appSettings, hiddenPref64)).booleanValue()) {
            AppSettings appSettings2 = BrowserApp.attachedInstance.appSettings;
            appSettings2.downloadPromptPref.setValue(appSettings2, SETTING_PROPERTIES[64], true);
        }
        ThreadManager.post(3, new TaskRunnable(6, this, r, false));
    }

    /**
     * Posts a work task for downloadId to queue 3, with the same flags array that resumeDownload
     * receives.
     */
    public final void scheduleTask(final boolean[] skipSizeCheckOrModified, final long downloadId) {
        ThreadManager.post(3, new DownloadWorkTask(1, downloadId,this, skipSizeCheckOrModified));
    }

    @Override
    public void onCompletion(boolean allCompleted, long failedDownloadId, DownloadTask2 failedDownload) {
        this.delegate.onTaskChanged(allCompleted, failedDownloadId, failedDownload);
    }

    @Override
    public final void onProgressUpdate(long downloadId, long downloaded, long total, long speed, long estimatedSpeed, long estimatedTime) {
        DownloadEvents delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.updateProgress(downloadId, downloaded, total, speed, estimatedSpeed, estimatedTime);
    }

    @Override
    public final void onStatusUpdate(int status, int reason, long downloadId) {
        DownloadEvents delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.updateState(status, reason, downloadId);
        // A paused task's list is read again, so the manager holds it as stored, apart from the row
        // the screen changes (DownloadManager2.isTaskActive reads it when the row is tapped).
        if (status == 4) ThreadManager.post(3, new DownloadTaskRunnable(this, 1));
        // downloadId is boxed to a Long, so entries must be keyed by Long to be found.
        DownloadRequest2 download = (DownloadRequest2) downloads.get(downloadId);

        if (download == null) {
            // Falls back to the delegate's copy. download may still be null, which skips all the
            // file work below.
            download = this.delegate.getTask(downloadId);
        }
        // Status 8 is completion. It sets the flag at index 73, starts work on
        // DownloadExecutor.executor, and queues a completion notice.
        if (status == 8) {
            AppSettings appSettings2 = BrowserApp.attachedInstance.appSettings;
            appSettings2.getClass();
            // Writes true only when the stored value is false, so repeated completions do not
            // write again.
            if (!((Boolean)appSettings2.downloadNotifyPref.getValue(appSettings2, AppSettings.SETTING_PROPERTIES[73])).booleanValue()) {
                AppSettings appSettings3 = BrowserApp.attachedInstance.appSettings;
                KProperty hiddenPref73 = AppSettings.SETTING_PROPERTIES[73];
                appSettings3.downloadNotifyPref.setValue(appSettings3, hiddenPref73, true);
            }

            if (download != null) {
                if (download.filePath != null && !download.filePath.isEmpty()) {
                    // The executor task is always built with false here.
                    boolean complete = false;

                    TaskRunnable runnable = new TaskRunnable(5, this, download, complete);
                    DownloadExecutor.getInstance().enqueue(runnable);
                }
            }

            if (download != null) {
                if (download.filePath != null && !download.filePath.isEmpty()) {
                    // pending is assigned before start() because run() reads it at once, with no
                    // null check.
                    if (this.notifier == null) {
                        NotificationQueueThread downloadQueueThread = new NotificationQueueThread();
                        downloadQueueThread.pending = new ArrayList();
                        downloadQueueThread.paused = false;
                        this.notifier = downloadQueueThread;
                        this.notifier.start();
                    }

                    this.currentFileName = new File(download.filePath).getName();
                    String filename = this.currentFileName;

                    NotificationQueueThread downloadQueueThread2 = this.notifier;
                    CompletedDownload completedDownload = new CompletedDownload();
                    completedDownload.downloadId = downloadId;
                    completedDownload.fileName = filename;
                    completedDownload.downloadInfo = download;

                    // Locks the thread object, the same monitor waitForWork waits on, so notify()
                    // wakes a waiting run loop.
                    synchronized (downloadQueueThread2) {
                        downloadQueueThread2.pending.add(completedDownload);
                        downloadQueueThread2.notify();
                    }

                    try {
                        Bundle bundle = new Bundle();
                        // For "clip.mp4" the format is ".mp4". A name without a dot gives -1,
                        // substring(-1) throws, and the catch then skips only the analytics event.
                        int pointLastIndex = this.currentFileName.lastIndexOf(".");
                        String fileFormat = this.currentFileName.substring(pointLastIndex);
                        bundle.putString("format", fileFormat);
                        Analytics.getInstance().getClass();
                        Analytics.logEvent(bundle, "downloading_success");
                    } catch (Exception e) {}
                }
            }
        }

        if (status == 8 && download != null) {
            if (download.filePath != null && !download.filePath.isEmpty()) {
                String filename = new File(download.filePath).getName();
                this.currentFileName = filename;
            }
        }
    }
}
