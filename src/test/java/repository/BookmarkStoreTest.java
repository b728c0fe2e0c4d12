package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookmarks.BookmarkOperation;
import entries.DownloadEntry;
import entries.FolderEntry;

@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {
    @Test
    public void editRenameFolderAndDeleteBookmark() throws Exception {
        BookmarkEntry store = new BookmarkEntry(RuntimeEnvironment.getApplication());
        DownloadEntry a = new DownloadEntry("http://a.test/", "A", 0, FolderEntry.fromName("News"));
        DownloadEntry b = new DownloadEntry("http://b.test/", "B", 1, FolderEntry.fromName(null));
        DownloadEntry c = new DownloadEntry("http://c.test/", "C", 2, FolderEntry.fromName("News"));
        assertEquals(3, store.addBookmarkList(Arrays.asList(a, b, c, a)));

        DownloadEntry edited = new DownloadEntry("http://a2.test/", "A2", 0, a.folder);
        new BookmarkOperation(store, edited, a, 0).run();
        new BookmarkOperation(store, "News", "Daily", 1).run();
        DownloadEntry moved = new DownloadEntry("http://a2.test/", "A2", 0, FolderEntry.fromName("Daily"));
        assertEquals(Arrays.asList(b, moved, new DownloadEntry("http://c.test/", "C", 2, FolderEntry.fromName("Daily"))), store.findBookmarks(null));

        assertTrue(new BookmarkEntryTask(store, moved, 1).call());
        assertFalse(new BookmarkEntryTask(store, moved, 1).call());
    }
}
