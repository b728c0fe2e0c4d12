package app.bookmarks2;

import io.reactivex.disposables.Disposable;
import repository.BookmarkEntry;
import repository.BookmarkItem;

/** The browser's side of the bookmarks: the store, a pending save, the page shown and whether it is bookmarked. */
public class BookmarkHost {
    public BookmarkItem bookmarkModel;
    public Disposable pending;
    public String currentUrl;
    public boolean bookmarked;

    public void updateUrl(String url) {
        currentUrl = url;
        bookmarked = url != null && ((BookmarkEntry) bookmarkModel).isBookmark(url);
    }

    public void notifyBookmarkAdded(String url) {
        if (url != null && url.equals(currentUrl)) {
            bookmarked = true;
        }
    }
}
