package debug;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Bookmarks held in memory for the search suggestions, with the caches cleared along with them. */
public class DebuggerState {
    public final List entries = new ArrayList();
    public final List cachedEntries = new ArrayList();
    public final List pendingEntries = new ArrayList();

    // The last bookmark, search and history suggestions that h_2 interleaves into one list.
    public final List firstItems = new ArrayList();
    public final List secondItems = new ArrayList();
    public final List fourthItems = new ArrayList();
    public int maxSize = 5;
    public Comparator comparator = (a, b) -> 0;

    // The bookmark store the held bookmarks come from, once the suggestions are shown.
    public repository.BookmarkEntry bookmarks;

    /** A bookmark was added: the held bookmarks are read again. */
    public void refresh() {
        if (bookmarks != null) {
            io.reactivex.Single.fromCallable(() -> bookmarks.findBookmarks(null)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(list -> new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                        entries.clear();
                        entries.addAll(list);
                    }));
        }
    }
}
