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
        this.folderIcon = new java.io.File(application.getCacheDir(), "folder.png");
        this.defaultIcon = new java.io.File(application.getCacheDir(), "default.png");
        this.pageTitle = application.getString(polaris.downloader.support.StringRes.action_bookmarks);
    }

    // What the built bookmark pages show (SwitchCallback 10 and 11): the icons in the cache folder,
    // the title, and one page file per folder (the root's is bookmarks.html).
    public final Object folderIcon;
    public final Object defaultIcon;
    public final Object pageTitle;

    public java.io.File pageFileFor(entries.FolderEntry folder) {
        String name = folder == null || folder.getTitle().isEmpty() ? "" : folder.getTitle() + "-";
        return new java.io.File(application.getFilesDir(), name + "bookmarks.html");
    }

    /** Writes a page or site icon as PNG. */
    public static void writeBitmap(android.graphics.Bitmap bitmap, java.io.File file) {
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
