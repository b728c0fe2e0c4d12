package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The browsing history: one "history" table of url, title and time of the last visit. */
public class HistoryDao extends SQLiteOpenHelper implements UrlStore {
    public HistoryDao(Context context) {
        super(context, "historyManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY, url TEXT UNIQUE, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Records a visit: a known URL gets the new title and time, a new one is inserted. */
    public void visitHistoryEntry(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title == null ? "" : title);
        values.put("time", System.currentTimeMillis());
        SQLiteDatabase db = getDatabase();
        if (db.update("history", values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            db.insert("history", null, values);
        }
    }

    /** The row at the cursor as a HistoryEntry (url, title). */
    public static HistoryEntry fromCursor(Cursor cursor) {
        return new HistoryEntry(cursor.getString(cursor.getColumnIndexOrThrow("url")), cursor.getString(cursor.getColumnIndexOrThrow("title")));
    }
}
