package polaris.downloader.download;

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

import androidx.appcompat.app.AlertDialog;
import app.util2.PathUtils;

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
        local.server.shutdown();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps Downloads in the main screen's bottom bar and returns the downloading screen. */
    private DownloadingFragment openDownloads() {
        local.activity.findViewById(IdRes.menu_download).performClick();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return files.downloadsFragment;
    }

    private static View row(DownloadingFragment screen) {
        return screen.recyclerView.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void runningDownloadIsListedThenDeletedFromItsRowMenu() throws Exception {
        DownloadingFragment screen = openDownloads();
        local.download("/slow.mp4", "slow.mp4");
        await(() -> row(screen) != null && ((ProgressBar) row(screen).findViewById(IdRes.progress)).getSecondaryProgress() > 0);
        assertEquals("slow.mp4", text(row(screen), IdRes.name).toString());
        assertTrue(text(row(screen), IdRes.status).toString().endsWith("/s"));

        row(screen).findViewById(IdRes.more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("POPUP " + popup);
        ListView items = popup instanceof ListView ? (ListView) popup : (ListView) ((android.view.ViewGroup) popup).getChildAt(0);
        items.performItemClick(null, 2, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.adapter.getItemCount() == 0 && task() == null);
        assertEquals(1003, screen.emptyLayout.status);
        assertEquals(0, new File(PathUtils.resolveDirectory("")).list((dir, name) -> name.startsWith("slow.mp4")).length);
    }

    @Test
    public void finishedFileOpensFromItsCategoryTile() throws Exception {
        local.download("/clip.mp4", "clip.mp4");
        await(() -> task() != null && task().status == 8);
        DownloadingFragment screen = openDownloads();
        assertEquals("Videos", screen.videosCategory.nameView.getText().toString());
        assertTrue(screen.videosCategory.countView.getText().toString().startsWith("1 files"));

        screen.videosCategory.performClick();
        FilesListActivity list = Robolectric.buildActivity(FilesListActivity.class, nextStarted()).setup().get();
        list.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getData().getPath().endsWith("/clip.mp4"));
    }
}
