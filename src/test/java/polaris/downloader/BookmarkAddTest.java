package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repository.BookmarkEntry;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAddTest {
    @Test
    public void addBookmarkSavesOnceAndSaysSo() {
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.diskScheduler = Schedulers.trampoline();
        a.addBookmark("Cats", "https://cats.test/");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new BookmarkEntry(a).isBookmark("https://cats.test/"));
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.addBookmark("Cats again", "https://cats.test/");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Cats", new BookmarkEntry(a).findBookmarks("cats").get(0).title);
    }
}
