/*
 * Exercises the browser's home page inside a full MainActivity under Robolectric: the speed-dial
 * grid of tiles, the add-tile screen, drag editing, and the most-visited list with its popup menu.
 * Rx plugins are reset so the app's real schedulers run. That is why settle is called after each
 * action: it drains the background executor, the ThreadManager queue and the disk scheduler before
 * views are checked. Helpers read tile titles and most-visited URLs from child views and open the
 * add screen from the last tile. After every test, pending work is drained and the speed-dial
 * singletons are cleared, so each start builds them from scratch.
 */
package polaris.downloader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkDbHelper;
import app.concurrent.BackgroundExecutor;
import app.dispatch.TaskHub;
import app.model.BookmarkEntry;
import app.quickaccess.QuickAccessManager;
import app.util2.ThreadManager;
import app.widget.AppState;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.home.view.HomeView;
import polaris.downloader.speeddial.SpeedDialAddActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.view.draggrid.DragGridView;

/** The home page's speed dial and most-visited list, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /** Waits for the app's background executor and disk scheduler, then runs what they posted. */
    public static void settle() throws Exception {
        // Three rounds, because background work can post to the main looper, and that can queue
        // more background work for the next round to drain.
        for (int i = 0; i < 3; i++) {
            // One count for each of the three queues; each marker is queued behind earlier work,
            // so reaching zero shows that every queue got as far as its marker.
            CountDownLatch done = new CountDownLatch(3);
            BackgroundExecutor.execute(done::countDown);
            ThreadManager.post(2, done::countDown);
            ((Scheduler) BrowserApp.appGraph.diskSchedulerProvider.get()).scheduleDirect(done::countDown);
            // Fails the test if any queue stays busy for ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Advances the main looper by 50 ms, running what the background work posted along
            // with short delayed messages.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Drops what earlier tests left in this process: the speed-dial singletons (the next start
     * makes them again) and Rx scheduler overrides (the app's own schedulers run here).
     */
    @BeforeClass
    public static void isolate() {
        QuickAccessManager.instance = null;
        AppState.instance = null;
        TaskHub.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @After
    public void forget() throws Exception {
        // Drains work still running from the test before clearing state, so a late task cannot
        // write into the next test's singletons.
        settle();
        isolate();
    }

    public static MainActivity start() throws Exception {
        // setup takes the activity to resumed; the home page content loads off the main thread,
        // hence the settle.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return a;
    }

    /**
     * Reads the title of every grid child in display order, including the trailing Add tile.
     */
    static List<String> tiles(HomeView home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.dragGridView.getChildCount(); i++) {
            titles.add(((TextView) home.dragGridView.getChildAt(i).findViewById(IdRes.grid_item_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void homePageShowsPresetTiles() throws Exception {
        MainActivity a = start();
        assertSame(a.homeView, a.contentFrame.getChildAt(0));
        // Four preset tiles, with the Add tile last.
        assertEquals(List.of("Wikipedia", "Weather", "News", "Video", "Add"), tiles(a.homeView));
    }

    @Test
    public void tappingTileOpensItAndCountsVisit() throws Exception {
        MainActivity a = start();
        View tile = a.homeView.dragGridView.getChildAt(2);
        // Position 2 is the News tile in the preset order checked above.
        a.homeView.dragGridView.performItemClick(tile, 2, 2);
        settle();
        assertEquals("https://news.example.com", shadowOf(a.getTabsManager().currentTab.webView).getLastLoadedUrl());
        assertSame(a.getTabsManager().currentTab.webView, a.contentFrame.getChildAt(0));
        // Reaches the database through two store fields: the singleton's store is a
        // QuickAccessManager, whose own store is the BookmarkDbHelper.
        BookmarkDbHelper db = (BookmarkDbHelper) ((QuickAccessManager) QuickAccessManager.getInstance().store).store;
        try (Cursor c = db.getReadableDatabase().rawQuery("select visit_count from quick_access where url=?", new String[]{"https://news.example.com"})) {
            assertTrue(c.moveToFirst());
            // A single tap leaves a visit count of one for the tile's URL.
            assertEquals(1, c.getInt(0));
        }
    }

    static SpeedDialAddActivity openAdd(MainActivity a) {
        HomeView home = a.homeView;
        // The Add tile is the last child, so its index is the child count minus one; with the four
        // presets that is 4.
        int add = home.dragGridView.getChildCount() - 1;
        home.dragGridView.performItemClick(home.dragGridView.getChildAt(add), add, add);
        // Tapping Add starts SpeedDialAddActivity by intent; the shadow records that intent, which
        // is then used to build the activity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SpeedDialAddActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SpeedDialAddActivity.class, next).setup().get();
    }

    static void visit(MainActivity a, String url) {
        a.openUrl(url);
        WebView web = a.getTabsManager().currentTab.webView;
        // The shadow WebView loads nothing, so the page-finished callback is called by hand to let
        // the app record the visit in history.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void addTileCustomAndFromHistory() throws Exception {
        MainActivity a = start();
        visit(a, "https://bee.test/");
        // A new tab shows the home page again, where the Add tile can be reached.
        a.findViewById(IdRes.new_tab_button).performClick();
        settle();
        SpeedDialAddActivity add = openAdd(a);
        add.adapter.titleView.setText("Cats");
        add.adapter.urlView.setText("cats.test");
        add.adapter.getView().findViewById(IdRes.speed_dial_save).performClick();
        settle();
        assertTrue(add.isFinishing());
        // The custom tile is placed after the presets and before Add.
        assertEquals(List.of("Wikipedia", "Weather", "News", "Video", "Cats", "Add"), tiles(a.homeView));

        add = openAdd(a);
        // The history list loads in the background, so it is settled before its rows are read.
        settle();
        RecyclerView history = add.findViewById(IdRes.list_view);
        assertEquals("https://bee.test/", ((TextView) history.getChildAt(0).findViewById(IdRes.subtitle)).getText().toString());
        // The row's more button adds the history entry as a tile, which shows the page's URL as
        // its title.
        history.getChildAt(0).findViewById(IdRes.more).performClick();
        settle();
        assertEquals(List.of("Wikipedia", "Weather", "News", "Video", "Cats", "https://bee.test/", "Add"), tiles(a.homeView));
    }

    @Test
    public void emptyCustomEntryAddsNothing() throws Exception {
        MainActivity a = start();
        SpeedDialAddActivity add = openAdd(a);
        add.adapter.getView().findViewById(IdRes.speed_dial_save).performClick();
        settle();
        // With both fields empty the save is refused, the screen stays open and no tile is added.
        assertFalse(add.isFinishing());
        assertEquals(List.of("Wikipedia", "Weather", "News", "Video", "Add"), tiles(a.homeView));
    }

    static void touch(View grid, int action, View at) {
        // Builds an event at the centre of the target child, in the grid's coordinates, and
        // dispatches it straight to the grid.
        MotionEvent e = MotionEvent.obtain(0, 0, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(e);
        // Advances the main looper by 400 ms so that a press held since ACTION_DOWN can register
        // as a long press and the grid's posted callbacks run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void longPressEditsDragReordersDeleteRemoves() throws Exception {
        MainActivity a = start();
        DragGridView grid = a.homeView.dragGridView;
        // A down event alone, followed by the idle time, puts the grid into edit mode and shows
        // the mask.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        assertTrue(a.homeView.gridController.adapter.editMode);
        assertEquals(View.VISIBLE, a.findViewById(IdRes.grid_mask_container).getVisibility());
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        // Dragging the first tile onto the third and releasing moves Wikipedia from index 0 to
        // index 2, shifting Weather and News up by one.
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(2));
        settle();
        assertEquals(List.of("Weather", "News", "Wikipedia", "Video", "Add"), tiles(a.homeView));

        // After the reorder, index 1 is News, so this delete button removes it.
        grid.getChildAt(1).findViewById(IdRes.grid_item_delete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertEquals(List.of("Weather", "Wikipedia", "Video", "Add"), tiles(a.homeView));

        // Tapping the mask's bottom area leaves edit mode and hides the mask.
        a.findViewById(IdRes.grid_mask_bottom).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(a.homeView.gridController.adapter.editMode);
        assertEquals(View.GONE, a.findViewById(IdRes.grid_mask_container).getVisibility());
        List<String> stored = new ArrayList<>();
        for (BookmarkEntry e : ((QuickAccessManager) QuickAccessManager.getInstance().store).queryAll(false)) {
            stored.add(e.title);
        }
        // The stored order matches the grid, and the Add entry is stored as well, under the
        // lower-case title add.
        assertEquals(List.of("Weather", "Wikipedia", "Video", "add"), stored);
    }

    /** Picks a menu item from the popup menu the view's long press shows. */
    static void pick(View row, int itemId) {
        // The long press must be handled; otherwise no popup exists to pick from.
        assertTrue(row.performLongClick());
        // The popup's content is a ListView whose adapter items are MenuItems; only the item with
        // the matching id is clicked.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                assertTrue(menu.performItemClick(null, i, i));
            }
        }
    }

    static List<String> mostVisited(HomeView home) {
        List<String> urls = new ArrayList<>();
        // The loop stops at once while the list is not visible, so a hidden list yields no URLs
        // even if it still holds children.
        for (int i = 0; home.listView.getVisibility() == View.VISIBLE && i < home.listView.getChildCount(); i++) {
            urls.add(((TextView) home.listView.getChildAt(i).findViewById(IdRes.subtitle)).getText().toString());
        }
        return urls;
    }

    @Test
    public void mostVisitedListsPagesAndItsMenuWorks() throws Exception {
        MainActivity a = start();
        visit(a, "https://b.test/");
        visit(a, "https://c.test/");
        a.findViewById(IdRes.new_tab_button).performClick();
        settle();
        HomeView home = a.homeView;
        // Each page was visited once, and c.test, visited last, comes first.
        assertEquals(List.of("https://c.test/", "https://b.test/"), mostVisited(home));

        pick(home.listView.getChildAt(0), IdRes.action_open_new_tab);
        // Three tabs: the first one, the one opened by the new-tab button, and this new one, which
        // becomes current.
        assertEquals(3, a.getTabsManager().tabs.size());
        assertEquals("https://c.test/", a.getTabsManager().currentTab.getUrl());
        // Opens another new tab so the home page and its list are shown again.
        a.findViewById(IdRes.new_tab_button).performClick();
        settle();
        pick(home.listView.getChildAt(1), IdRes.action_add_bookmark);
        settle();
        // Bookmark state is read through the repository class of the same simple name as the model
        // type, hence the full name.
        assertTrue(new repository.BookmarkEntry(a).isBookmark("https://b.test/"));
        // Deleting the top row, c.test, leaves only b.test.
        pick(home.listView.getChildAt(0), IdRes.action_delete);
        settle();
        assertEquals(List.of("https://b.test/"), mostVisited(home));

        // A plain click opens the row's page in the current tab.
        home.listView.getChildAt(0).performClick();
        assertEquals("https://b.test/", a.getTabsManager().currentTab.getUrl());
        a.findViewById(IdRes.new_tab_button).performClick();
        settle();
        // The right image asks for confirmation before clearing the list; this dialog is the
        // platform AlertDialog, not the androidx one, hence the full name in the cast.
        home.rightImage.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of(), mostVisited(home));
    }
}
