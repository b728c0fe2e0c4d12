package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import entries.DownloadEntry;
import entries.FolderEntry;

/** The bookmarks: one "bookmark" table of url, title, folder and position. */
public class BookmarkEntry extends SQLiteOpenHelper implements BookmarkItem {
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
    public int addBookmarkList(List<DownloadEntry> bookmarks) {
        int added = 0;
        for (DownloadEntry bookmark : bookmarks) {
            if (getDatabase().insertWithOnConflict("bookmark", null, toValues(bookmark), SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                added++;
            }
        }
        return added;
    }

    /** Bookmarks whose title or url contains the query (all of them for null), by folder and position. */
    public List<DownloadEntry> findBookmarks(String query) {
        String like = "%" + (query == null ? "" : query) + "%";
        ArrayList<DownloadEntry> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query("bookmark", null, "title LIKE ? OR url LIKE ?", new String[]{like, like}, null, null, "folder, position")) {
            while (cursor.moveToNext()) {
                list.add(new DownloadEntry(cursor.getString(cursor.getColumnIndexOrThrow("url")), cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("position")), FolderEntry.fromName(cursor.getString(cursor.getColumnIndexOrThrow("folder")))));
            }
        }
        return list;
    }

    private static ContentValues toValues(DownloadEntry bookmark) {
        ContentValues values = new ContentValues();
        values.put("url", bookmark.url);
        values.put("title", bookmark.title);
        values.put("folder", bookmark.folder == null ? "" : bookmark.folder.getName());
        values.put("position", bookmark.position);
        return values;
    }

    /** Deletes the bookmark with this url; true if one was deleted. */
    public boolean deleteBookmark(DownloadEntry bookmark) {
        return getDatabase().delete("bookmark", "url = ?", new String[]{bookmark.url}) > 0;
    }

    /** Replaces the old bookmark (found by its url) with the edited one. */
    public void editBookmark(DownloadEntry oldBookmark, DownloadEntry newBookmark) {
        getDatabase().updateWithOnConflict("bookmark", toValues(newBookmark), "url = ?", new String[]{oldBookmark.url}, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Moves every bookmark of the folder oldName into newName. */
    public void renameFolder(String oldName, String newName) {
        ContentValues values = new ContentValues();
        values.put("folder", newName);
        getDatabase().update("bookmark", values, "folder = ?", new String[]{oldName});
    }

    public boolean isBookmark(String url) {
        return DatabaseUtils.queryNumEntries(getDatabase(), "bookmark", "url = ?", new String[]{url}) > 0;
    }
}
