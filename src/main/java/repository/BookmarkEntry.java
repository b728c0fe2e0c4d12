package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Bookmark;

/** The bookmarks: one "bookmark" table of url, title, folder and position. */
public class BookmarkEntry extends SQLiteOpenHelper {
    public BookmarkEntry(Context context) {
        super(context, "bookmarkManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmark(id INTEGER PRIMARY KEY, url TEXT UNIQUE, title TEXT, folder TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Adds each bookmark whose url is not stored yet; returns how many were added. */
    public int addBookmarkList(List<Bookmark> bookmarks) {
        int added = 0;
        for (Bookmark bookmark : bookmarks) {
            ContentValues values = new ContentValues();
            values.put("url", bookmark.url);
            values.put("title", bookmark.title);
            values.put("folder", bookmark.folder);
            values.put("position", bookmark.position);
            if (getDatabase().insertWithOnConflict("bookmark", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                added++;
            }
        }
        return added;
    }

    /** Bookmarks whose title or url contains the query (all of them for null), by folder and position. */
    public List<Bookmark> findBookmarks(String query) {
        String like = "%" + (query == null ? "" : query) + "%";
        ArrayList<Bookmark> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query("bookmark", null, "title LIKE ? OR url LIKE ?", new String[]{like, like}, null, null, "folder, position")) {
            while (cursor.moveToNext()) {
                list.add(new Bookmark(cursor.getString(cursor.getColumnIndexOrThrow("url")), cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("folder")), cursor.getInt(cursor.getColumnIndexOrThrow("position"))));
            }
        }
        return list;
    }
}
