/*
 * Opens the downloading screen the way a user reaches it, by tapping the bottom bar on the main
 * screen and building the FilesActivity that the tap asked for, then works its rows and tiles
 * while LocalDownloads' server streams files slowly. The tests check rows that appear for running
 * downloads, deletion from a row's menu, pause and resume by tapping a row's icon, and opening a
 * finished file from its category tile. Row views come from the RecyclerView's layout manager and
 * exist only after layout, so each check polls through await, which also advances the main looper.
 * Resumed requests are matched to their rows by URL path to check their Range headers.
 */
package polaris.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static polaris.downloader.download.LocalDownloads.await;
import static polaris.downloader.download.LocalDownloads.task;
import static polaris.downloader.download.LocalDownloads.text;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import androidx.appcompat.app.AlertDialog;
import app.util2.PathUtils;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.filesmanager.sub.FilesListActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.videoplayer.VideoPlayerActivity;

/** Part 6: the downloading screen, reached from the app's start through the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingScreenTest {
    private LocalDownloads local;

    @Before
    public void setUp() throws Exception {
        local = new LocalDownloads();
    }

    @After
    public void tearDown() throws Exception {
        // Releases the server's port before the next test's LocalDownloads starts a new one.
        local.server.shutdown();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps Downloads in the main screen's bottom bar and returns the downloading screen. */
    private DownloadingFragment openDownloads() {
        // The bottom-bar tap only records an activity start; Robolectric does not launch it, so
        // the test builds FilesActivity from the intent it took.
        local.activity.findViewById(IdRes.menu_download).performClick();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, nextStarted()).setup().get();
        // Runs the posts that setup left on the main looper, so the fragment is attached and its
        // list is laid out before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        return files.downloadsFragment;
    }

    private static View row(DownloadingFragment screen) {
        // findViewByPosition gives null until the first row is laid out, which is why callers wrap
        // it in await.
        return screen.recyclerView.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void runningDownloadIsListedThenDeletedFromItsRowMenu() throws Exception {
        DownloadingFragment screen = openDownloads();
        local.download("/slow.mp4", "slow.mp4");
        // A secondary progress above zero means bytes have arrived, so the name and speed texts
        // are filled in.
        await(() -> row(screen) != null && ((ProgressBar) row(screen).findViewById(IdRes.progress)).getSecondaryProgress() > 0);
        assertEquals("slow.mp4", text(row(screen), IdRes.name).toString());
        // The status line ends in a per-second speed while the download runs.
        assertTrue(text(row(screen), IdRes.status).toString().endsWith("/s"));

        row(screen).findViewById(IdRes.more).performClick();
        // The row's more button opens a popup menu; Robolectric keeps the last popup window shown,
        // from which the test takes its list.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("POPUP " + popup);
        // The popup's content view is either the menu list itself or a container whose first child
        // is that list.
        ListView items = popup instanceof ListView ? (ListView) popup : (ListView) ((android.view.ViewGroup) popup).getChildAt(0);
        // Position 2 is the row-menu entry this test uses to delete the row; it is followed by a
        // confirm dialog.
        items.performItemClick(null, 2, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the screen's row and the manager's task must be gone, so the deletion reached the
        // engine as well as the list.
        await(() -> screen.adapter.getItemCount() == 0 && task() == null);
        assertEquals(1003, screen.emptyLayout.status);
        // Matching names that start with slow.mp4 catches the file under any suffix, so a partial
        // file left behind would also fail the test.
        assertEquals(0, new File(PathUtils.resolveDirectory("")).list((dir, name) -> name.startsWith("slow.mp4")).length);
    }

    @Test
    public void deletingAFinishedAndARunningDownloadTogetherRemovesTheRunningRow() throws Exception {
        local.download("/clip.mp4", "clip.mp4");
        // The first download finishes before the screen opens, so only the second one is a running
        // row.
        await(() -> task() != null && task().status == 8);
        DownloadingFragment screen = openDownloads();
        local.download("/slow.mp4", "slow.mp4");
        // One item, even though the manager holds two tasks: this screen lists only the download
        // that is still running.
        await(() -> screen.adapter.getItemCount() == 1);
        // Deleted as the delete dialog's Yes does it, with the finished download (not listed on this
        // screen) first.
        DownloadManager2.getInstance().deleteTasks(new long[]{task().id, ((DownloadTask2) screen.adapter.items.get(0)).id}, true);
        // The running row must disappear even though a finished task that the screen does not list
        // comes first in the ids passed to deleteTasks.
        await(() -> screen.adapter.getItemCount() == 0);
    }

    /** Taps the status icon of each row, as a user pauses or continues it. */
    private static void tapEachRow(DownloadingFragment screen) {
        // Goes by adapter position, so every row must already be laid out; a row that is not yet
        // laid out gives null and the click throws.
        for (int i = 0; i < screen.adapter.getItemCount(); i++) {
            screen.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(IdRes.status_icon).performClick();
        }
    }

    @Test
    public void tappedRunningRowsPauseAndTappedAgainContinueFromTheirBytes() throws Exception {
        local.download("/first.mp4", "first.mp4");
        local.download("/second.mp4", "second.mp4");
        DownloadingFragment screen = openDownloads();
        // Waiting for both rows to be laid out and both GETs to reach the server makes the taps
        // pause downloads that are really transferring.
        await(() -> screen.adapter.getItemCount() == 2 && screen.recyclerView.getChildCount() == 2 && local.server.getRequestCount() == 2);
        // A copy is taken because the adapter's list shrinks as downloads finish, while the checks
        // below still need every task.
        List<DownloadTask2> rows = new ArrayList<>(screen.adapter.items);
        tapEachRow(screen);
        // The status is read from the manager by id, since the copied tasks may not be the
        // instances the manager updates.
        await(() -> rows.stream().allMatch(t -> DownloadManager2.getInstance().findTask(t.id).status == 4));
        // A moment for the paused rows to settle, as they do before a user taps again.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        tapEachRow(screen);
        // Finished downloads leave this screen, so an empty adapter means both resumed downloads
        // completed.
        await(() -> screen.adapter.getItemCount() == 0);
        List<RecordedRequest> asked = new ArrayList<>();
        // Drains every recorded request in arrival order, so each file's first request comes
        // before its resumed one.
        for (int i = local.server.getRequestCount(); i > 0; i--) asked.add(local.server.takeRequest());
        for (DownloadTask2 row : rows) {
            assertArrayEquals(local.body, Files.readAllBytes(new File(row.filePath).toPath()));
            List<String> ranges = new ArrayList<>();
            // Requests are matched by URL path; String.valueOf turns a missing Range header into
            // the text "null".
            for (RecordedRequest r : asked) if (row.url.endsWith(r.getPath())) ranges.add(String.valueOf(r.getHeader("Range")));
            assertEquals(2, ranges.size());
            assertEquals("null", ranges.get(0));
            // Each resumed request must ask from a nonzero offset to the last byte, for example
            // bytes=163840-399999 for the 400,000-byte body.
            assertTrue(ranges.get(1), ranges.get(1).matches("bytes=[1-9]\\d*-" + (local.body.length - 1)));
        }
    }

    @Test
    public void finishedFileOpensFromItsCategoryTile() throws Exception {
        local.download("/clip.mp4", "clip.mp4");
        await(() -> task() != null && task().status == 8);
        DownloadingFragment screen = openDownloads();
        // The category tile counts the finished clip saved earlier in this test, so it shows one
        // file.
        assertEquals("Videos", screen.videosCategory.nameView.getText().toString());
        assertTrue(screen.videosCategory.countView.getText().toString().startsWith("1 files"));

        screen.videosCategory.performClick();
        // As with the bottom bar, the tile's tap only records the start of FilesListActivity, so
        // the test builds it from that intent.
        FilesListActivity list = Robolectric.buildActivity(FilesListActivity.class, nextStarted()).setup().get();
        // The only listed file is the clip; tapping its row should open it in the video player.
        list.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getData().getPath().endsWith("/clip.mp4"));
    }
}
