/*
 * Walks the files screens the way a user reaches them: MainActivity's bottom bar leads to
 * FilesActivity, and a category tile leads to FilesListActivity. Each next activity is built from
 * the intent the previous one started. setUp fills a private "dl" folder with eight empty files of
 * staggered modification times and points the app's download path at it, so the lists come out
 * newest first in a known order. Static helpers lay out the RecyclerView, pick popup-menu items,
 * press dialog buttons and inject touch swipes. The tests then check intents, the clipboard, the
 * files on disk and the list after rename, share, delete, multi-select and image paging.
 */
package polaris.downloader.filesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.download.video.PhotoViewDialog;
import files.FileItem;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.filesmanager.sub.FilesListActivity;
import polaris.downloader.filesmanager.widget.CategoryLayout;
import polaris.downloader.support.IdRes;
import polaris.downloader.view.BottomNavigationViewEx;

/** The files screens as a user reaches them: main screen, bottom bar Downloads, a category tile, its list. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private File dir;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.reset();   // the main thread is the real looper here, whatever an earlier test set
        RxJavaPlugins.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        dir.mkdirs();
        // Each file gets time after adding 1000, so a.mp4 is stamped 1,001,000 ms and h.xyz
        // 1,008,000 ms; later names are newer.
        long time = 1_000_000L;
        // Newest first in the lists: others h, g, f, e, d; images c, b.
        for (String name : new String[]{"a.mp4", "b.jpg", "c.jpg", "d.mp3", "e.pdf", "f.apk", "g.zip", "h.xyz"}) {
            File f = new File(dir, name);
            f.createNewFile();
            f.setLastModified(time += 1000);
        }
        // The files screens read their folder from this setting, so every list below shows only
        // the files made here.
        BrowserApp.instance.appSettings.setDownloadPath(dir.getPath());
    }

    @After
    public void tearDown() {
        // Clears the scheduler and error handler overrides so they do not leak into later test
        // classes.
        RxJavaPlugins.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The downloads page, opened from the main screen's bottom bar. */
    public static FilesActivity openDownloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationViewEx) main.findViewById(IdRes.bottom_nav_view)).setSelectedItemId(IdRes.menu_download);
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return files;
    }

    /** The list behind a category tile of the downloads page. */
    public static FilesListActivity openTile(FilesActivity files, int tile) {
        files.findViewById(tile).performClick();
        FilesListActivity list = Robolectric.buildActivity(FilesListActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        idle();
        return list;
    }

    public static View row(FilesListActivity list, int position) {
        RecyclerView recycler = list.recyclerView;
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080 by 1920 first; a position with no bound holder yields null and this call would
        // throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a row and picks an item of its popup menu. */
    static void menu(FilesListActivity list, int position, int itemId) {
        row(list, position).performLongClick();
        // The long press shows a popup whose content is a ListView of MenuItems; every entry whose
        // id matches is clicked, and none if the id is absent.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, 0);
            }
        }
        idle();
    }

    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the type, or
     * null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> names(FilesListActivity list) {
        List<String> names = new ArrayList<>();
        // Reads names straight from the activity's fileList, in list order, with each item cast to
        // FileItem.
        for (Object item : list.fileList) names.add(((FileItem) item).name);
        return names;
    }

    /** Asserts a share / view intent hands the file over the FileProvider with a read grant. */
    static void assertProvided(Intent intent, Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("polaris.downloader.provider", uri.getAuthority());
        // The intent must carry a read grant, or the receiving app could not open the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void everyCategoryListsItsFilesAndOpensOne() {
        FilesActivity files = openDownloads();
        CategoryLayout others = files.findViewById(IdRes.others);
        assertEquals("Others", others.nameView.getText().toString());
        // Others holds five files (d.mp3, e.pdf, f.apk, g.zip, h.xyz), and the count label starts
        // with "5 files".
        assertTrue(others.countView.getText().toString().startsWith("5 files"));
        FilesListActivity list = openTile(files, IdRes.others);
        assertEquals(List.of("h.xyz", "g.zip", "f.apk", "e.pdf", "d.mp3"), names(list));
        // Row 3 of the others list is e.pdf, which opens with ACTION_VIEW, a PDF type and a
        // provider URI.
        row(list, 3).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertProvided(view, view.getData());

        assertEquals(List.of("c.jpg", "b.jpg"), names(openTile(files, IdRes.images)));
        FilesListActivity videos = openTile(files, IdRes.videos);
        assertEquals(List.of("a.mp4"), names(videos));
        // A video opens in the in-app player with a plain file URI rather than a provider URI.
        row(videos, 0).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("polaris.downloader.videoplayer.VideoPlayerActivity", player.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(dir, "a.mp4")), player.getData());
    }

    @Test
    public void renameRefusesBadNameThenRenamesOnMainThread() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects any RxJava error raised during the renames; the list must still be empty at the
        // end.
        RxJavaPlugins.setErrorHandler(errors::add);
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        // Row 4 is d.mp3, the oldest of the others.
        menu(list, 4, IdRes.rename);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("bad/name");
        press(DialogInterface.BUTTON_POSITIVE);
        // A name with a slash is refused, so the file keeps its old name.
        assertTrue(new File(dir, "d.mp3").exists());

        menu(list, 4, IdRes.rename);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("song");
        press(DialogInterface.BUTTON_POSITIVE);
        File renamed = new File(dir, "song.mp3");
        // Polls the disk for up to five seconds until the rename lands, then polls the list for up
        // to five seconds, idling the looper so the update posted to the main thread is delivered.
        for (long end = System.currentTimeMillis() + 5000; !renamed.exists() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        for (long end = System.currentTimeMillis() + 5000; !"song.mp3".equals(names(list).get(4)) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(new File(dir, "d.mp3").exists());
        assertEquals("song.mp3", ((TextView) row(list, 4).findViewById(IdRes.file_name)).getText().toString());
        assertEquals(List.of(), errors);
    }

    @Test
    public void renameDialogShowsWholeNameWithHash() throws Exception {
        // The new file's modification time is the current time, far above the 1,008,000 ms of
        // h.xyz, so it sorts first.
        new File(dir, "clip #1.xyz").createNewFile();   // newest: the first of the others
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        menu(list, 0, IdRes.rename);
        // The rename field shows the whole name, including the '#' and the extension.
        assertEquals("clip #1.xyz", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void shareSendsContentUri() {
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        // Row 3 is e.pdf; its share intent carries the content URI in EXTRA_STREAM.
        menu(list, 3, IdRes.share);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertProvided(share, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copyPathPutsItOnClipboard() {
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        // The path item opens a dialog, and confirming it copies the full path of e.pdf.
        menu(list, 3, IdRes.downloadpath);
        press(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(new File(dir, "e.pdf").getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteOneAfterConfirming() {
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        menu(list, 3, IdRes.delete_file);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "e.pdf").exists());
        // The deleted row leaves the list as well as the disk.
        assertEquals(List.of("h.xyz", "g.zip", "f.apk", "d.mp3"), names(list));
    }

    @Test
    public void selectSeveralByTappingRowsAndDelete() {
        FilesListActivity list = openTile(openDownloads(), IdRes.others);
        // The first click on deleteView turns on selection mode, so row taps select rows instead
        // of opening them; the second click asks to delete the selection.
        list.deleteView.performClick();   // selection mode
        row(list, 0).performClick();
        row(list, 2).performClick();
        // selectedPaths keeps tap order: rows 0 and 2 are h.xyz and f.apk.
        assertEquals(List.of(new File(dir, "h.xyz").getPath(), new File(dir, "f.apk").getPath()), list.adapter.selectedPaths);
        list.deleteView.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("g.zip", "e.pdf", "d.mp3"), names(list));
        assertFalse(new File(dir, "h.xyz").exists());
    }

    /** Swipes across the viewer's window over its pager by touch, a page to the left (dx < 0) or right. */
    static void swipe(PhotoViewDialog viewer, int dx) {
        int[] at = new int[2];
        viewer.viewPager.getLocationInWindow(at);
        // Starts half a swipe before the pager's centre so the gesture is centred on it, e.g.
        // width 1080 and dx -810 go from x 945 to x 135.
        float x = at[0] + viewer.viewPager.getWidth() / 2f - dx / 2f, y = at[1] + viewer.viewPager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = viewer.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 30 ms apart, then the finger lifts at 330 ms; a second of looper time lets the
        // page settle before the counter is read.
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void imageViewerPagesByTouchSharesAndDeletes() throws Exception {
        new File(dir, "i.jpg").createNewFile();   // newest: the first of three images
        FilesListActivity list = openTile(openDownloads(), IdRes.images);
        row(list, 0).performClick();
        PhotoViewDialog viewer = (PhotoViewDialog) ShadowDialog.getLatestDialog();
        idle();
        // The images are i.jpg, c.jpg and b.jpg, so the first shows as 1 of 3.
        assertEquals("1/3", viewer.counterView.getText().toString());
        int width = viewer.viewPager.getWidth();
        // The pager fills the window width, and each swipe below covers three quarters of it.
        assertEquals(viewer.getWindow().getDecorView().getWidth(), width);
        swipe(viewer, -width * 3 / 4);
        assertEquals("2/3", viewer.counterView.getText().toString());
        swipe(viewer, -width * 3 / 4);
        assertEquals("3/3", viewer.counterView.getText().toString());
        // Swiping back lands on page 2, c.jpg, so the delete below removes c.jpg and keeps the
        // other two images.
        swipe(viewer, width * 3 / 4);
        assertEquals("2/3", viewer.counterView.getText().toString());
        assertTrue(viewer.isShowing());
        viewer.findViewById(IdRes.share).performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertProvided(share, share.getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(IdRes.delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "c.jpg").exists());
        assertTrue(new File(dir, "b.jpg").exists() && new File(dir, "i.jpg").exists());
        assertEquals(2, viewer.imageUrls.size());
    }
}
