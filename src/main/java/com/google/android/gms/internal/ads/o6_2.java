/*
 * Carries one row update to a database thread and its result back: updateDownload runs where this
 * Runnable runs, and only onUpdated runs on the given handler's thread.
 */
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.os.Handler;

import download.store.DownloadWrapper;
import tasks.TaskCallback;

/** Writes one download row on the database thread, then tells the callback (if any) on the reply handler. */
public final class o6_2 implements Runnable {
    public final DownloadWrapper database;
    public final long id;
    public final ContentValues values;
    public final Handler handler;
    public final TaskCallback callback;

    public o6_2(DownloadWrapper database, long id, ContentValues values, Handler handler, TaskCallback callback) {
        this.database = database;
        this.id = id;
        this.values = values;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        final boolean success = database.updateDownload(id, values);
        // With no callback the result is dropped and the handler is never touched, so it can then
        // be null.
        if (callback != null) {
            handler.post(() -> callback.onUpdated(id, success));
        }
    }
}
