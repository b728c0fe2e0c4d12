package bookmarks;

import entries.DownloadEntry;
import io.reactivex.functions.Action;
import repository.BookmarkEntry;

/** Store edits run as Rx actions, chosen by kind: 0 replaces bookmark second with first, 1 renames folder first to second. */
public final class BookmarkOperation implements Action {
    public final BookmarkEntry store;
    public final Object first;
    public final Object second;
    public final int kind;

    public BookmarkOperation(BookmarkEntry store, Object first, Object second, int kind) {
        this.store = store;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            store.editBookmark((DownloadEntry) second, (DownloadEntry) first);
        } else {
            store.renameFolder((String) first, (String) second);
        }
    }
}
