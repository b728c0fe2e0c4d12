package app.download.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/** The downloads page's store: one "download" table of url, title and size. */
public class CacheManager extends SQLiteOpenHelper {
    public static final KProperty<?>[] delegatedProperties = new KProperty<?>[1];
    /** The writable database, read as {@code databaseDelegate.getValue(this, delegatedProperties[0])}. */
    public final ReadOnlyProperty<Object, SQLiteDatabase> databaseDelegate = (thisRef, property) -> getWritableDatabase();

    public CacheManager(Context context) {
        super(context, "downloadManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download(id INTEGER PRIMARY KEY, url TEXT, title TEXT, size TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row at the cursor. */
    public static DownloadEntry fromCursor(Cursor cursor) {
        return new DownloadEntry(cursor.getString(cursor.getColumnIndexOrThrow("url")), cursor.getString(cursor.getColumnIndexOrThrow("title")), cursor.getString(cursor.getColumnIndexOrThrow("size")));
    }
}
