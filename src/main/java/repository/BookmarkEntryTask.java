package repository;

import java.util.concurrent.Callable;

import entries.DownloadEntry;

/** Store reads run as Rx callables, chosen by kind: 1 deletes a bookmark and returns whether it was there. */
public final class BookmarkEntryTask implements Callable<Boolean> {
    public final BookmarkEntry store;
    public final DownloadEntry entry;
    public final int kind;

    public BookmarkEntryTask(BookmarkEntry store, DownloadEntry entry, int kind) {
        this.store = store;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return store.deleteBookmark(entry);
    }
}
