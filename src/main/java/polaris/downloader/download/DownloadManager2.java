/*
 * Shared entry point for downloads, reached through getInstance, which builds the object once and
 * passes it to Startup.init. Commands such as start, stop, pause, resume and delete are not run
 * inline; they are wrapped in runnables for the DownloadManagerImpl in taskController and posted
 * with ThreadManager to queue 3. Progress, state and change events are posted to queue 0 as
 * notifier runnables. The tasks map, keyed by id, backs the lookups, and listeners are added to
 * callbacks under the lock monitor.
 */
package polaris.downloader.download;

import queue.RequestSource;

import events.DownloadEvents;

import listener.DownloadListener2;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListMap;

import le.app.tasks.TaskRunnable;
import analytics.Analytics;
import di.AppComponent;
import app.download.video.DialogUtils;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import whitelist.DownloadWhitelist;
import polaris.downloader.support.StringRes;
import startup.Startup;
import app.homegrid.TimeoutTask;
import app.util2.AppUtils;
import app.util2.RefCountedList;
import app.util2.ThreadManager;

public final class DownloadManager2 implements DownloadEvents, RequestSource {

    public RefCountedList callbacks;
    public DownloadManagerImpl taskController;
    /**
     * Tasks are keyed by id. The concurrent skip-list map allows lookups from any thread and keeps
     * ids in ascending order.
     */
    public ConcurrentSkipListMap<Long, DownloadTask2> tasks;
    public byte[] lock;
    public static DownloadManager2 instance;
    public static boolean ready;
    public Context context;

    public static DownloadManager2 getInstance() {

        // The object is created on the first call and stored in instance, and later calls return
        // that same object. All fields are filled and Startup.init is called before the object is
        // stored.
        if (instance == null) {
            DownloadManager2 newInstance = new DownloadManager2();
            newInstance.callbacks = new RefCountedList();
            newInstance.taskController = new DownloadManagerImpl();
            newInstance.tasks = new ConcurrentSkipListMap<>();
            // Empty array used as the monitor for callbacks.entries in addListener.
            newInstance.lock = new byte[0];
            AppComponent component = BrowserApp.appComponent;
            Startup.init(newInstance);
            instance = newInstance;
        }

        return instance;
    }

    @Override
    public final DownloadRequest2 getTask(long taskId) {
        DownloadTask2 i = (DownloadTask2) tasks.get(taskId);
        DownloadRequest2 result = null;
        if (i != null) {
            DownloadRequest2 request = new DownloadRequest2(context, null, null, null, null, this);
            request.downloadInfo = i.downloadInfo;
            request.id = taskId;
            result = request;
        }
        return result;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void cancelAll() {
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        // Posts an UpdateRunnable with no site list and mode 0 to queue 3; stopAll posts the same
        // runnable.
        ThreadManager.post(3, new UpdateRunnable(controller, null, 0));
    }

    @Override
    public final void onRefresh() {
        ThreadManager.post(0, new TimeoutTask(this, 29));
    }

    @Override
    public final void removeTasks(long[] ids) {
        int rc = 4;
        ThreadManager.post(0, new TaskRunnable(rc, this, ids, false));
    }

    @Override
    public final void addTasks(ArrayList items) {
        ThreadManager.post(0, new TaskRunnable(3, this, items, false));
    }

    @Override
    public final void startAll() {
        DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
        // startAll and retryAll pass a copy of the whitelist's allowed sites, so later whitelist
        // changes do not alter the queued job. The mode is 0 here and 1 in retryAll.
        ArrayList log = new ArrayList(whitelist.allowedSites);
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        ThreadManager.post(3, new UpdateRunnable(controller, log, 0));
    }

    @Override
    public final void retryAll() {
        DownloadWhitelist WL = DownloadWhitelist.getInstance();
        ArrayList log = new ArrayList(WL.allowedSites);
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        ThreadManager.post(3, new UpdateRunnable(controller, log, 1));
    }

    @Override
    public final void stopAll() {
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        ThreadManager.post(3, new UpdateRunnable(controller, null, 0));
    }

    @Override
    public final void onTaskChanged(boolean changed, long taskId, DownloadTask2 task) {
        // Listener notifications go to queue 0, carrying the task id and the arguments as they
        // were at call time.
        ThreadManager.post(0, new DownloadAddedNotifier(this, taskId, task, changed));
    }

    @Override
    public final void updateStatus(int status, long taskId) {
        ThreadManager.post(0, new ConfigFetchTask(this, taskId, status));
    }

    @Override
    public final void updateState(int what, int downloadState, long taskId) {
        ThreadManager.post(0, new DownloadStatusNotifier(this, taskId, what, downloadState));
    }

    @Override
    public final void updateProgress(long taskId, long downloadedBytes, long totalBytes, long speed, long framesEncoded, long fps) {
        ThreadManager.post(0, new ProgressNotifier(this, taskId, downloadedBytes, totalBytes, speed, framesEncoded, fps));
    }

    public final void addListener(DownloadListener2 callback) {
        // A null callback is ignored.
        if (callback != null) {
            synchronized (lock) {
                callbacks.entries.add(callback);
            }
        }
    }

    public final void startDownload(Request request) {
        Analytics analytics = Analytics.getInstance();
        analytics.getClass();
        // The event is logged on every call, before the network check.
        Analytics.logEvent(null, "download_dialog_video_download_start");
        
        // On a mobile connection the user is asked before the download starts.
        if (AppUtils.isNetworkConnected(context) && !AppUtils.isWifiConnected(context)) {
            DialogUtils.showMessageDialog(BrowserActivity.current, StringRes.s_download_hint_mobile, StringRes.action_continue, StringRes.action_cancel,
                    new com.google.android.gms.ads.internal.util.g_2(4, this, request, false),
                    new com.google.android.gms.ads.internal.util.h_2(11), new DialogCancelListener(9));
        } else {
            // This branch is reached on Wi-Fi and also when no network is connected, and the
            // request is queued right away.
            BrowserActivity.current.runOnUiThread(new androidx.emoji2.text.p_2(3));
            taskController.enqueueRequest(request);
        }

    }

    public final boolean deleteTasks(long[] ids, boolean silent) {
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        // Deletion is only queued, so true is returned before any task is removed; pauseTask and
        // resumeTask behave the same.
        ThreadManager.post(3, new androidx.fragment.app.g_2(controller, ids, silent));
        return true;
    }

    public final DownloadTask2 findTask(long taskId) {
        ConcurrentSkipListMap m = tasks;
        // Returns null for an unknown id.
        return m.containsKey(taskId) ? (DownloadTask2) m.get(taskId) : null;
    }

    public final boolean isTaskActive(long taskId) {
        ConcurrentSkipListMap m = tasks;
        DownloadTask2 task = (DownloadTask2) m.get(taskId);
        // True only when the task is known and its status is not -1.
        return task != null && task.status != -1;
    }

    public final boolean pauseTask(long taskId) {
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        ThreadManager.post(3, new DownloadActionTask(controller, taskId, 0));
        return true;
    }

    public final boolean resumeTask(long taskId) {
        DownloadManagerImpl controller = taskController;
        controller.getClass();
        ThreadManager.post(3, new DownloadActionTask(controller, taskId, 1));
        return true;
    }

    public final void removeTask(long taskId) {
        // Unlike the other commands, this calls the controller directly on the caller's thread.
        taskController.scheduleTask(new boolean[0], taskId);
    }
}
