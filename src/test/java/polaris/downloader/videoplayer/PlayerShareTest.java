/*
 * Plays a downloaded video through the real UI path: a clip in a fresh download folder, the
 * downloads page, the Videos tile and the first row. The VideoPlayerActivity is then built from
 * the intent that tap started. The test presses the player's share and open-with buttons and
 * inspects the intent wrapped inside each started chooser.
 */
package polaris.downloader.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import polaris.downloader.BrowserApp;
import polaris.downloader.filesmanager.FilesTest;
import polaris.downloader.filesmanager.sub.FilesListActivity;
import polaris.downloader.support.IdRes;

/** The player's share and open-with buttons, on a video opened from the files list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerShareTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void shareAndOpenWithSendContentUriWithType() throws Exception {
        // Trampoline runs io work at once, so the file list is loaded before its first row is
        // read; tearDown restores the real scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        dir.mkdirs();
        new File(dir, "clip.mp4").createNewFile();
        BrowserApp.instance.appSettings.setDownloadPath(dir.getPath());
        FilesListActivity videos = FilesTest.openTile(FilesTest.openDownloads(), IdRes.videos);
        FilesTest.row(videos, 0).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, start).setup().get();

        player.findViewById(IdRes.tool_share).performClick();
        // The started activity is a chooser; the actual share intent is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI from the app's own provider, not a file path.
        assertEquals("content://polaris.downloader.provider", stream.getScheme() + "://" + stream.getAuthority());
        assertEquals("video/*", share.getType());

        player.findViewById(IdRes.tool_open).performClick();
        Intent open = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Open-with passes the same URI as its data and grants read permission so that the
        // receiving app can open it.
        assertEquals(stream, open.getData());
        assertEquals("video/*", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
