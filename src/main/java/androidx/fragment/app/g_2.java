package androidx.fragment.app;

import android.content.ContentValues;

import app.bookmark.BookmarkDbHelper;
import app.quickaccess.QuickAccessManager;

/**
 * Deletes a speed-dial tile: its row stays, flagged is_delete_flag, so a preset the user removed
 * is not brought back by the next preset merge.
 */
public final class g_2 implements Runnable {
    public final QuickAccessManager manager;
    public final String url;

    public g_2(QuickAccessManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final void run() {
        BookmarkDbHelper helper = (BookmarkDbHelper) manager.store;
        ContentValues values = new ContentValues();
        values.put("is_delete_flag", 1);
        if (helper.getWritableDatabase().update(helper.tableName, values, "url=?", new String[]{url}) > 0) {
            QuickAccessManager.sendListUpdate(manager, manager.queryAll(false));
        }
    }
}
