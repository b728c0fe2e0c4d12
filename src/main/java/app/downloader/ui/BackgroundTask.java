/*
 * Runs one of several small jobs, chosen by the kind fixed at construction: filling a folder row's
 * summary, running a Callable and posting its result to a Handler, relaying a WorkManager future
 * to an ExecutionListener, starting a worker and later reporting its result, starting a view
 * animation, toggling WorkManager's constraint proxy receivers, or updating a bookmark row. Each
 * case casts the three Object slots to the types it expects, so a task must be built with the
 * argument order its kind uses. Private WorkManager members are reached through reflect, and the
 * proxy receivers through setProxyEnabled.
 */
package app.downloader.ui;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import polaris.downloader.support.StringRes;

import app.media.DownloadController;

import viewutil.ViewAnimation;
import viewutil.ViewHelper;

import app.bookmark.BookmarkDbHelper;

import app.quickaccess.QuickAccessManager;

import app.model.BookmarkEntry;

import tasks.CallbackRunnable;

import callback.ResultCallback;

import pool.ObjectPool;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import polaris.downloader.settings.activity.LocationSelectionActivity;

/**
 * Runnable whose work is chosen by {@link #kind}; first, second and third carry its arguments.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Fixed selector for run: 0 to 6 pick the numbered cases, and any other value runs the
     * bookmark update in the default branch.
     */
    public final int kind;
    /**
     * The argument slots are public and mutable; each case casts them to its own types, so a
     * mismatch fails with ClassCastException only when run executes.
     */
    public Object first;
    public Object second;
    public Object third;

    public BackgroundTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        int i;
        // Only case 2 reads this; it stays true when the future's get throws, so the listener is
        // then told true.
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Shows the folder's date and how many visible subfolders it has
                File file = (File) this.first;
                if (file.isDirectory()) {
                    // Counts only entries accepted by the owning LocationSelectionActivity's
                    // folderFilter, reached through the adapter held in third.
                    File[] listFiles = file.listFiles(((LocationSelectionActivity) ((MultiModeAdapter) this.third).owner).folderFilter);
                    // listFiles returns null when the directory cannot be read, which counts as
                    // zero, as a plain file does.
                    if (listFiles != null) {
                        i = listFiles.length;
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // Formatting happens when the task runs, so the row shows the folder's date and
                // count as they are at that moment, not when the view was bound.
                String format = String.format(((MultiModeAdapter) this.third).context.getResources().getString(StringRes.folder_msg_fmt), new Object[]{DateFormat.format("dd/MM/yyyy", file.lastModified()), Integer.valueOf(i)});
                TextView textView = (TextView) this.second;
                textView.setText(format);
                return;
            case 1:
                Object result = null;
                try {
                    // A Callable that throws leaves result null, and the callback is still posted
                    // with that null.
                    result = ((Callable) this.first).call();
                } catch (Exception unused) {
                }
                CallbackRunnable callbackRunnable = new CallbackRunnable(10, (ResultCallback) ((ObjectPool) this.second), result);
                ((Handler) this.third).post(callbackRunnable);
                return;
            case 2:
                try {
                    // get blocks this thread until the future completes.
                    z = ((Boolean) ((ListenableFuture) this.third).get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused2) {
                }
                ((ExecutionListener) this.first).onExecuted((WorkGenerationalId) this.second, z);
                return;
            case 3:
                SettableFuture resultFuture = (SettableFuture) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                try {
                    ((ListenableFuture) this.first).get();
                    Logger instance = Logger.get();
                    String tag = Logger.tagWithPrefix("WorkerWrapper");
                    String workerClassName = workerWrapper.getWorkSpec().workerClassName;
                    instance.debug(tag, "Starting work for " + workerClassName);
                    // The started future is chained into resultFuture (the worker is private in
                    // the served WorkManager).
                    resultFuture.setFuture(((ListenableWorker) reflect(workerWrapper, "builderWorker", null)).startWork());
                } catch (Throwable th) {
                    // Any throwable, including the IllegalStateException that reflect throws when
                    // the field cannot be read, becomes resultFuture's failure instead of leaving
                    // run.
                    resultFuture.setException(th);
                }
                return;
            case 4:
                String str = (String) this.second;
                WorkerWrapper workerWrapper2 = (WorkerWrapper) this.third;
                // Starts as failure so that cancellation, an exception or a null result all reach
                // onWorkFinished as failure.
                ListenableWorker.Result finished = ListenableWorker.Result.failure();
                try {
                    ListenableWorker.Result workResult = (ListenableWorker.Result) ((SettableFuture) this.first).get();
                    // A null result is only logged, and the work finishes as a failure.
                    if (workResult == null) {
                        Logger instance2 = Logger.get();
                        String tag2 = Logger.tagWithPrefix("WorkerWrapper");
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(workerWrapper2.getWorkSpec().workerClassName);
                        stringBuilder2.append(" returned a null result. Treating it as a failure.");
                        instance2.error(tag2, stringBuilder2.toString());
                    } else {
                        Logger instance3 = Logger.get();
                        String tag3 = Logger.tagWithPrefix("WorkerWrapper");
                        String format3 = String.format("%s returned a %s result.", new Object[]{workerWrapper2.getWorkSpec().workerClassName, workResult});
                        instance3.debug(tag3, format3);
                        finished = workResult;
                    }
                } catch (CancellationException e2) {
                    Logger instance5 = Logger.get();
                    String tag5 = Logger.tagWithPrefix("WorkerWrapper");
                    // Cancellation is only logged at info level; finished stays failure.
                    instance5.info(tag5, str + " was cancelled", e2);
                } catch (InterruptedException | ExecutionException e3) {
                    Logger instance4 = Logger.get();
                    String tag4 = Logger.tagWithPrefix("WorkerWrapper");
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(str);
                    stringBuilder3.append(" failed because it threw an exception/error");
                    instance4.error(tag4, stringBuilder3.toString(), e3);
                } finally {
                    // Runs on every path; finished is never null, so reflect takes its method
                    // branch and calls onWorkFinished with it. Example: a worker returning success
                    // passes that success here, while one whose future threw passes failure.
                    reflect(workerWrapper2, "onWorkFinished", finished);
                }
                return;
            case 5:
                View view = (View) this.first;
                DownloadController downloadController = (DownloadController) this.second;
                // The view and controller are handed to ViewHelper.bind before the animator
                // starts, so the animation begins with that binding already in place.
                ViewHelper.bind(view, downloadController);
                ((ValueAnimator) this.third).start();
                return;
            case 6:
                // Enables or disables the constraint proxy receivers as the intent asks
                Intent intent = (Intent) this.first;
                Context context = (Context) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                try {
                    // A missing extra reads as false, which disables that proxy.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger instance6 = Logger.get();
                    String receiverTag = Logger.tagWithPrefix("ConstraintProxyUpdateReceiver");
                    instance6.debug(receiverTag, "Updating proxies");
                    setProxyEnabled(context, "BatteryNotLowProxy", booleanExtra);
                    setProxyEnabled(context, "BatteryChargingProxy", booleanExtra2);
                    setProxyEnabled(context, "StorageNotLowProxy", booleanExtra3);
                    setProxyEnabled(context, "NetworkStateProxy", booleanExtra4);
                    return;
                } finally {
                    // finish runs even if a component update throws, so the broadcast's pending
                    // result is released on every path.
                    pendingResult.finish();
                }
            default:
                SQLiteDatabase writableDatabase;
                // Any kind outside 0 to 6 lands here: first is the url used as the WHERE argument,
                // second the new entry, third the manager whose store is the database helper.
                String[] strArr = new String[]{(String) this.first};
                BookmarkEntry bookmarkEntry = (BookmarkEntry) this.second;
                BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) ((QuickAccessManager) this.third).store;
                bookmarkDbHelper.getClass();
                try {
                    writableDatabase = bookmarkDbHelper.getWritableDatabase();
                    // Only rows whose url column equals first are rewritten; when none match,
                    // update changes nothing and raises no error.
                    writableDatabase.update(bookmarkDbHelper.tableName, BookmarkDbHelper.toContentValues(bookmarkEntry), "url=?", strArr);
                } catch (Exception e4) {
                    // Errors are printed and not rethrown, so run returns normally either way.
                    e4.printStackTrace();
                }
                return;
        }
    }

    /**
     * Builds a kind-6 task for the proxy update broadcast; run finishes the given pendingResult
     * once the receivers are set.
     */
    public BackgroundTask(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult) {
        this(6);
        this.first = intent;
        this.second = context;
        this.third = pendingResult;
    }

    /**
     * Builds a kind-5 task that binds the view to the controller and then starts the animator.
     */
    public BackgroundTask(View view, ViewAnimation viewAnimation, DownloadController downloadController, ValueAnimator valueAnimator) {
        this(5);
        this.first = view;
        this.second = downloadController;
        this.third = valueAnimator;
    }

    /**
     * Generic constructor with a rotated argument order: obj goes to third, obj2 to first, obj3 to
     * second. Example: new BackgroundTask(adapter, file, messageView, 0) gives first = file,
     * second = messageView and third = adapter, as case 0 expects.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this(i);
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * The served WorkManager keeps the worker and onWorkFinished private: a field is read (arg
     * null) or the one-argument method called.
     */
    private static Object reflect(Object target, String name, Object arg) {
        try {
            if (arg == null) {
                // getDeclaredField and getDeclaredMethod search only the runtime class itself, not
                // its superclasses.
                java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            }
            // The lookup asks for a single Result parameter, so only methods of that shape can be
            // called this way.
            java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name, ListenableWorker.Result.class);
            method.setAccessible(true);
            return method.invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or access, or an exception thrown by the invoked method, is wrapped
            // in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** The served WorkManager has no proxy classes to name, so the receivers are set by name. */
    private static void setProxyEnabled(Context context, String proxy, boolean enabled) {
        // State 1 enables and 2 disables the component, PackageManager's enabled and disabled
        // states, and flag 1 asks the system not to kill the app while the setting changes.
        context.getPackageManager().setComponentEnabledSetting(new android.content.ComponentName(context,
                "androidx.work.impl.background.systemalarm.ConstraintProxy$" + proxy), enabled ? 1 : 2, 1);
    }
}
