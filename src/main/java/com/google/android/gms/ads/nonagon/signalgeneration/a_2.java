/*
 * Inserts one download from start to finish: on the thread that runs it, the values are split into
 * a downloads row and its http_header_ entries, and the row is inserted, read back as a
 * DownloadTask2, and the database closed; the result is then posted to the reply handler.
 */
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.media.DownloadController;
import download.store.DownloadWrapper;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadTask2;

/**
 * Kind 8: inserts a new download row (and its request headers) on the database thread, reads the
 * row back, and on the reply handler has the controller's manager announce and schedule it.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final DownloadWrapper database;
    public final ContentValues values;
    public final Handler handler;
    public final DownloadController callback;
    public final boolean flag;

    public a_2(int kind, DownloadWrapper database, ContentValues values, Handler handler, DownloadController callback, boolean flag) {
        this.kind = kind;
        this.database = database;
        this.values = values;
        this.handler = handler;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        // -1 is what SQLiteDatabase.insert returns on failure, so it also covers an insert that
        // never ran because getWritableDb or the copy threw.
        long id = -1;
        DownloadTask2 task = null;
        SQLiteDatabase db = null;
        try {
            db = database.getWritableDb();
            // Only the copy is trimmed, so values keeps its header keys for insertRequestHeaders
            // to read.
            ContentValues row = new ContentValues(values);
            for (String key : values.keySet()) {
                if (key.startsWith("http_header_")) {
                    row.remove(key);
                }
            }
            id = db.insert("downloads", null, row);
            if (id != -1) {
                DownloadWrapper.insertRequestHeaders(db, id, values);
                // Reading the row back picks up column defaults the insert did not set, such as
                // status 190 and total_bytes -1.
                try (Cursor cursor = db.rawQuery("select * from downloads where _id=?", new String[]{String.valueOf(id)})) {
                    if (cursor.moveToFirst()) {
                        task = DownloadWrapper.readDownloadItem(cursor);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // These are final copies for the lambda; when the insert fails the runnable is still
        // posted, but it does nothing.
        final long rowId = id;
        final DownloadTask2 row = task;
        // DownloadController kind 8 carries the manager: the new row is announced and scheduled.
        handler.post(() -> {
            if (rowId != -1) {
                DownloadManagerImpl manager = (DownloadManagerImpl) callback.target;
                manager.onCompletion(true, rowId, row);
                manager.scheduleTask(new boolean[0], rowId);
            }
        });
    }
}
