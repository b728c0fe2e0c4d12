package history;

import android.database.sqlite.SQLiteDatabase;

/** The history store as callers see it; HistoryDao is the one implementation. */
public interface UrlStore {
    SQLiteDatabase getDatabase();
}
