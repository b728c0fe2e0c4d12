package bookmarks;

import java.util.List;
import java.util.concurrent.Callable;

import entries.DownloadEntry;
import repository.BookmarkEntry;

/** A read of the bookmark store as an Rx callable; kind 1 reads every bookmark. */
public final class BookmarkRequest implements Callable<List<DownloadEntry>> {
    public final BookmarkEntry store;
    public final int kind;

    public BookmarkRequest(BookmarkEntry store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public List<DownloadEntry> call() {
        return store.findBookmarks(null);
    }
}
