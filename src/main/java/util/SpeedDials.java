/*
 * Checks a link, wraps it with its title as a site-type BookmarkEntry, and queues a TaskRunnable
 * for the quick-access store on the background executor.
 */
package util;

import app.concurrent.BackgroundExecutor;
import app.model.BookmarkEntry;
import app.quickaccess.QuickAccessManager;
import le.app.tasks.TaskRunnable;

/** Adds a site to the speed dial, before the "add" tile. */
public final class SpeedDials {
    public static boolean add(String url, String title) {
        // A null or empty link queues nothing and returns false.
        if (url == null || url.isEmpty()) {
            return false;
        }
        BookmarkEntry entry = new BookmarkEntry();
        entry.url = url;
        entry.title = title;
        entry.type = "site";
        BackgroundExecutor.execute(new TaskRunnable(16, QuickAccessManager.getInstance().store, entry, false));
        return true;
    }
}
