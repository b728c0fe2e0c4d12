/*
 * Runs one of several unrelated jobs, chosen by the integer kind, against two untyped slots:
 * owner, which is fixed, and payload, which can change. The jobs cover download-task bookkeeping
 * with listener fan-out, growing a download file to its full size, per-type download counters,
 * small UI and font callbacks, rewrites of the bookmark table, and a loop that drains queued
 * tasks. Each branch casts owner and payload to the types it expects, so the constructor and kind
 * must agree or run throws ClassCastException. Kinds 0 to 15 each have a branch, and any other
 * value runs the bookmark-add branch. Kinds 1 and 12 overwrite payload while running, and toString
 * reads it for kind 12.
 */
package le.app.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;

import app.bookmark.BookmarkDbHelper;
import app.bookmark.BookmarkSyncTask;

import com.google.android.gms.internal.play_billing.j0_2;

import app.network.cache.AppGraph;

import entries.AppStateEntry;

import app.filelist.FileViewHolder;

import androidx.core.content.res.ResourcesCompat;

import injection.Injector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ke.f_2;

import le.app.tasks.d_2;

import listener.DownloadListener2;

import app.media.DownloadController;
import app.media.PolyAdapter;

import app.model.BookmarkEntry;

import pe.h_2;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.ChunkTable;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadRequest2;
import polaris.downloader.download.DownloadSettings;
import polaris.downloader.download.DownloadStorage;
import polaris.downloader.download.DownloadTask2;
import android.media.MediaScannerConnection;
import polaris.downloader.download.Request;

import pool.ResultConsumer;

import history.UrlStore;

import app.quickaccess.QuickAccessManager;

import io.reactivex.Scheduler;

import settings.AppSettings;

import storage.AllocCallback;

import download.store.DownloadWrapper;

import t2.WorkLog;

import app.util2.AppUtils;
import app.util2.FileUtil;
import app.util2.ThreadManager;

import va.m1_2;

import app.widget.AppState;
import app.widget.Dismissable;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run and in toString; kind 12 is the queue-draining worker.
     */
    public final int kind;

    /**
     * Receiver or context of the job; which of the constructor arguments lands here depends on the
     * constructor used.
     */
    public final Object owner;

    /**
     * Not final because kind 1 replaces it with each next task and kind 12 holds the running task
     * here, then clears it to null.
     */
    public Object payload;

    /**
     * Takes the payload first and the owner second; the four-argument constructor uses the
     * opposite order.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.owner = obj2;
    }

    @Override
    public final void run() {
        // Counts tasks run in kind 1 and indexes the items in kind 13's second pass; every other
        // branch ignores it.
        int i = 0;
        switch (kind) {
            // Hands owner to payload's d method; no other state is touched.
            case 0:
                ((f_2) this.payload).d((d_2) this.owner);
                return;
            case 1: {
                // Runs queued tasks; after 16 of them, hands itself back to the dispatcher if it needs a dispatch.
                h_2 continuation;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, th);
                    }
                    // When i() returns null there is no more work and the runnable ends without
                    // re-dispatching.
                    continuation = (h_2) this.owner;
                    Runnable nextTask = continuation.i();
                    if (nextTask == null) {
                        return;
                    }
                    // Keeps the fetched task in payload, so a later dispatch of this runnable
                    // resumes with it instead of losing it.
                    this.payload = nextTask;
                } while (++i < 16 || !continuation.d.isDispatchNeeded(continuation));
                continuation.d.dispatch(continuation, this);
                return;
            }
            // Runs the optional payload, prints any Throwable, and always calls finishBlocking for
            // the current thread, even when payload is null or throws.
            case 2: {
                DownloadSettings downloadSettings = (DownloadSettings) this.owner;
                try {
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        runnable.run();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                } finally {
                    DownloadSettings.finishBlocking(downloadSettings, Thread.currentThread());
                }
                return;
            }
            // Rebuilds the owner's task map from the payload list: the map is cleared first, so
            // tasks absent from the list are dropped from the map.
            case 3: {
                ((DownloadManager2) this.owner).tasks.clear();
                ArrayList hVar2 = (ArrayList) this.payload;
                if (hVar2 != null && hVar2.size() != 0) {
                    Iterator it = ((ArrayList) this.payload).iterator();
                    while (it.hasNext()) {
                        DownloadTask2 downloadTask2 = (DownloadTask2) it.next();
                        // A task whose file no longer exists is deleted through deleteTasks with
                        // false as its second argument rather than being kept in the map.
                        if (new File(downloadTask2.filePath).exists()) {
                            ((DownloadManager2) this.owner).tasks.put(downloadTask2.id, downloadTask2);
                        } else {
                            ((DownloadManager2) this.owner).deleteTasks(new long[]{downloadTask2.id}, false);
                        }
                    }
                }
                // Listeners run under the manager's lock, with acquire and release around the walk
                // of the entries list; null listeners are skipped.
                DownloadManager2 downloadManager2 = (DownloadManager2) this.owner;
                synchronized (downloadManager2.lock) {
                    downloadManager2.callbacks.acquire();
                    try {
                        Iterator it2 = ((ArrayList) downloadManager2.callbacks.entries).iterator();
                        while (it2.hasNext()) {
                            DownloadListener2 downloadListener2 = (DownloadListener2) it2.next();
                            if (downloadListener2 != null) {
                                // Every listener gets the whole payload list, including tasks just
                                // deleted for a missing file; with a null or empty payload the map
                                // stays empty and listeners are still called.
                                downloadListener2.onDownloadsUpdated((ArrayList) this.payload);
                            }
                        }
                    } finally {
                        downloadManager2.callbacks.release();
                    }
                }
                return;
            }
            case 4:
                removeCachedEntries();
                return;
            case 5:
                incrementTypeCounter();
                return;
            case 6: {
                // Stores the request's ContentValues through a job posted to ThreadManager thread
                // 1, with that thread's handler and a DownloadController built from this manager
                // and the request.
                final DownloadManagerImpl downloadManagerImpl4 = (DownloadManagerImpl) this.owner;
                final DownloadWrapper database = downloadManagerImpl4.database;
                final Request request = (Request) this.payload;
                final ContentValues contentValues = request.toContentValues();
                final DownloadController downloadController = new DownloadController(8, downloadManagerImpl4, request, false);
                ThreadManager.post(1, new com.google.android.gms.ads.nonagon.signalgeneration.a_2(8, database,
                        contentValues, ThreadManager.getHandler(1), downloadController, false));
                // Only when the main ad switch reads false is j0_2.t called and the preference set
                // to true, so later runs skip this block.
                if (!BrowserApp.attachedInstance.appSettings.isMainAdSwitchOpen()) {
                    j0_2.t(null, "ad_switch_main_open");
                    AppSettings appSettings4 = BrowserApp.attachedInstance.appSettings;
                    appSettings4.mainAdSwitchPref.setValue(appSettings4, AppSettings.PROPERTIES[52], Boolean.TRUE);
                }
                // An event is posted on every run of this kind, whether or not the switch changed.
                downloadManagerImpl4.eventTracker.post(new androidx.emoji2.text.p_2(4));
                return;
            }
            case 7: {
                Thread.currentThread().getId();
                final DownloadStorage downloadStorage = (DownloadStorage) this.owner;
                // A negative allocFactor is reset to 1.0, so the check below sees at least 1.0.
                if (downloadStorage.allocFactor < 0.0F) {
                    downloadStorage.allocFactor = 1.0F;
                }
                final float allocFactor = downloadStorage.allocFactor;
                final AllocCallback allocCallback = (AllocCallback) this.payload;
                // Above 102400 the file is not grown; the chunk table bytes are written at offset
                // totalSize and the callback gets 0, or -1 on IOException.
                if (allocFactor > 102400F) {
                    try {
                        downloadStorage.file.seek(downloadStorage.info.totalSize);
                        downloadStorage.file.write(ChunkTable.toBytes(downloadStorage.info));
                        allocCallback.onResult(0);
                        return;
                    } catch (final IOException ex) {
                        ex.printStackTrace();
                        ex.toString();
                        allocCallback.onResult(-1);
                        return;
                    }
                }
                // Cleared before the loop, so a stop flag left over from an earlier run cannot end
                // this one at once.
                downloadStorage.stopped = false;
                try {
                    // Grows the file in steps of at most 1 MiB until it reaches the total size or is stopped.
                    while (downloadStorage.file.length() < downloadStorage.info.totalSize && !downloadStorage.stopped) {
                        // Example: totalSize 2,500,000 and an empty file give lengths 1,048,576,
                        // then 2,097,152, then 2,500,000 after clamping.
                        long l4 = downloadStorage.file.length() + 1048576L;
                        final long l5 = downloadStorage.info.totalSize;
                        if (l4 > l5) {
                            l4 = l5;
                        }
                        downloadStorage.file.setLength(l4);
                    }
                    // Result codes: 0 when the length equals totalSize, 1 when the loop ended
                    // early through stopped or the length was already past totalSize, and -1 on
                    // IOException.
                    if (downloadStorage.file.length() == downloadStorage.info.totalSize) {
                        allocCallback.onResult(0);
                        return;
                    }
                    allocCallback.onResult(1);
                    return;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    ex.toString();
                    allocCallback.onResult(-1);
                    return;
                }
            }
            // Shows the payload string in the duration view of the holder kept in owner's c field.
            case 8:
                ((FileViewHolder) ((androidx.fragment.app.c_2) this.owner).c).durationView.setText((String) this.payload);
                return;
            case 9: {
                // Sends the typeface in owner to the font callback stored in the adapter's target;
                // nothing happens when that target is null.
                final ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) ((PolyAdapter) this.payload).target;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.owner);
                }
                return;
            }
            // Passes owner to the consumer in payload.
            case 10:
                ((ResultConsumer) this.payload).accept(this.owner);
                return;
            case 11: {
                WorkLog tracker = WorkLog.get();
                int tag = work.DelayedWorkTracker.DEFAULT_ID;
                // Only the debug call on the log and the schedule call have effects; the work spec
                // is handed unchanged to the owner's scheduler.
                c3.i workSpec = (c3.i) this.payload;
                String id = workSpec.a;
                tracker.debug();
                ((work.DelayedWorkTracker) this.owner).scheduler.schedule(workSpec);
                return;
            }
            case 12:
                runRecordingError();
                return;
            case 13: {
                final AppState appState = AppState.instance;
                final QuickAccessManager quickAccessManager = (QuickAccessManager) this.owner;
                // Creates the shared AppState on first use with an empty item list, so the later
                // add calls never see a null list.
                if (appState == null) {
                    final AppState appState2 = new AppState();
                    appState2.items = new ArrayList();
                    AppState.instance = appState2;
                }
                final AppState appState4 = AppState.instance;
                // The owner's provider then points at the shared instance, which the later casts
                // of provider rely on.
                quickAccessManager.provider = appState4;
                final AppStateEntry appStateEntry = new AppStateEntry();
                final AppGraph appGraph = BrowserApp.appGraph;
                final AppGraph graph = Injector.getGraph();
                appStateEntry.urlStore = (UrlStore) graph.settingsProvider.get();
                appStateEntry.scheduler = (Scheduler) graph.diskSchedulerProvider.get();
                // Each run appends a new entry and the sync task, so repeated runs leave
                // duplicates in the shared list.
                appState4.items.add(appStateEntry);
                AppState appState5 = (AppState) quickAccessManager.provider;
                BookmarkSyncTask syncTask = (BookmarkSyncTask) ((QuickAccessManager) quickAccessManager.store).provider;
                appState5.items.add(syncTask);
                AppState appState6 = (AppState) quickAccessManager.provider;
                // Each item is dismissed in its own try block, so an exception from one item is
                // printed and the rest are still dismissed.
                for (int i_tif = 0; i_tif < appState6.items.size(); ++i_tif) {
                    try {
                        ((Dismissable) appState6.items.get(i_tif)).dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                AppState appState7 = (AppState) quickAccessManager.provider;
                // A second pass calls isShowing on every item with the same per-item catch;
                // results are not used.
                while (i < appState7.items.size()) {
                    try {
                        ((Dismissable) appState7.items.get(i)).isShowing();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ++i;
                }
                return;
            }
            // Replaces the bookmark table with the payload list while keeping rows flagged as
            // deleted, all inside one transaction.
            case 14: {
                final QuickAccessManager quickAccessManager = (QuickAccessManager) this.owner;
                final BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) quickAccessManager.store;
                final List list = (List) this.payload;
                final String moz = bookmarkDbHelper.tableName;
                SQLiteDatabase db3 = null;
                Cursor query = null;
                long b;
                try {
                    db3 = bookmarkDbHelper.getWritableDatabase();
                    db3.beginTransaction();
                    // Flagged rows are read before the delete below, since that delete empties the
                    // table.
                    query = db3.rawQuery("select * from " + moz + " where is_delete_flag=1", null);
                    final ArrayList list3 = new ArrayList();
                    if (query != null) {
                        while (query.moveToNext()) {
                            list3.add(BookmarkDbHelper.fromCursor(query));
                        }
                    }
                    db3.delete(moz, null, null);
                    b = 0L;
                    // b keeps the row id from the last insert; SQLiteDatabase.insert returns -1 on
                    // failure, so only the final insert decides b.
                    for (int i_i = 0; i_i < list3.size(); i_i++) {
                        b = db3.insert(moz, null, BookmarkDbHelper.toContentValues((BookmarkEntry) list3.get(i_i)));
                    }
                    // Entries in the list that carry the delete flag are skipped, so flagged rows
                    // come only from the saved copies.
                    for (int i_i = 0; i_i < list.size(); i_i++) {
                        BookmarkEntry entry = (BookmarkEntry) list.get(i_i);
                        if (!entry.isDeleteFlag) {
                            b = db3.insert(moz, null, BookmarkDbHelper.toContentValues(entry));
                        }
                    }
                    db3.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On an exception setTransactionSuccessful is not reached, so endTransaction
                    // rolls everything back and b = -1 stops the update.
                    b = -1L;
                } finally {
                    AppUtils.closeCursor(query);
                    if (db3 != null) {
                        db3.endTransaction();
                    }
                }
                // Example: one kept flagged row and one new entry leave b as the new row id, which
                // is positive, so listeners get a fresh query of all rows; an empty table with an
                // empty list leaves b at 0 and sends nothing.
                if (b > 0L) {
                    QuickAccessManager.sendListUpdate(quickAccessManager,
                            ((QuickAccessManager) QuickAccessManager.getInstance().store).queryAll(false));
                }
                return;
            }
            // Adds one to visit_count for the payload URL, inside a transaction.
            case 15: {
                final BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) ((QuickAccessManager) this.owner).store;
                final String url = (String) this.payload;
                final String moz = bookmarkDbHelper.tableName;
                SQLiteDatabase queryExisting2 = null;
                Cursor query = null;
                try {
                    queryExisting2 = bookmarkDbHelper.getWritableDatabase();
                    queryExisting2.beginTransaction();
                    // The URL is inserted into the SQL through quote, while the update below binds
                    // it as an argument.
                    query = queryExisting2.rawQuery("select * from " + moz + " where url=" + BookmarkDbHelper.quote(url), null);
                    if (query != null && query.moveToNext()) {
                        // Only the first matching row is read, but the update applies to every row
                        // with that URL, so all of them get that row's count plus one.
                        long l21 = query.getInt(query.getColumnIndex("visit_count"));
                        String[] strs3 = {url};
                        ContentValues contentValues6 = new ContentValues();
                        contentValues6.put("visit_count", Long.valueOf(l21 + 1L));
                        queryExisting2.update(moz, contentValues6, "url=?", strs3);
                    }
                    // Committed even when no row matched; the transaction is then empty.
                    queryExisting2.setTransactionSuccessful();
                } catch (Exception queryExisting3) {
                    queryExisting3.printStackTrace();
                } finally {
                    AppUtils.closeCursor(query);
                    if (queryExisting2 != null) {
                        queryExisting2.endTransaction();
                    }
                }
                return;
            }
            // Adds the payload bookmark, or restores it when a flagged copy exists, and moves the
            // row with type "add" after it.
            default: {
                final QuickAccessManager quickAccessManager = (QuickAccessManager) this.owner;
                final BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) quickAccessManager.store;
                final BookmarkEntry entry = (BookmarkEntry) this.payload;
                final String tableName = bookmarkDbHelper.tableName;
                SQLiteDatabase db1 = null;
                Cursor query2 = null;
                Cursor query3 = null;
                long l8;
                try {
                    db1 = bookmarkDbHelper.getWritableDatabase();
                    db1.beginTransaction();
                    query2 = db1.rawQuery("select * from " + tableName + " where url=" + BookmarkDbHelper.quote(entry.url), null);
                    // A matching row without the delete flag leaves the table as it is and l8 at
                    // 0.
                    if (query2 != null && query2.moveToNext()) {
                        BookmarkEntry fromCursor = BookmarkDbHelper.fromCursor(query2);
                        // The flag is cleared on the copy before it is turned back into
                        // ContentValues, so the restored row is stored unflagged.
                        if (fromCursor.isDeleteFlag) {
                            fromCursor.isDeleteFlag = false;
                            db1.delete(tableName, "url=?", new String[]{fromCursor.url});
                            // The "add" row is deleted and inserted again after the bookmark, so
                            // it gets a newer row id than the bookmark.
                            query3 = db1.rawQuery("select * from " + tableName + " where type=" + BookmarkDbHelper.quote("add"), null);
                            if (query3 != null && query3.moveToNext()) {
                                BookmarkEntry fromCursor2 = BookmarkDbHelper.fromCursor(query3);
                                db1.delete(tableName, "type=?", new String[]{"add"});
                                db1.insert(tableName, null, BookmarkDbHelper.toContentValues(fromCursor));
                                ContentValues contentValues = BookmarkDbHelper.toContentValues(fromCursor2);
                                l8 = db1.insert(tableName, null, contentValues);
                            } else {
                                l8 = 0L;
                            }
                        } else {
                            l8 = 0L;
                        }
                    } else {
                        // For a new URL the entry is inserted only when an "add" row exists;
                        // otherwise nothing is written and l8 stays 0.
                        query3 = db1.rawQuery("select * from " + tableName + " where type=" + BookmarkDbHelper.quote("add"), null);
                        if (query3 != null && query3.moveToNext()) {
                            BookmarkEntry fromCursor3 = BookmarkDbHelper.fromCursor(query3);
                            db1.delete(tableName, "type=?", new String[]{"add"});
                            db1.insert(tableName, null, BookmarkDbHelper.toContentValues(entry));
                            ContentValues contentValues4 = BookmarkDbHelper.toContentValues(fromCursor3);
                            l8 = db1.insert(tableName, null, contentValues4);
                        } else {
                            l8 = 0L;
                        }
                    }
                    db1.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception rolls back the transaction through endTransaction and
                    // suppresses the update below.
                    l8 = -1L;
                } finally {
                    AppUtils.closeCursor(query2);
                    AppUtils.closeCursor(query3);
                    if (db1 != null) {
                        db1.endTransaction();
                    }
                }
                // l8 is the id of the reinserted "add" row, so listeners are told only when that
                // last insert succeeded.
                if (l8 > 0L) {
                    QuickAccessManager.sendListUpdate(quickAccessManager,
                            ((QuickAccessManager) QuickAccessManager.getInstance().store).queryAll(false));
                }
                return;
            }
        }
    }

    /**
     * Removes each payload id from the owner's task map, then tells listeners; a null payload
     * throws at jArr.length.
     */
    private final void removeCachedEntries() {
        int i = 0;
        while (true) {
            long[] jArr = (long[]) this.payload;
            if (i >= jArr.length) {
                break;
            }
            // The long is boxed for get, and ids missing from the map are skipped without error.
            if (((DownloadTask2) ((DownloadManager2) this.owner).tasks.get(jArr[i])) != null) {
                ((DownloadManager2) this.owner).tasks.remove(Long.valueOf(((long[]) this.payload)[i]));
            }
            i++;
        }
        DownloadManager2 downloadManager2 = (DownloadManager2) this.owner;
        // Same locked listener walk as kind 3; every listener gets the full id array, including
        // ids that were not in the map.
        synchronized (downloadManager2.lock) {
            downloadManager2.callbacks.acquire();
            try {
                Iterator it = ((ArrayList) downloadManager2.callbacks.entries).iterator();
                while (it.hasNext()) {
                    DownloadListener2 downloadListener2 = (DownloadListener2) it.next();
                    if (downloadListener2 != null) {
                        downloadListener2.onDownloadsDeleted((long[]) this.payload);
                    }
                }
            } finally {
                downloadManager2.callbacks.release();
            }
        }
    }

    /**
     * Asks the media scanner to index the downloaded path with no callback, then adds one to the
     * matching per-type counter.
     */
    private final void incrementTypeCounter() {
        MediaScannerConnection.scanFile(((DownloadManagerImpl) this.owner).context, new String[] {((DownloadRequest2) this.payload).path}, null, null);
        String mediaType = FileUtil.getFileType(((DownloadRequest2) this.payload).path);
        // The read of the counter and the write of the incremented value happen under one static
        // lock, so callers that also lock on it cannot lose an increment.
        synchronized (DownloadManagerImpl.locker) {
            String str = mediaType;
            int hashCode = str.hashCode();
            int type;
            // type is 0 only for exactly "video" and 1 only for exactly "pic", because equals must
            // also match; any other type, even with an equal hash, gives -1 and counts as other.
            if (hashCode != 110986) {
                type = hashCode == 112202875 && str.equals("video") ? 0 : -1;
            } else {
                type = str.equals("pic") ? 1 : -1;
            }
            if (type == 0) {
                int i3 = BrowserApp.attachedInstance.appSettings.getVideosCount() + 1;
                AppSettings appSettings3 = BrowserApp.attachedInstance.appSettings;
                Integer num3 = Integer.valueOf(i3);
                appSettings3.videoCountPref.setValue(appSettings3, AppSettings.PROPERTIES[59], num3);
            } else if (type == 1) {
                int i2 = BrowserApp.attachedInstance.appSettings.getImagesCount() + 1;
                AppSettings appSettings2 = BrowserApp.attachedInstance.appSettings;
                Integer num2 = Integer.valueOf(i2);
                appSettings2.picCountPref.setValue(appSettings2, AppSettings.PROPERTIES[60], num2);
            } else {
                int i1 = BrowserApp.attachedInstance.appSettings.getOthersCount() + 1;
                AppSettings appSettings1 = BrowserApp.attachedInstance.appSettings;
                Integer num1 = Integer.valueOf(i1);
                appSettings1.otherCountPref.setValue(appSettings1, AppSettings.PROPERTIES[61], num1);
            }
        }
    }

    /**
     * Runs the drain loop; if an Error escapes, the owner's e is set to 1, which toString names
     * IDLE, under the lock on d, and the Error is rethrown.
     */
    private final void runRecordingError() {
        try {
            drainQueue();
        } catch (Error e) {
            // Only Errors arrive here, since drainQueue catches RuntimeException around each task.
            synchronized (((m1_2) this.owner).d) {
                ((m1_2) this.owner).e = 1;
            }
            throw e;
        }
    }

    /**
     * Runs tasks polled from the owner's d one at a time, taking the lock on d only to read and
     * change state, never while a task runs.
     */
    public void drainQueue() {
        boolean isInterrupted = false;
        int i = 0;
        m1_2 sequentialExecutor = (m1_2) this.owner;
        try {
            while (true) {
                synchronized (sequentialExecutor.d) {
                    if (i == 0) {
                        // On the first pass an owner state of 4, which toString names RUNNING,
                        // means another worker is draining, so this one returns without running
                        // anything.
                        if (sequentialExecutor.e == 4) {
                            return;
                        }
                        // Adds one to the owner's f counter and marks the state 4 once per drain,
                        // not once per task.
                        sequentialExecutor.f += 1L;
                        sequentialExecutor.e = 4;
                        i = 1;
                    }
                    // The task is stored in payload so toString can show it; an empty queue sets
                    // the state to 1 under the same lock and ends the drain.
                    if ((this.payload = (Runnable) sequentialExecutor.d.poll()) == null) {
                        sequentialExecutor.e = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so each task starts uninterrupted; the flag
                // is collected and set again once the loop ends.
                isInterrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException t) {
                    // A RuntimeException is logged at SEVERE with the task's string form, and
                    // draining goes on with the next task.
                    Logger logger = m1_2.h;
                    Level severe = Level.SEVERE;
                    String valueOf = String.valueOf((Runnable) this.payload);
                    StringBuilder valueOf2 = new StringBuilder(valueOf.length() + 35);
                    valueOf2.append("Exception while executing runnable ");
                    valueOf2.append(valueOf);
                    logger.log(severe, valueOf2.toString(), t);
                } finally {
                    // Cleared after each task, so toString shows the owner's state between tasks.
                    this.payload = null;
                }
            }
        } finally {
            // Puts back any interrupt seen during the drain, on every exit, including the return
            // paths.
            if (isInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        // For kind 12 it shows the running task, or maps the owner's state 1 to 4 to IDLE,
        // QUEUING, QUEUED and RUNNING, with any other value shown as "null"; other kinds use
        // Object.toString.
        switch (this.kind) {
            case 12: {
                String result;
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    String valueOf = String.valueOf(runnable);
                    result = "SequentialExecutorWorker{running=" + valueOf + "}";
                } else {
                    int state = ((m1_2) this.owner).e;
                    String stateName = state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                    result = "SequentialExecutorWorker{state=" + stateName + "}";
                }
                return result;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes the owner first and the payload second, which is the reverse of the three-argument
     * constructor; the boolean is not stored.
     */
    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Builds the kind 12 worker with payload null, so toString reports the state until a task is
     * polled.
     */
    public TaskRunnable(m1_2 sequentialExecutor) {
        this.kind = 12;
        this.owner = sequentialExecutor;
    }
}
