/*
 * Creates the downloads.db schema through SQLiteOpenHelper: a downloads table whose defaults fill
 * columns a new row leaves unset, and a request_headers table linked to it by download_id.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The downloads database: one row per download, plus its extra request headers. */
public final class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context context) {
        // This is version 1 with no upgrade steps; raising the number would call onUpgrade, which
        // changes nothing and leaves the old tables as they are.
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New rows start with status 190, total_bytes -1 for an unknown size and zero bytes done;
        // AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, website TEXT, referer TEXT,"
                + " useragent TEXT, cookiedata TEXT, method INTEGER DEFAULT 0, mimetype TEXT, file TEXT, download_file TEXT,"
                + " status INTEGER DEFAULT 190, control INTEGER DEFAULT 0, visibility INTEGER DEFAULT 0, numfailed INTEGER DEFAULT 0,"
                + " lastmod INTEGER DEFAULT 0, total_bytes INTEGER DEFAULT -1, current_bytes INTEGER DEFAULT 0, boost_bytes INTEGER DEFAULT 0,"
                + " etag TEXT, allow_metered INTEGER DEFAULT 1, allow_roaming INTEGER DEFAULT 1, allowed_network_types INTEGER DEFAULT -1,"
                + " bypass_recommended_size_limit INTEGER DEFAULT 0, continuing_state INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0,"
                + " scanned INTEGER DEFAULT 0, notificationextras TEXT, download_time INTEGER DEFAULT 0,"
                + " is_visible_in_downloads_ui INTEGER DEFAULT 1)");
        // download_id is a plain integer with no foreign key, so deleting a download leaves its
        // headers in place unless they are removed separately.
        db.execSQL("CREATE TABLE request_headers (id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER NOT NULL,"
                + " header TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
