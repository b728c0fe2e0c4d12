package androidx.fragment.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;

import callbacks.DownloadsListener;
import download.store.DownloadWrapper;

/** Runnable chosen by kind; kind 25 reads every download row and hands the list to listener on handler;
 * kind 16 sends a buffered ad click. */
public final class c_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public c_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** Kind 16: the buffered ad click (a sender, b url, c signals) is sent on. */
    public c_2(Object a, Object b, Object c, int kind, boolean unused) {
        this(a, b, c, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                DownloadWrapper wrapper = (DownloadWrapper) a;
                DownloadsListener listener = (DownloadsListener) c;
                ArrayList list = new ArrayList();
                SQLiteDatabase db = wrapper.getWritableDb();
                try (Cursor cursor = db.query("downloads", null, null, null, null, null, "_id")) {
                    while (cursor.moveToNext()) {
                        list.add(DownloadWrapper.readDownloadItem(cursor));
                    }
                }
                ((Handler) b).post(() -> listener.onDownloadsUpdated(list));
                return;
            }
            case 16:
                ((com.google.android.gms.internal.ads.zzfjv) a).zzb((String) b, c, null, null);
                return;
            default:
                return;
        }
    }
}
