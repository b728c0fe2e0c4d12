package polaris.downloader.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util2.PathUtils;
import download.store.DownloadWrapper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import polaris.downloader.MainActivity;

/**
 * What the screen and notification tests share: the app started on Wi-Fi with room on disk, and a
 * local server whose files answer Range requests, slowly enough to act while they download.
 */
final class LocalDownloads extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    final byte[] body = new byte[400_000];
    final MainActivity activity;

    LocalDownloads() throws IOException {
        // The engine's singletons outlive a test; the next test's app builds its own.
        DownloadManager2.instance = null;
        DownloadWrapper.instance = null;
        new Random(1).nextBytes(body);
        server.setDispatcher(this);
        server.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowStatFs.registerStats(PathUtils.resolveDirectory(""), 100_000, 100_000, 100_000);
    }

    /** /missing answers 404; any other path serves body from the requested offset at 160 KB/s. */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().equals("/missing")) {
            return new MockResponse().setResponseCode(404);
        }
        String range = request.getHeader("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        MockResponse response = new MockResponse().setHeader("Content-Type", "video/mp4")
                .setBody(new Buffer().write(body, from, body.length - from))
                .throttleBody(8192, 50, TimeUnit.MILLISECONDS);
        return range == null ? response : response.setResponseCode(206)
                .setHeader("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
    }

    /** Hands a download on as the stream dialog does. */
    void download(String path, String name) {
        String url = server.url(path).toString();
        new DownloadTask3(activity, new Request(Uri.parse(url), "http://localhost/page"), url, null, null, -1, name).scheduleStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The task the manager holds for the one download of a test, or null before it is added. */
    static DownloadTask2 task() {
        java.util.Map.Entry<Long, DownloadTask2> first = DownloadManager2.getInstance().tasks.firstEntry();
        return first == null ? null : first.getValue();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The main looper's clock moves on with the wall clock, so posted frames (layout) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static CharSequence text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
