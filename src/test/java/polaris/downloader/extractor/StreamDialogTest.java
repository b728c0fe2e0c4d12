/*
 * Drives the video download dialog end to end under Robolectric. Each test registers a script body
 * for a page path and opens that page in a fresh MainActivity. It then fires the page-finished
 * callback, taps the download button and works the dialog's stream rows. Schedulers are swapped
 * for trampoline so extraction and UI updates run inline on the test thread. The finished download
 * is read back through LinkDownloadTest.awaitRow as a list of file name, stream URL and page URL.
 */
package polaris.downloader.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.download.video.StreamViewHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.download.video.VideoDownloadDialog;
import polaris.downloader.MainActivity;
import polaris.downloader.download.LinkDownloadTest;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The stream dialog the toolbar opens on a sniffed page, down to the download manager's row;
 * pages come from ExtractorsTest's local server.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamDialogTest {
    @Before
    public void setUp() throws Exception {
        // Starts the local server that answers page requests from ExtractorsTest.PAGES; each test
        // adds its own entry before opening the page.
        new ExtractorsTest().serve();
        // Trampoline runs the scheduled work at once on the calling thread, so the extraction
        // result is already there when open() reads the latest dialog.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LinkDownloadTest.deviceReady(true);
    }

    /** Loads url in the current tab, lets it be sniffed and taps the download button. */
    private static VideoDownloadDialog open(String url) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.openUrl(url);
        WebView web = a.getTabsManager().currentTab.webView;
        // The shadow WebView loads nothing by itself, so the client's onPageFinished is called by
        // hand; without it the page is never sniffed and the button would not open the stream
        // dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        a.findViewById(IdRes.fab_no_download).performClick();
        // Drains posted main-thread work so the dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoDownloadDialog) ShadowDialog.getLatestDialog();
    }

    /** The holder of the i-th row on screen. */
    private static StreamViewHolder row(VideoDownloadDialog d, int i) {
        // Idles first so the list has children; i is a position among the children on screen, and
        // the holder is read from the child's tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (StreamViewHolder) d.streamList.getChildAt(i).getTag();
    }

    /**
     * Each step fetches the row again through row(), which idles the looper, so every click goes
     * to the view currently bound to position i.
     */
    private static void rename(VideoDownloadDialog d, int i, String name) {
        row(d, i).renameButton.performClick();
        row(d, i).titleField.setText(name);
        row(d, i).renameOkButton.performClick();
    }

    @Test
    public void twoStreamsTickOneRenameItAndDownload() {
        ExtractorsTest.PAGES.put("/video-ef56/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/l.mp4');"
                + "p.setVideoUrlHigh('http://localhost/h.mp4');");
        VideoDownloadDialog d = open("http://www.xnxx.com/video-ef56/clip");
        // With two streams and none ticked the button starts unclickable; the default title is the
        // format with the quality in parentheses, plus the extension.
        assertFalse(d.downloadButton.isClickable());
        assertEquals("mp4 (Low).mp4", row(d, 0).titleField.getText().toString());
        row(d, 1).selectBox.performClick();
        assertTrue(d.downloadButton.isClickable());
        rename(d, 1, "high one");
        assertEquals("high one.mp4", row(d, 1).titleField.getText().toString());
        d.downloadButton.performClick();
        // The download row lists the renamed file, the High stream's URL and the page it came
        // from.
        assertEquals("[high one.mp4, http://localhost/h.mp4, http://www.xnxx.com/video-ef56/clip]", LinkDownloadTest.awaitRow("http://localhost/h.mp4"));
    }

    @Test
    public void rowRecycledForAnotherStreamShowsThatStream() {
        ExtractorsTest.PAGES.put("/video-kl12/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/l.mp4');"
                + "p.setVideoUrlHigh('http://localhost/h.mp4');");
        VideoDownloadDialog d = open("http://www.xnxx.com/video-kl12/clip");
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the adapter for position 1 while passing row 0's view to be reused, as a ListView
        // does on scroll; the reused holder must show the High stream, not the Low one it held.
        View shown = d.streamList.getAdapter().getView(1, d.streamList.getChildAt(0), d.streamList);
        assertEquals("mp4 (High).mp4", ((StreamViewHolder) shown.getTag()).titleField.getText().toString());
    }

    @Test
    public void oneStreamDownloadsUnderTheShownName() {
        ExtractorsTest.PAGES.put("/video-gh78/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/only.mp4');");
        VideoDownloadDialog d = open("http://www.xnxx.com/video-gh78/clip");
        // With a single stream the button is clickable without ticking anything, and the rename
        // changes the name the download is saved under.
        assertTrue(d.downloadButton.isClickable());
        rename(d, 0, "kept");
        d.downloadButton.performClick();
        assertEquals("[kept.mp4, http://localhost/only.mp4, http://www.xnxx.com/video-gh78/clip]", LinkDownloadTest.awaitRow("http://localhost/only.mp4"));
    }

    @Test
    public void emptyNameIsRefused() {
        ExtractorsTest.PAGES.put("/video-ij90/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/e.mp4');");
        VideoDownloadDialog d = open("http://www.xnxx.com/video-ij90/clip");
        // Confirming an empty name shows the name_empty_prompt toast and leaves the row in editing
        // mode.
        rename(d, 0, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.name_empty_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(row(d, 0).editing);
    }
}
