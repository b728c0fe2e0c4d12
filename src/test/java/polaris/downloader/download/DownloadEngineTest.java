package polaris.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.util2.PathUtils;
import download.store.DownloadWrapper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import polaris.downloader.MainActivity;

/** The download engine from the app's start: the stream dialog's hand-on, served by a local MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private MockWebServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowStatFs.registerStats(PathUtils.resolveDirectory(""), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    /** Hands a download on as the stream dialog does. */
    private void download(String path, String name) {
        String url = server.url(path).toString();
        new DownloadTask3(activity, new Request(Uri.parse(url), "http://localhost/page"), url, null, null, -1, name).scheduleStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The stored status of the row saved to name, or -1. */
    private static int status(String name) {
        SQLiteDatabase db = DownloadWrapper.getInstance().getWritableDb();
        try (Cursor c = db.rawQuery("select status from downloads where file like ?", new String[] {"%/" + name})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void plainFileIsSavedByteEqualAndRowDone() throws Exception {
        byte[] body = bytes(300_000);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).setHeader("Content-Type", "application/octet-stream"));
        download("/file.bin", "file.bin");
        await(() -> status("file.bin") == 200);
        File f = new File(PathUtils.resolveDirectory(""), "file.bin");
        assertArrayEquals(body, Files.readAllBytes(f.toPath()));
    }
}
