/*
 * Robolectric tests that drive the bookmarks screen as a user would. The bottom bar's bookmark
 * item starts FilesActivity, whose bookmark list fragment the helpers read and press. rows reads
 * titles straight from the adapter's items, longPress picks the child view at that title's row
 * index, and choose scans the latest list dialog for an action label. Each helper calls
 * HomePageTest.settle after acting, so queued work ends before the next step. State is reset
 * through HomePageTest.isolate before the class and after each test.
 */
package app.bookmarks2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import polaris.downloader.MainActivity;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.home.HomePageTest;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.view.BottomNavigationViewEx;

/** The default bookmarks of the first start, and the bookmark list's long-press menus. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkMenuTest {
    /**
     * Isolating before the class covers the first test; the After method repeats it for every
     * later one.
     */
    @BeforeClass
    public static void isolate() {
        HomePageTest.isolate();
    }

    @After
    public void forget() throws Exception {
        // Settling before isolating lets the test's pending work finish, rather than run into the
        // next test's reset state.
        HomePageTest.settle();
        HomePageTest.isolate();
    }

    /** The bottom bar's bookmarks item opens the bookmarks screen on its bookmark list. */
    static BookmarkListFragment openBookmarks(MainActivity a) throws Exception {
        ((BottomNavigationViewEx) a.findViewById(IdRes.bottom_nav_view)).setSelectedItemId(IdRes.menu_bookmark);
        // Selecting the item only records the started Intent under Robolectric, so the test builds
        // FilesActivity from it itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, next).setup().get();
        HomePageTest.settle();
        return files.bookmarkFragment.bookmarksPage;
    }

    static List<String> rows(BookmarkListFragment list) {
        List<String> titles = new ArrayList<>();
        for (Object row : list.adapter.items) {
            titles.add(((BookmarkViewModel) row).bookmark.title);
        }
        return titles;
    }

    static void longPress(BookmarkListFragment list, String title) throws Exception {
        RecyclerView view = list.rootView.findViewById(IdRes.list_view);
        // getChildAt takes a laid-out child index, which matches the adapter position only while
        // every row is laid out from the top, as in these short lists.
        view.getChildAt(rows(list).indexOf(title)).performLongClick();
        HomePageTest.settle();
    }

    /** Taps the action of the list dialog on show, scrolling the list to it. */
    static void choose(int action) throws Exception {
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(IdRes.dialog_list);
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            // Scrolling first makes the holder at position i exist;
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            actions.scrollToPosition(i);
            HomePageTest.settle();
            TextView item = (TextView) actions.findViewHolderForAdapterPosition(i).itemView;
            // Matching on the displayed text of the string resource keeps the test independent of
            // the order of the actions.
            if (item.getText().toString().equals(item.getContext().getString(action))) {
                item.performClick();
                break;
            }
        }
        HomePageTest.settle();
    }

    @Test
    public void firstStartImportsDefaultBookmarks() throws Exception {
        BookmarkListFragment list = openBookmarks(HomePageTest.start());
        assertEquals(List.of("Wikipedia", "News", "Weather"), rows(list));
    }

    @Test
    public void editTitleAndFolderRenameFolderDeleteBookmark() throws Exception {
        BookmarkListFragment list = openBookmarks(HomePageTest.start());
        longPress(list, "Wikipedia");
        choose(StringRes.bookmark_dialog_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(IdRes.bookmark_edit_title)).setText("Wiki");
        ((EditText) edit.findViewById(IdRes.bookmark_edit_folder)).setText("Reading");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomePageTest.settle();
        // Moving Wikipedia into folder Reading puts the folder row in the top position its
        // bookmark held.
        assertEquals(List.of("Reading", "News", "Weather"), rows(list));

        longPress(list, "Reading");
        // Long-pressing a folder opens the rename dialog directly, with no action list to choose
        // from.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(IdRes.dialog_edit_text)).setText("Later");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomePageTest.settle();
        assertEquals(List.of("Later", "News", "Weather"), rows(list));

        longPress(list, "News");
        choose(StringRes.bookmark_dialog_remove);
        assertEquals(List.of("Later", "Weather"), rows(list));
        // The bookmark inside the renamed folder keeps its edited title, Wiki.
        list.openFolder("Later", false);
        HomePageTest.settle();
        assertEquals(List.of("Wiki"), rows(list));
    }
}
