/*
 * End-to-end tests of the download engine against a local MockWebServer. Its dispatcher serves the
 * files map, honours the start of a Range header with a 206, throttles or drops chosen paths, and
 * logs each request's Range per path. Each test calls start to bring up MainActivity, give the
 * download folder ample free space and record progress reports. It then hands downloads on through
 * download and polls the engine's database row with await and row until the expected status
 * appears. The engine and its database wrapper are singletons that setUp resets; nulling them
 * mid-test mimics a process restart.
 */
package polaris.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.download.pool.CoroutineUtils;
import app.util2.PathUtils;
import app.util2.ThreadManager;
import download.store.DownloadWrapper;
import listener.DownloadListener2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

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

import polaris.downloader.MainActivity;
import polaris.downloader.extractor.M3U8Extractor;
import polaris.downloader.extractor.M3U8StreamInfo;
import polaris.downloader.support.StringRes;

/**
 * The download engine from the app's start: each download enters as the stream dialog hands it on
 * (DownloadTask3.scheduleStart), and a local MockWebServer serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /** Served bodies by path; a body whose path is in THROTTLED comes slowly. Range requests get 206. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Paths served at 16 KiB per 50 ms, about 320 KiB/s, so a 1,000,000-byte body takes roughly
     * three seconds and a pause or second task can land before it ends.
     */
    private final List<String> throttled = new ArrayList<>();
    /** Per path: the Range header of each request, "" when none. */
    private final Map<String, List<String>> ranges = new ConcurrentHashMap<>();
    /**
     * Per path: the size of a.bin on disk at the moment that path was requested, which shows
     * whether one task waited for another.
     */
    private final Map<String, Long> seenAtRequest = new ConcurrentHashMap<>();
    /** Paths whose connection drops midway through the first body, and paths that never answer. */
    private final List<String> dropOnce = new java.util.concurrent.CopyOnWriteArrayList<>(), dropAlways = new ArrayList<>();
    private MockWebServer server;
    private MainActivity activity;
    /** From the engine's progress reports: the bytes of each id, and the highest speed. */
    private final Map<Long, Long> progress = new ConcurrentHashMap<>();
    /**
     * Only grows, through Math.max in the progress callback; the pause test checks it ended above
     * zero.
     */
    private long maxSpeed;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath();
                String range = r.getHeader("Range");
                // A request without Range is logged as "", so entry 0 of a list shows whether the
                // first attempt asked for the whole file.
                ranges.computeIfAbsent(path, k -> new ArrayList<>()).add(range == null ? "" : range);
                // a.bin's size is recorded for every path, but only the task-count test reads it.
                seenAtRequest.put(path, file("a.bin").length());
                byte[] body = files.get(path);
                // Paths missing from files answer 404, which tests use to fail a row and then
                // place the file before a retry.
                if (body == null) return new MockResponse().setResponseCode(404);
                MockResponse res = new MockResponse();
                // A never-answering path closes the socket right after the request, before any
                // status line, on every attempt.
                if (dropAlways.contains(path)) return res.setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                // remove returns true only while the path is still listed, so only the first
                // response is cut off midway and later ones arrive whole.
                if (dropOnce.remove(path)) res.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                if (throttled.contains(path)) res.throttleBody(16 * 1024, 50, TimeUnit.MILLISECONDS);
                if (range == null) return res.setBody(new Buffer().write(body));
                // "bytes=" is six characters, so the start offset is the text between it and the
                // dash; any end the client sent is ignored. For example, "bytes=120000-" on a
                // 300000-byte body gives Content-Range "bytes 120000-299999/300000" and the last
                // 180000 bytes.
                int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                return res.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length)
                        .setBody(new Buffer().write(body, from, body.length - from));
            }
        });
        server.start();
        // Every test starts on Wi-Fi; the mobile-data test switches networks after start.
        network(ConnectivityManager.TYPE_WIFI);
        // A fresh process: the engine is built again on first use.
        DownloadManager2.instance = null;
        DownloadWrapper.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100,000 free blocks cover every body served here; the free-space test re-registers the
        // same folder with 10 blocks.
        ShadowStatFs.registerStats(PathUtils.resolveDirectory(""), 100_000, 100_000, 100_000);
        DownloadManager2.getInstance().addListener(new DownloadListener2() {
            public void onDownloadAdded(boolean isNew, long id, DownloadTask2 task) {}
            public void onDownloadsUpdated(ArrayList tasks) {}
            public void onDownloadsDeleted(long[] ids) {}
            // Keeps the latest byte count per id, which pauseMidway waits on, and the highest
            // speed seen.
            public void onProgressUpdated(long id, long downloaded, long boost, long total, long boostSpeed, long speed) {
                progress.put(id, downloaded);
                maxSpeed = Math.max(maxSpeed, speed);
            }
            public void onStatusChanged(int status, int reason, long id) {}
        });
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports the given type as connected; with TYPE_MOBILE the engine asks before
        // downloading.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // Seeding with n fixes the content per size, so two calls with the same n return equal
        // arrays and runs repeat exactly.
        new Random(n).nextBytes(b);
        return b;
    }

    private static File file(String name) {
        return new File(PathUtils.resolveDirectory(""), name);
    }

    /** Serves body at path and hands its URL on as the stream dialog does. */
    private void download(String path, byte[] body, String name) {
        // A null body leaves files untouched, for paths the test has placed itself or wants
        // answered with 404.
        if (body != null) files.put(path, body);
        String url = server.url(path).toString();
        new DownloadTask3(activity, new Request(Uri.parse(url), "http://localhost/page"), url, null, null, -1, name).scheduleStart();
        // Draining the main looper runs the work that scheduleStart posts, including the
        // mobile-data prompt that a test looks up right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // 30 seconds is the limit for the whole wait. Each round idles the main looper, because
        // the engine posts results and dialogs there, then sleeps 50 ms so worker threads can
        // progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Column col of the row saved to name, or -1 when there is none; read on the database thread, as the app reads. */
    private static long row(String name, String col) {
        // The LIKE pattern "%/name" matches any stored file path that ends in /name.
        FutureTask<Long> read = new FutureTask<>(() -> {
            try (Cursor c = DownloadWrapper.getInstance().getWritableDb()
                    .rawQuery("select " + col + " from downloads where file like ?", new String[] {"%/" + name})) {
                // With no row yet the result is -1, so polls on status or _id simply keep waiting.
                return c.moveToFirst() ? c.getLong(0) : -1;
            }
        });
        // The query runs on ThreadManager thread 1, where the app reads the database; get blocks
        // until it finishes, and any failure becomes an AssertionError.
        ThreadManager.post(1, read);
        try {
            return read.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void awaitSaved(String name, byte[] body) throws Exception {
        // Status 200 marks a finished row here; the file must then match the served body byte for
        // byte.
        await(() -> row(name, "status") == 200);
        assertArrayEquals(body, Files.readAllBytes(file(name).toPath()));
    }

    @Test
    public void plainFileIsSavedByteEqualAndRowDone() throws Exception {
        start();
        byte[] body = bytes(300_000);
        download("/file.bin", body, "file.bin");
        awaitSaved("file.bin", body);
    }

    @Test
    public void sizeOverFreeSpaceAlertsOnMainThreadAndFailsRow() throws Exception {
        start();
        // Shrinking free space to 10 blocks leaves too little room for the 300,000-byte body, so
        // the engine must refuse it.
        ShadowStatFs.registerStats(PathUtils.resolveDirectory(""), 10, 10, 10);
        download("/huge.bin", bytes(300_000), "huge.bin");
        await(() -> row("huge.bin", "status") == 492);
        // The alert is posted to the main thread, so the looper is drained once more after the row
        // fails and before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringRes.s_download_hint_sd_card_no_space), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void missingFileFailsRowAndRetrySavesIt() throws Exception {
        start();
        download("/gone.bin", null, "gone.bin");
        // A path with no body answers 404, and the row takes that code as its status.
        await(() -> row("gone.bin", "status") == 404);
        // The row's retry (the screen's tap on a failed row) once the file is there.
        byte[] body = bytes(50_000);
        files.put("/gone.bin", body);
        DownloadManager2.getInstance().removeTask(row("gone.bin", "_id"));
        awaitSaved("gone.bin", body);
    }

    /** Waits as await does, the clock moving a second a round, so the engine's delayed retries come. */
    private static void awaitWithRetries(BooleanSupplier done) throws InterruptedException {
        await(() -> {
            // Advancing the clock one second per round releases the engine's delayed retries,
            // which a plain idle would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return done.getAsBoolean();
        });
    }

    @Test
    public void droppedConnectionIsRetriedWithRangeAndKeptDroppingFailsAfterFifth() throws Exception {
        start();
        byte[] body = bytes(400_000);
        dropOnce.add("/drop.bin");
        download("/drop.bin", body, "drop.bin");
        awaitWithRetries(() -> row("drop.bin", "status") == 200);
        assertArrayEquals(body, Files.readAllBytes(file("drop.bin").toPath()));
        List<String> asked = ranges.get("/drop.bin");
        // One dropped response plus one retry. The first request had no Range, and the retry asks
        // from a nonzero offset to the last byte, such as bytes=131072-399999.
        assertEquals(2, asked.size());
        assertTrue(asked.get(1).matches("bytes=[1-9]\\d*-" + (body.length - 1)));

        dropAlways.add("/never.bin");
        download("/never.bin", bytes(1000), "never.bin");
        // The row must reach status 495 only after every attempt was cut off, with at least five
        // requests reaching the server.
        awaitWithRetries(() -> row("never.bin", "status") == 495);
        assertTrue(ranges.get("/never.bin").size() >= 5);
    }

    /** Pauses the throttled download saved to name once some bytes are on disk; returns its id. */
    private long pauseMidway(String name) throws Exception {
        // The row is written asynchronously, so its id is awaited before its progress can be
        // looked up.
        await(() -> row(name, "_id") > 0);
        long id = row(name, "_id");
        // Waiting for reported progress ensures some bytes are written, so the pause lands midway
        // through the throttled body.
        await(() -> progress.getOrDefault(id, 0L) > 0);
        DownloadManager2.getInstance().pauseTask(id);
        await(() -> row(name, "status") == 490);
        long done = row(name, "current_bytes");
        // The resume tests need a partial file, neither empty nor complete.
        assertTrue(done > 0 && done < files.get("/" + name).length);
        return id;
    }

    @Test
    public void pauseThenResumeContinuesWithRangeFromBytesOnDisk() throws Exception {
        start();
        byte[] body = bytes(1_000_000);
        throttled.add("/big.bin");
        download("/big.bin", body, "big.bin");
        long id = pauseMidway("big.bin");
        assertTrue("progress reports a speed", maxSpeed > 0);
        long done = row("big.bin", "current_bytes");
        DownloadManager2.getInstance().removeTask(id);
        awaitSaved("big.bin", body);
        // Exactly two requests: the first for the whole file, the second resuming at the paused
        // byte count. For 1,000,000 bytes paused at 400,000, that is bytes=400000-999999.
        assertEquals(List.of("", "bytes=" + done + "-" + (body.length - 1)), ranges.get("/big.bin"));
    }

    @Test
    public void resumeAfterFolderIsGoneFailsRowWithFileError() throws Exception {
        start();
        throttled.add("/away.bin");
        download("/away.bin", bytes(1_000_000), "away.bin");
        long id = pauseMidway("away.bin");
        // The download folder is removed while the download is paused.
        for (File f : file("").listFiles()) f.delete();
        assertTrue(file("").delete());
        DownloadManager2.getInstance().removeTask(id);
        // Waits for any failure status other than the paused 490, then requires the file-error
        // code 492 specifically.
        await(() -> {
            long status = row("away.bin", "status");
            return status >= 400 && status != 490;
        });
        assertEquals(492, row("away.bin", "status"));
    }

    @Test
    public void unfinishedTasksAreListedAtStartAndResume() throws Exception {
        start();
        byte[] one = bytes(600_000), two = bytes(700_000);
        throttled.add("/one.bin");
        throttled.add("/two.bin");
        download("/one.bin", one, "one.bin");
        long runningId = pauseMidway("one.bin");
        download("/two.bin", two, "two.bin");
        long pausedId = pauseMidway("two.bin");
        // one.bin was still running when the process ended.
        DownloadWrapper.getInstance().updateStatus(192, runningId);
        DownloadManager2.instance = null;
        DownloadWrapper.instance = null;

        // getInstance builds a new engine from the stored rows; one.bin, marked as running,
        // resumes without any further call.
        DownloadManager2 restarted = DownloadManager2.getInstance();
        awaitSaved("one.bin", one);
        await(() -> restarted.findTask(pausedId) != null && restarted.findTask(runningId) != null);
        // The paused one is listed as paused and waits to be asked.
        assertEquals(4, CoroutineUtils.toState((int) row("two.bin", "status")));
        // two.bin has seen only its first request, so the restart did not resume it.
        assertEquals(1, ranges.get("/two.bin").size());
        restarted.removeTask(pausedId);
        awaitSaved("two.bin", two);
        // The explicit resume adds exactly one more request, and it carries a Range.
        assertEquals(2, ranges.get("/two.bin").size());
        assertTrue(ranges.get("/two.bin").get(1).startsWith("bytes="));
    }

    @Test
    public void mobileDataAsksBeforeDownloading() throws Exception {
        start();
        network(ConnectivityManager.TYPE_MOBILE);
        byte[] body = bytes(20_000);
        download("/m.bin", body, "m.bin");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringRes.s_download_hint_mobile), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, server.getRequestCount());
        // Accepting the prompt lets the download go ahead over mobile data.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSaved("m.bin", body);
    }

    @Test
    public void storedTaskCountOfOneRunsTasksOneAfterTheOther() throws Exception {
        // commit writes the setting synchronously before start, so the engine built afterwards
        // runs one task at a time.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("download_task_count", 1).commit();
        start();
        byte[] a = bytes(200_000), b = bytes(30_000);
        // a is throttled, so its 200,000 bytes take over half a second at about 320 KiB/s, and b
        // would overlap it if both ran together.
        throttled.add("/a.bin");
        download("/a.bin", a, "a.bin");
        download("/b.bin", b, "b.bin");
        awaitSaved("a.bin", a);
        awaitSaved("b.bin", b);
        // b's request came only once a was whole on disk.
        assertEquals(a.length, (long) seenAtRequest.get("/b.bin"));
    }

    /**
     * Builds an ended playlist: a fixed 4 s target duration, the given media sequence, any extra
     * tags such as a key line, one EXTINF 4.0 entry per segment, and an end-list tag. For example,
     * playlist("", 0, "0.ts") yields three header lines, two lines for 0.ts and #EXT-X-ENDLIST.
     */
    private static String playlist(String extra, int sequence, String... segments) {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n" + extra);
        for (String seg : segments) s.append("#EXTINF:4.0,\n").append(seg).append('\n');
        return s.append("#EXT-X-ENDLIST\n").toString();
    }

    @Test
    public void hlsVariantChosenFromMasterIsMergedFromThreeSegments() throws Exception {
        start();
        byte[] s0 = bytes(10_000), s1 = bytes(12_000), s2 = bytes(9_000);
        files.put("/hls/hi/0.ts", s0);
        files.put("/hls/hi/1.ts", s1);
        files.put("/hls/hi/2.ts", s2);
        files.put("/hls/hi/index.m3u8", playlist("", 0, "0.ts", "1.ts", "2.ts").getBytes());
        String master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360\nlo/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\nhi/index.m3u8\n";
        String chosen = null;
        // Variant URIs in the master are relative and are resolved against the master's URL, so
        // the 1280x720 entry becomes /hls/hi/index.m3u8.
        for (M3U8StreamInfo s : M3U8Extractor.parse(server.url("/hls/master.m3u8").toString(), master)) {
            if ("1280x720".equals(s.getQuality())) chosen = s.getUrl();
        }
        // Only the path is passed because download rebuilds the URL from the server; the body is
        // null because the playlist and segments are already served.
        download(Uri.parse(chosen).getPath(), null, "clip.ts");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(s0);
        all.write(s1);
        all.write(s2);
        awaitSaved("clip.ts", all.toByteArray());
        // The low variant's playlist must never be fetched.
        assertNull(ranges.get("/hls/lo/index.m3u8"));
    }

    @Test
    public void hlsRetryOverStaleTargetHoldsOnlyTheSegments() throws Exception {
        start();
        byte[] s0 = bytes(8_000), s1 = bytes(6_000);
        files.put("/stale/0.ts", s0);
        files.put("/stale/index.m3u8", playlist("", 0, "0.ts", "1.ts").getBytes());
        download("/stale/index.m3u8", null, "stale.ts");
        // 1.ts is not served yet, so the first attempt fails with status 495.
        await(() -> row("stale.ts", "status") == 495);
        // The failed row's file already holds bytes when the retry merges.
        Files.write(file("stale.ts").toPath(), bytes(3_000));
        files.put("/stale/1.ts", s1);
        DownloadManager2.getInstance().removeTask(row("stale.ts", "_id"));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(s0);
        all.write(s1);
        // The result must be s0 followed by s1 and nothing else, so the 3,000 bytes already in the
        // file must not remain.
        awaitSaved("stale.ts", all.toByteArray());
    }

    /**
     * AES-128 in CBC mode with PKCS#5 padding, producing the segments the engine must decrypt.
     */
    private static byte[] encrypt(byte[] key, byte[] iv, byte[] plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c.doFinal(plain);
    }

    /**
     * Places n in the last of 16 zero bytes, as a big-endian sequence number; 5 gives fifteen zero
     * bytes then 0x05. Only values of n below 256 fit.
     */
    private static byte[] sequenceIv(int n) {
        byte[] iv = new byte[16];
        iv[15] = (byte) n;
        return iv;
    }

    @Test
    public void aes128PlaylistsAreDecryptedWithAndWithoutIv() throws Exception {
        start();
        // bytes(16) gives a 16-byte key, so the cipher is AES-128; the IV string is 16 ASCII
        // characters, one block.
        byte[] key = bytes(16), iv = "an explicit iv!!".getBytes();
        byte[] p0 = bytes(5_000), p1 = bytes(7_000);
        files.put("/aes/iv/key.bin", key);
        files.put("/aes/seq/key.bin", key);
        StringBuilder hex = new StringBuilder("0x");
        // The IV attribute is written as 0x followed by two uppercase hex digits per byte, 32
        // digits in all.
        for (byte x : iv) hex.append(String.format("%02X", x));
        // With an IV both segments use it; without one each takes its media sequence number (5, 6).
        files.put("/aes/iv/0.ts", encrypt(key, iv, p0));
        files.put("/aes/iv/1.ts", encrypt(key, iv, p1));
        // Key URIs are relative to each playlist, so each folder serves its own key.bin.
        files.put("/aes/iv/index.m3u8", playlist("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=" + hex + "\n", 5, "0.ts", "1.ts").getBytes());
        files.put("/aes/seq/0.ts", encrypt(key, sequenceIv(5), p0));
        files.put("/aes/seq/1.ts", encrypt(key, sequenceIv(6), p1));
        files.put("/aes/seq/index.m3u8", playlist("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n", 5, "0.ts", "1.ts").getBytes());
        // Both downloads are queued before either is awaited, so they may run side by side.
        download("/aes/iv/index.m3u8", null, "iv.ts");
        download("/aes/seq/index.m3u8", null, "seq.ts");
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        plain.write(p0);
        plain.write(p1);
        awaitSaved("iv.ts", plain.toByteArray());
        awaitSaved("seq.ts", plain.toByteArray());
    }
}
