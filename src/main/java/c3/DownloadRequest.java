package c3;

import android.app.Application;

import analytics.Analytics;
import repository.BookmarkItem;
import io.reactivex.Scheduler;
import storage.BookmarkSaver;

/** The bookmark page's factory as the graph makes it (AppGraph.createSyncRunner). */
public final class DownloadRequest {
    public final Application application;
    public final BookmarkItem bookmarks;
    public final BookmarkSaver favicons;
    public final Scheduler databaseScheduler;
    public final Scheduler diskScheduler;
    public final Analytics reader;

    public DownloadRequest(Application application, BookmarkItem bookmarks, BookmarkSaver favicons,
                           Scheduler databaseScheduler, Scheduler diskScheduler, Analytics reader) {
        this.application = application;
        this.bookmarks = bookmarks;
        this.favicons = favicons;
        this.databaseScheduler = databaseScheduler;
        this.diskScheduler = diskScheduler;
        this.reader = reader;
    }
}
