/*
 * Checks each way a page hands a download to the app: the WebView's download listener, a
 * long-pressed link, a long-pressed image, and data: images. Each path must reach the
 * single-download dialog and then a row in the downloads database. setUp resets the engine
 * singletons, marks the device ready without storage permission, starts the main activity and
 * opens a page on a local MockWebServer. That server names each file in Content-Disposition from
 * its path, or passes on a disposition given in the query, and always returns six bytes. Tests use
 * awaitDialog to wait until the dialog shows after its header fetch, and awaitRow to read back the
 * saved file name, URI and page. tearDown waits until no download in the database is still under
 * way before it shuts the server down.
 */
package polaris.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.download.video.SingleDownloadDialog;
import app.util2.PathUtils;
import database.DownloadDbHelper;
import download.store.DownloadWrapper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import polaris.downloader.MainActivity;
import polaris.downloader.support.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/** Downloads a page's WebView hands on and long-pressed links and images, down to the download manager's row. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    /**
     * Both storage permissions are granted or requested as one set; the permission-result test
     * passes them back in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Started in setUp on a free port, so the URLs tests build with server.url only work after
     * setUp.
     */
    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private WebView web;

    /**
     * A device as a user has it: on wifi (no mobile-data prompt), with free space, and its own
     * downloads database (Robolectric keeps the app's statics from the test before).
     */
    public static void deviceReady(boolean grantStorage) {
        DownloadWrapper.getInstance().first = null;
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An active, connected Wi-Fi network, so no mobile-data prompt comes between the tap and
        // the dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Registers free blocks at the filesystem root, so the app's space check before a download
        // passes.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // The media-read permissions are granted together with the legacy storage pair, so the
        // check passes whichever set the app asks for.
        if (grantStorage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        }
    }

    /** The download manager's row for uri, as [file name, uri, page], once it is written (null after 10 s). */
    public static String awaitRow(String uri) {
        // Polls for up to 10 s, re-reading the table every 50 ms, because the row is written off
        // the test's thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            // Idling first lets main-thread posts, such as the dialog's own work, run before each
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // A new helper and cursor are opened on each pass and closed by try-with-resources, so
            // no handle stays open between polls.
            try (DownloadDbHelper db = new DownloadDbHelper(RuntimeEnvironment.getApplication());
                 Cursor c = db.getReadableDatabase().rawQuery("SELECT file, uri, website FROM downloads WHERE uri = ?", new String[]{uri})) {
                if (c.moveToFirst()) {
                    // Only the file's name is kept, not its directory, so callers can compare
                    // against a fixed text such as [report.pdf, url, page].
                    return Arrays.asList(new File(c.getString(0)).getName(), c.getString(1), c.getString(2)).toString();
                }
            } catch (android.database.sqlite.SQLiteException creating) {
                // The app's helper is creating the tables at this moment: look again.
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /** The single-download dialog, once the header fetch behind it is done (null after 10 s). */
    private static SingleDownloadDialog awaitDialog() throws InterruptedException {
        // The sleep sits in the loop's update clause, so the first check runs at once and later
        // ones come 50 ms apart.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing SingleDownloadDialog counts; any other latest dialog is ignored and
            // the loop keeps polling.
            if (d instanceof SingleDownloadDialog && d.isShowing()) {
                return (SingleDownloadDialog) d;
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so a path like /get?id=7 is named get?id=7
                // unless a disposition is given.
                String name = request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
                // A disposition in the query overrides the path-based one, which lets a test have
                // the served headers carry the same name the WebView reported.
                String disposition = request.getRequestUrl().queryParameter("disposition");
                return new MockResponse().setHeader("Content-Disposition", disposition != null ? disposition
                        : "attachment; filename=\"" + name + "\"").setBody("123456");
            }
        });
        server.start();
        // The engine's singletons outlive a test; the next test's app builds its own (its fresh
        // database numbers downloads from 1 again, which the old engine already holds).
        DownloadManager2.instance = null;
        DownloadWrapper.instance = null;
        // Storage starts out not granted, so the first test can see the permission request before
        // any dialog; the other tests grant it themselves.
        deviceReady(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's page URL is what the database stores as each download's website, the third
        // field awaitRow returns.
        activity.openUrl(server.url("/page.html").toString());
        web = activity.getTabsManager().currentTab.webView;
    }

    @After
    public void tearDown() throws Exception {
        // A download still on its way when the server goes keeps retrying into the next test, where
        // its id names that test's own row: the test's downloads end first. (Opened read-only, so
        // the app's own helper stays the one that creates the tables.)
        File db = RuntimeEnvironment.getApplication().getDatabasePath("downloads.db");
        // Loops only while the database file exists, so a test that never wrote a download ends at
        // once, and it gives up after 10 s.
        for (long end = System.currentTimeMillis() + 10000; db.exists() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = d.rawQuery("SELECT _id FROM downloads WHERE status < 200", null)) {
                if (c.getCount() == 0) {
                    break;
                }
            } catch (android.database.sqlite.SQLiteException creating) {
                // As in awaitRow.
            }
        }
        server.shutdown();
    }

    private void longPress(int type, String extra) {
        // Sets what the WebView's getHitTestResult returns, which the long-click listener reads to
        // decide what was pressed.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // Robolectric's WebView has no engine to turn a press into performLongClick: call its listener as that does.
        shadowOf(web).getOnLongClickListener().onLongClick(web);
    }

    @Test
    public void webViewDownloadAsksForStorageThenSavesUnderTheDispositionName() throws Exception {
        String url = server.url("/get?id=7").toString();
        // A disposition name and a content length of 6 are passed in, so the dialog needs neither
        // a name from the URL nor a size fetch.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA", "attachment; filename=\"report.pdf\"", "application/pdf", 6);
        // Without storage permission no dialog opens yet; the download waits on the permission
        // request.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric shows no system prompt, so the result is delivered by hand with request code
        // 1.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        SingleDownloadDialog d = awaitDialog();
        // The size comes from the length of 6 passed to the listener and is shown as 6 B.
        assertEquals("6 B", d.sizeText.getText().toString());
        d.findViewById(IdRes.download_button).performClick();
        // The row is named from the disposition, not from get?id=7, and records the page the
        // download came from.
        assertEquals("[report.pdf, " + url + ", " + server.url("/page.html") + "]", awaitRow(url));
        // The known size needs no HEAD (the download's own GET may have gone out by now).
        for (int i = server.getRequestCount(); i > 0; i--) {
            assertEquals("GET", server.takeRequest().getMethod());
        }
    }

    @Test
    public void webViewDownloadWithoutDispositionIsNamedFromItsUrl() throws Exception {
        deviceReady(true);
        String url = server.url("/media/song.mp3").toString();
        // No disposition and a length of 0, so both the name and the size have to come from the
        // URL and the server.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA", null, "audio/mpeg", 0);
        awaitDialog().findViewById(IdRes.download_button).performClick();
        assertEquals("[song.mp3, " + url + ", " + server.url("/page.html") + "]", awaitRow(url));
    }

    @Test
    public void webViewDownloadWithoutANameIsRenamedFromTheEncodedDispositionName() throws Exception {
        deviceReady(true);
        // With a language tag, which the engine's shortcut for filename*=UTF-8'' passes on as it is.
        String disposition = "attachment; filename*=UTF-8'en'na%C3%AFve.pdf";
        // The disposition goes into the query so the server's response carries the same encoded
        // name when the file is fetched.
        String url = server.url("/").newBuilder().addQueryParameter("disposition", disposition).build().toString();
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA", disposition, "application/pdf", 6);
        awaitDialog().findViewById(IdRes.download_button).performClick();
        // The row is written as downloadfile.pdf, then renamed once the file's headers arrive.
        String row = awaitRow(url);
        // Keeps re-reading for up to 10 s while the row still has its placeholder name, since the
        // rename comes only after the file's headers arrive.
        for (long end = System.currentTimeMillis() + 10000; row.startsWith("[downloadfile") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            row = awaitRow(url);
        }
        // The percent-encoded UTF-8 bytes are decoded into the ï, even though a language tag sits
        // between the quotes.
        assertEquals("[naïve.pdf, " + url + ", " + server.url("/page.html") + "]", row);
    }

    @Test
    public void entityInTheUrlNameCannotPutAnUnsafeCharacterInTheSavedName() throws Exception {
        deviceReady(true);
        // The last path segment holds an HTML entity in place of a character that must not be in a
        // file name.
        String url = server.url("/files/a&lt;b.zip").toString();
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA", null, "application/zip", 0);
        // The expected name has a single underscore where the four-character entity stood.
        assertEquals("a_b.zip", awaitDialog().fileName);
    }

    @Test
    public void longPressedLinkAndImageOpenTheirDialog() throws Exception {
        deviceReady(true);
        String link = server.url("/files/archive.zip").toString();
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        awaitDialog().findViewById(IdRes.download_button).performClick();
        assertEquals("[archive.zip, " + link + ", " + server.url("/page.html") + "]", awaitRow(link));
        String image = server.url("/img/cat.png").toString();
        longPress(WebView.HitTestResult.IMAGE_TYPE, image);
        awaitDialog().findViewById(IdRes.download_button).performClick();
        assertEquals("[cat.png, " + image + ", " + server.url("/page.html") + "]", awaitRow(image));
    }

    @Test
    public void linkFromPageThatSetACookieIsFetchedWithIt() throws Exception {
        deviceReady(true);
        // The cookie is set for the server's origin, as a page there would have set it.
        CookieManager.getInstance().setCookie(server.url("/").toString(), "session=42");
        String link = server.url("/files/private.zip").toString();
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        awaitDialog().findViewById(IdRes.download_button).performClick();
        awaitRow(link);
        // takeRequest returns null after 10 s with nothing new; HEAD requests are skipped and the
        // first GET must carry the cookie.
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getMethod().equals("GET")) {
                assertEquals("session=42", r.getHeader("Cookie"));
                return;
            }
        }
        throw new AssertionError("no file request");
    }

    @Test
    public void dataImageIsSavedWithItsDecodedSize() throws Exception {
        deviceReady(true);
        // 300 zero bytes encode to 400 base64 characters, so a size of 400 would mean the text was
        // counted instead of decoded.
        byte[] png = new byte[300];
        longPress(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        SingleDownloadDialog d = awaitDialog();
        assertEquals(300, d.fileSize);
        d.findViewById(IdRes.download_button).performClick();
        // The file is looked up under the name the dialog chose, in the directory that
        // resolveDirectory(null) gives.
        assertEquals(300, new File(PathUtils.resolveDirectory(null), d.fileName).length());
    }

    @Test
    public void percentEncodedDataImageIsSavedWithItsExactBytes() throws Exception {
        deviceReady(true);
        // In a percent-encoded data URL, + stays a plus rather than a space, and %FF becomes the
        // single byte 0xFF, giving four bytes in all.
        longPress(WebView.HitTestResult.IMAGE_TYPE, "data:image/png,a+b%FF");
        SingleDownloadDialog d = awaitDialog();
        d.findViewById(IdRes.download_button).performClick();
        assertArrayEquals(new byte[]{'a', '+', 'b', (byte) 0xFF},
                Files.readAllBytes(new File(PathUtils.resolveDirectory(null), d.fileName).toPath()));
    }

    @Test
    public void ftpOrEmptyLinkDoesNothing() {
        deviceReady(true);
        // An ftp link and an empty link are both pressed; neither may open a dialog or send any
        // request to the server.
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "ftp://localhost/file.bin");
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.getRequestCount());
    }
}
