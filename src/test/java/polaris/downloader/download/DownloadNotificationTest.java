/*
 * Drives a download through LocalDownloads' throttled local server, then reads the notification
 * that DownloadNotifier's manager posted for the task and checks what a tap does in each state.
 * setUp builds a fresh LocalDownloads for every test, which starts the app, and tearDown shuts its
 * server down. A test starts a download, waits in await until the notification reaches the wanted
 * state, inflates or fires it, and then checks the activity started, the task's status, the
 * server's requests or the bytes on disk. await keeps idling the main looper, so work the download
 * threads post there runs while the test waits.
 */
package polaris.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static polaris.downloader.download.LocalDownloads.await;
import static polaris.downloader.download.LocalDownloads.task;
import static polaris.downloader.download.LocalDownloads.text;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import app.download.DownloadNotifier;
import app.util2.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.videoplayer.VideoPlayerActivity;

/** Part 7: the download notifications from the app's start, and what a tap on each does. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {
    /**
     * The shared app and server; a new one is built for each test, so no download or request count
     * carries over.
     */
    private LocalDownloads local;

    @Before
    public void setUp() throws Exception {
        local = new LocalDownloads();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the test's server and releases its port before the next test starts its own.
        local.server.shutdown();
    }

    /** The notification posted for the test's download, laid out as the shade shows it. */
    private static Notification notification() {
        // The notification id is the task id plus 4096, so task 1 posts as 4097; the long id is
        // cast to int. This returns null while the manager has no task yet, so await can poll it
        // from the start.
        return task() == null ? null : shadowOf(DownloadNotifier.notificationManager).getNotification((int) task().id + 4096);
    }

    private static View shown(Notification n) {
        // Inflates the RemoteViews into a real View, so its children can be found by id and
        // clicked as in the shade.
        return n.contentView.apply(RuntimeEnvironment.getApplication(), null);
    }

    private static void tap(Notification n) throws Exception {
        // Fires the tap's PendingIntent, then runs whatever that posted on the main looper, so its
        // effect is visible right after the call.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Pops the oldest activity start that has not been read yet, so each call consumes one
        // intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void progressNotificationOpensDownloadsPageAndTapPauses() throws Exception {
        local.download("/slow.mp4", "slow.mp4");
        // FLAG_NO_CLEAR marks the notification as the ongoing one that is shown while bytes are
        // still coming in.
        await(() -> notification() != null && (notification().flags & Notification.FLAG_NO_CLEAR) != 0);
        // Only the icon area is clicked here, not the notification body; the body's tap is tested
        // separately below.
        shown(notification()).findViewById(IdRes.notification_icon_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = nextStarted();
        assertEquals(FilesActivity.class.getName(), page.getComponent().getClassName());
        // The default of 0 makes this fail when the TAB_INDEX extra is missing, not only when it
        // is wrong.
        assertEquals(1, page.getIntExtra("TAB_INDEX", 0));
        tap(notification());
        // Waits for both the task's status and the label, because the notification is redrawn
        // after the status changes.
        await(() -> task().status == 4 && "Paused".contentEquals(text(shown(notification()), IdRes.notification_text_left)));
        // The 400,000-byte body comes at about 160 KB/s, so it takes roughly 2.4 s; a smaller
        // count proves the tap stopped the transfer part way.
        assertTrue(task().downloadedSize < local.body.length);
    }

    @Test
    public void pausedNotificationTapResumes() throws Exception {
        local.download("/slow.mp4", "slow.mp4");
        await(() -> notification() != null && (notification().flags & Notification.FLAG_NO_CLEAR) != 0);
        tap(notification());
        // A paused notification drops FLAG_NO_CLEAR, so the second tap hits the paused version and
        // not the progress one.
        await(() -> task().status == 4 && (notification().flags & Notification.FLAG_NO_CLEAR) == 0);
        tap(notification());
        await(() -> task().status == 8);
        // One request for the first part and one for the resumed part; a restart from zero would
        // add more requests or send no Range header.
        assertEquals(2, local.server.getRequestCount());
        // Requests are taken in arrival order, so the first one (the initial GET) is skipped and
        // the resumed one is checked.
        local.server.takeRequest();
        assertTrue(local.server.takeRequest().getHeader("Range").startsWith("bytes="));
        // The saved file matches the body byte for byte only if the resumed part was appended at
        // the offset where the pause left off.
        assertArrayEquals(local.body, Files.readAllBytes(new File(PathUtils.resolveDirectory(""), "slow.mp4").toPath()));
    }

    @Test
    public void doneNotificationTapOpensTheFile() throws Exception {
        local.download("/clip.mp4", "clip.mp4");
        // Status 8 can be reached before the notification's label is redrawn, so both are awaited
        // before the tap.
        await(() -> notification() != null && task().status == 8 && "Download complete".contentEquals(text(shown(notification()), IdRes.notification_text_left)));
        tap(notification());
        Intent open = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getData().getPath().endsWith("/clip.mp4"));
    }

    @Test
    public void failedNotificationTapRetries() throws Exception {
        local.download("/missing", "missing.bin");
        // /missing answers 404, so the task ends in status 16 without any further request.
        await(() -> notification() != null && task().status == 16);
        // With exactly one request before the tap, the second request awaited below can only come
        // from the retry tap.
        assertEquals(1, local.server.getRequestCount());
        tap(notification());
        await(() -> local.server.getRequestCount() == 2);
    }
}
