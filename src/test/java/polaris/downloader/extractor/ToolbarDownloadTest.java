/*
 * Checks MainActivity's toolbar buttons. The download button opens the stream dialog on a page an
 * extractor handles, and a no-video dialog on any other page. The help button starts
 * HelpTransActivity. Pages come from ExtractorsTest's server, the IO, single and main-thread
 * schedulers run inline, and the media read permissions are granted up front.
 */
package polaris.downloader.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.webkit.WebView;

import app.download.video.VideoDownloadDialog;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import polaris.downloader.HelpTransActivity;
import polaris.downloader.MainActivity;
import polaris.downloader.support.IdRes;

/** The toolbar's download and guide buttons, as the app joins them; pages come from ExtractorsTest's local server. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarDownloadTest {
    @Before
    public void setUp() throws Exception {
        new ExtractorsTest().serve();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Besides IO and main thread, the single scheduler is also made inline here.
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Grants the three media read permissions to the app so checks for them pass during these
        // tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Opens url in the current tab and finishes its load as the WebView would; returns the activity. */
    private static MainActivity load(String url) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.openUrl(url);
        WebView web = a.getTabsManager().currentTab.webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // No looper idle follows the click; callers read the latest dialog straight after it,
        // relying on the inline schedulers.
        a.findViewById(IdRes.fab_no_download).performClick();
        return a;
    }

    @Test
    public void downloadButtonShowsStreamsOfSupportedPage() {
        ExtractorsTest.PAGES.put("/video-cd34/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/l.mp4');"
                + "p.setVideoUrlHigh('http://localhost/h.mp4');");
        MainActivity a = load("http://www.xnxx.com/video-cd34/clip");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VideoDownloadDialog && d.isShowing());
        // The two streams are the Low and High URLs set by the page script.
        assertEquals(2, ((VideoDownloadDialog) d).videoInfo.getStreams().size());
    }

    @Test
    public void downloadButtonOnUnsupportedPageSaysNoVideo() {
        // No PAGES entry is registered for this path, so the page offers no streams.
        load("http://localhost/plain");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The shown dialog holds the no_video_text view.
        assertNotNull(d.findViewById(IdRes.no_video_text));
    }

    @Test
    public void guideOpensFromToolbar() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(IdRes.help).performClick();
        // The shadow records the intent the click started without launching it, so the target
        // class is read from its component.
        assertEquals(HelpTransActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
