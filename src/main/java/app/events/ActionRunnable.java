package app.events;

import java.util.List;

import app.bookmarks2.BookmarkListFragment;
import history.HistoryDao;
import io.reactivex.functions.Action;
import polaris.downloader.browser.activity.BrowserActivity;
import repository.BookmarkEntry;

/**
 * Store writes run as Rx actions, chosen by kind: 12 deletes a bookmark folder by its title, 13
 * adds a list of bookmarks, 22 deletes one url from the history, 23 tells the browser
 * the bookmarks changed, 24 reloads a bookmark list.
 */
public final class ActionRunnable implements Action, Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                ((BookmarkEntry) first).getDatabase().delete("bookmark", "folder = ?", new String[]{(String) second});
                return;
            case 13:
                ((BookmarkEntry) first).addBookmarkList((List) second);
                return;
            case 23:
                ((BrowserActivity) first).handleBookmarksChanged();
                return;
            case 22:
                ((HistoryDao) first).getDatabase().delete("history", "url = ?", new String[]{(String) second});
                return;
            case 24:
                ((BookmarkListFragment) first).reload();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
