/*
 * Keeps the quick-access list in its own SQLite table and publishes changed lists. getInstance
 * builds a singleton whose store is a holder instance carrying the database helper for table
 * quick_access and a BookmarkSyncTask as provider. replaceAll and queryAll work on such a holder's
 * store. sendListUpdate filters a list against TaskHub's current snapshot and posts the result to
 * TaskHub's handler.
 */
package app.quickaccess;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.google.android.gms.internal.ads.ez;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import polaris.downloader.BrowserApp;

import helper.ActivityHelper;


import app.util2.AppUtils;

import app.bookmark.BookmarkDbHelper;

import app.bookmark.BookmarkSyncTask;

import app.dispatch.TaskHub;

import app.model.BookmarkEntry;
import app.model.BookmarkUpdate;

public final class QuickAccessManager {
    public static QuickAccessManager instance;
    public Object store;
    public Object provider;

    /**
     * Drops at most one entry: the first non-null app_promotion entry whose url is not a key of
     * the snapshot map. With no snapshot, the list passes unchanged. For example, [site,
     * promo(u1)] checked against a map without u1 becomes [site].
     */
    public static void sendListUpdate(QuickAccessManager presenter, ArrayList<BookmarkEntry> data) {
        BookmarkSyncTask asset = (BookmarkSyncTask) presenter.provider;
        asset.getClass();

        boolean isRemoved = false;
        BookmarkEntry appPromotion = null;
        BookmarkUpdate snapshot = (BookmarkUpdate) TaskHub.getInstance().queue;
        Map<String, BookmarkEntry> snapshotMap = snapshot != null ? snapshot.map : null;

        Iterator<BookmarkEntry> iterator = data.iterator();
        while (true) {
            if (!iterator.hasNext()) break;

            BookmarkEntry entry = iterator.next();
            if (entry != null && snapshotMap != null
                    && entry.type.equals("app_promotion")
                    && !snapshotMap.containsKey(entry.url)) {
                appPromotion = entry;
                isRemoved = true;
                break;
            }

        }

        // Removing after the loop, not during it, avoids a ConcurrentModificationException from
        // the list's iterator.
        if (isRemoved) {
            data.remove(appPromotion);
        }

        BookmarkUpdate update = new BookmarkUpdate();
        update.set(data);

        Message msg = Message.obtain();
        msg.what = 2317;
        msg.obj = update;

        ez activity = (ez) TaskHub.getInstance().handler;
        // With no handler registered, the built update is dropped.
        if (activity != null) {
            activity.sendMessage(msg);
        }
    }

    public synchronized static QuickAccessManager getInstance() {
        if (instance == null) {
            instance = new QuickAccessManager();
        }
        return (instance);
    }

    public QuickAccessManager() {
        // The singleton wraps a second instance that owns the database helper and the sync task.
        QuickAccessManager repository = new QuickAccessManager(0);
        BookmarkDbHelper dbHelper = new BookmarkDbHelper(BrowserApp.instance, "QuickAccess", null, 1);
        dbHelper.tableName = "quick_access";
        new ArrayList<>();
        repository.store = dbHelper;
        BookmarkSyncTask asset = new BookmarkSyncTask();
        ActivityHelper.check();
        asset.repository = repository;
        repository.provider = asset;
        this.store = repository;
        ActivityHelper.check();
    }

    public QuickAccessManager(int ignored) {
    }

    /**
     * Deletes every row and inserts each entry in one transaction. The finally block's
     * endTransaction commits only if setTransactionSuccessful ran, so a failure midway also rolls
     * back the delete. Returns the last insert's row id, 0 for an empty list, or -1 if an
     * exception escapes.
     */
    public long replaceAll(ArrayList<BookmarkEntry> list) {
        BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) this.store;
        String table = bookmarkDbHelper.tableName;
        SQLiteDatabase database = null;
        try {
            try {
                database = bookmarkDbHelper.getWritableDatabase();
                database.beginTransaction();
                database.delete(table, null, null);
                long insert = 0;
                for (int i = 0; i < list.size(); i++) {
                    insert = database.insert(table, null, BookmarkDbHelper.toContentValues(list.get(i)));
                }
                database.setTransactionSuccessful();
                return insert;
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * With all set, returns every row; otherwise only rows with is_delete_flag=0. It returns null
     * when opening or querying throws, and a partly filled list when reading a row throws. The
     * cursor is closed either way.
     */
    public ArrayList<BookmarkEntry> queryAll(boolean all) {
        BookmarkDbHelper bookmarkDbHelper = (BookmarkDbHelper) this.store;
        bookmarkDbHelper.getClass();
        ArrayList<BookmarkEntry> list = null;
        Cursor cursor = null;
        try {
            try {
                SQLiteDatabase readableDatabase = bookmarkDbHelper.getReadableDatabase();
                String table = bookmarkDbHelper.tableName;
                cursor = readableDatabase.rawQuery(all ? "select * from " + table : "select * from " + table + " where is_delete_flag=0", null);
                if (cursor != null) {
                    list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        list.add(BookmarkDbHelper.fromCursor(cursor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        } finally {
            AppUtils.closeCursor(cursor);
        }
    }
}
