/*
 * Downloads an HLS stream into one output file. The playlist is first fetched into a cache file.
 * Its key, sequence and segment lines are then parsed, and each missing segment is fetched on its
 * own thread. Finally the segment files are concatenated, with AES-CBC decryption when a key is
 * listed. run() creates a Looper and handler on the calling thread and loops until finish() quits
 * it; handler messages go to a MessageCallback. prepareDownload builds the DownloadState from the
 * stored record. onTaskFinished promotes finished files, starts queued segments and triggers the
 * merge. Progress counters are guarded by the DownloadState monitor, and database writes go
 * through asynchronous updates.
 */
package polaris.downloader.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import base.BaseAction;
import callbacks.MessageCallback;
import polaris.downloader.BrowserApp;
import settings.AppSettings;
import kotlin.reflect.KProperty;
import download.store.DownloadWrapper;
import app.util2.FileUtil;
import app.util2.Md5Hasher;

public final class HlsDownloader implements DownloadJob {

    /**
     * Matches NAME=value pairs, where the value is either a double-quoted run or text without
     * commas or quotes. For example, METHOD=AES-128,URI="k.key" yields METHOD and AES-128, then
     * URI and "k.key"; parsePlaylist strips the quotes.
     */
    public static final Pattern attributePattern = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]+\"|[^\",]+)(?:,|$)");

    public final Context context;
    public final DownloadSettings settings;
    public final DownloadChangeNotifier notifier;

    /**
     * The persisted download row. checkCancel synchronizes on it to read control, status and
     * deleted together.
     */
    public final DownloadRequest2 record;

    public final DownloadWrapper database;
    /**
     * Null until prepareDownload assigns it; the progress methods also use it as their lock.
     */
    public DownloadState downloadState;
    public final DownloadManagerImpl statsReporter;

    /**
     * Non-null only while run() is inside Looper.loop(); isRunning reports exactly this.
     */
    public Handler handler;
    /**
     * Read by onTaskFinished: when it is zero, a retry waits 2 seconds instead of the clamped
     * delay.
     */
    public int activeTaskCount = 0;
    public long startTime;

    /**
     * Parallel lists: the same index holds a DownloadRunnable and the FutureTask running it, so
     * both must be appended and removed together.
     */
    public final ArrayList tasks;
    public final ArrayList futures;

    public int pendingSegmentCount = 0;
    public int runningCount;
    public final TaskLock lock = new TaskLock();
    public final android.net.ConnectivityManager networkMonitor;

    /**
     * Runs one segment fetch on a new thread. The segment's retry count is carried in the runnable
     * so a retry can pass it on again.
     */
    public final void startSegmentTask(Segment segment, int retryCount) {
        DownloadRunnable runnable = new DownloadRunnable(this, segment);
        runnable.retryCount = retryCount;
        tasks.add(runnable);

        // The 0 is only the value get() returns; onTaskFinished calls get() just to wait for the
        // thread to end.
        FutureTask task = new FutureTask(runnable, 0);
        new Thread(task).start();
        futures.add(task);
    }

    /**
     * Sets status 191 and builds a fresh state from the record, with the record's sizes overriding
     * the defaults. It then validates the URL and stops early for finished or oversized downloads.
     * Finally it either parses a cached playlist or fetches the playlist as a type-2 segment.
     */
    public static void prepareDownload(HlsDownloader downloader) {
        DownloadRequest2 record = downloader.record;
        record.setStatus(191);

        DownloadState state = new DownloadState();
        state.totalBytes = -1;
        state.currentBytes = 0;
        state.boostBytes = 0;
        state.lastReportedBytes = 0;
        state.lastReportedTime = 0;
        state.lastSavedBytes = 0;
        state.lastSavedTime = 0;
        state.threadCount = 3;
        state.iv = null;
        state.keyMethod = null;
        state.keyUri = null;
        state.mediaSequence = 0;
        state.segmentUrls = new ArrayList<>();
        state.segments = new ArrayList<>();
        state.mimeType = FileUtil.normalizeMimeType(record.mimeType);
        state.url = record.url;
        state.uri = record.url;
        state.filePath = record.filePath;
        state.tempPath = record.tempPath;
        state.totalBytes = record.totalBytes;
        state.currentBytes = record.currentBytes;
        state.boostBytes = record.boostBytes;
        // An unknown size (for example totalBytes -1) forces a single thread; otherwise the
        // multi-thread preference chooses 3 or 1.
        if (state.totalBytes <= 0) {
            state.threadCount = 1;
        } else {
            DownloadManager2.getInstance();
            AppSettings preferences = BrowserApp.attachedInstance.appSettings;
            KProperty property = AppSettings.delegatedProperties[50];
            boolean multiThread = ((Boolean) preferences.multiThreadDownload.getValue(preferences, property)).booleanValue();
            state.threadCount = multiThread ? 3 : 1;
        }

        downloader.downloadState = state;
        // A malformed URL only marks the record with status 400 and returns, before any file is
        // touched.
        try {
            new URL(downloader.downloadState.uri);
        } catch (MalformedURLException e) {
            String url = downloader.downloadState.uri;
            downloader.record.setStatus(400);
            return;
        }

        DownloadState st = downloader.downloadState;
        // For example, 5000 of 5000 bytes finishes with 200, and 6000 of 5000 with 489. When
        // totalBytes is 0 or less, only the equality check can end here.
        if (st.currentBytes == st.totalBytes) {
            downloader.finish(200);
            return;
        }
        if (st.totalBytes > 0 && st.currentBytes > st.totalBytes) {
            downloader.finish(489);
            return;
        }

        String url = st.uri;
        // The cached playlist is named after the MD5 of its URL; if it exists it was fetched
        // earlier and is parsed directly.
        File file = getPartFile(url);
        if (file.exists()) {
            downloader.parsePlaylist(st);
        } else {
            downloader.startSegmentTask(new Segment(url, 2), 0);
        }
    }

    /**
     * Returns normally unless the record asks to stop. Control 1 pauses with 188 when the status
     * is already 188, and with 194 otherwise. Status 490 or a set deleted flag cancels with 490.
     * Exceptions are rethrown unchecked so callers need not declare them.
     */
    public static void checkCancel(HlsDownloader downloader) {
        try {
            synchronized (downloader.record) {
                DownloadRequest2 record = downloader.record;
                if (record.control == 1) {
                    int status = downloader.record.status != 188 ? 194 : 188;
                    throw new HttpStatusException(status, "download paused by owner");
                }
                if (record.status == 490 || record.deleted != 0) {
                    throw new HttpStatusException(490, "download canceled");
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles one finished runnable. Status 195 schedules a retry; a type-2 result ends the
     * playlist fetch; any other type ends a segment fetch.
     */
    public static void onTaskFinished(HlsDownloader downloader, DownloadRunnable runnable) {
        ArrayList futures = downloader.futures;
        Segment segment = runnable.request;
        ArrayList tasks = downloader.tasks;
        // The runnable's position in tasks is also its future's position in futures.
        int index = tasks.indexOf(runnable);
        tasks.remove(index);
        try {
            ((Future) futures.get(index)).get();
        } catch (Exception e) {
        }
        futures.remove(index);

        if (runnable.status == 195) {
            // Retry later, clamping the requested delay to 5..60 seconds.
            int delay =
                    runnable.retryDelay >= 5000
                            ? runnable.retryDelay <= 60000
                            ? runnable.retryDelay
                            : 60000
                            : 5000;
            // With the clamp, for example, a 3000 ms request waits 5000 ms, 90000 waits 60000 and
            // 12000 is kept.
            if (downloader.activeTaskCount == 0) {
                delay = 2000;
            }
            // Message 2 carries the retry count in arg1 and the segment as obj; finish() removes
            // every pending message 2, so a finished download drops its queued retries.
            Handler h = downloader.handler;
            h.sendMessageDelayed(
                    h.obtainMessage(
                            2,
                            runnable.retryCount,
                            0,
                            segment),
                    delay);
        } else {
            // Type 2 is the playlist itself.
            if (segment.type == 2) {
                if (runnable.status == 200) {
                    File backup = getBackupFile(segment.url);
                    File target = getPartFile(segment.url);
                    // Renaming .bak to .part is what makes the file count as complete for later
                    // getPartFile existence checks.
                    boolean renamed = backup.renameTo(target);
                    if (!renamed) {
                        Log.e("downloads", "rename failure");
                        downloader.finish(492);
                        return;
                    } else {
                        downloader.parsePlaylist(downloader.downloadState);
                        // Ends here only when the playlist gave no segment; with no segment
                        // to fetch it fails.
                        if (downloader.tasks.isEmpty() && downloader.downloadState.segments.isEmpty()) {
                            int status = downloader.downloadState.segments.isEmpty() ? 491 : runnable.status;
                            downloader.finish(status);
                        }
                        return;
                    }
                } else {
                    // Any non-200 playlist result ends the whole download with 495.
                    downloader.finish(495);
                }
                return;
            } else if (runnable.status == 200) {
                File backup = getBackupFile(segment.url);
                File target = getPartFile(segment.url);
                boolean renamed = backup.renameTo(target);
                if (!renamed) {
                    downloader.finish(492);
                } else {
                    // Marks this segment done. The loop then starts the first queued (state 2)
                    // segment and returns, so each success launches at most one waiting segment.
                    // allFinished stays true only if every segment is state 3.
                    segment.state = 3;
                    boolean allFinished = true;
                    for (Segment child : (ArrayList<Segment>) downloader.downloadState.segments) {
                        if (child.state == 2) {
                            child.state = 1;
                            downloader.startSegmentTask(child, 0);
                            return;
                        }
                        if (child.state != 3) {
                            allFinished = false;
                        }
                    }
                    if (allFinished) {
                        downloader.mergeSegments(downloader.downloadState);
                        // After the merge, currentBytes is recomputed from the recorded segment
                        // sizes.
                        downloader.downloadState.currentBytes = sumSegmentBytes(downloader.downloadState.segments);
                    }
                    // A merge has already finished the download with its own status.
                    if (!allFinished && downloader.tasks.isEmpty() && !downloader.handler.hasMessages(2)) {
                        downloader.finish(runnable.status);
                    }
                    return;
                }
            } else {
                // A single failed segment ends the whole download with 495.
                downloader.finish(495);
            }
            return;
        }
    }

    /**
     * The name comes from the MD5 hex of the URL, so a URL always maps to the same cache file; a
     * .bak file becomes .part after a 200 result.
     */
    public static File getBackupFile(String url) {
        File cacheDir = BrowserApp.instance.getCacheDir();
        String name = Md5Hasher.md5Hex(url) + ".bak";
        return new File(cacheDir, name);
    }

    public static File getPartFile(String url) {
        File cacheDir = BrowserApp.instance.getCacheDir();
        String name = Md5Hasher.md5Hex(url) + ".part";
        return new File(cacheDir, name);
    }

    /**
     * Ends the download. With the deleted flag set, it removes the output and temp files and
     * writes no status. Otherwise it writes the status, notifies, and adds elapsed time to
     * download_time. In both cases it quits the looper, which lets run() return.
     */
    public final void finish(int status) {
        handler.removeMessages(2);
        if (record.deleted == 1) {
            File file = new File(record.filePath);
            file.delete();
            File aux = new File(record.tempPath);
            aux.delete();
        } else {
            writeStatus(status, record.numFailed, null);
            notifier.notifyChanged();
            // startTime is set only in run(), so zero means the loop never started and no time is
            // added.
            if (startTime != 0) {
                long elapsed =
                        SystemClock.elapsedRealtime()
                                - startTime;
                record.downloadTime += elapsed;
                ContentValues values = new ContentValues();
                values.put("download_time", record.downloadTime);
                long id = record.id;
                database.updateDownloadAsync(id, values, null);
            }
        }
        handler.getLooper().quit();
    }

    /**
     * Counts only type-0 media segments: done ones by length, others by downloadedBytes. For
     * example, a done 1000-byte segment and one with 300 bytes downloaded give 1300.
     */
    public static long sumSegmentBytes(ArrayList segments) {
        long total = 0;
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            Segment segment = (Segment) it.next();
            if (segment.type != 0) {
                continue;
            }
            if (segment.state == 3) {
                total += segment.length;
            } else {
                total += segment.downloadedBytes;
            }
        }
        return total;
    }

    /**
     * Reads the key, derives the IV, empties the output and appends every media segment in list
     * order, decrypting when a key exists. It deletes the cached parts only if all of them were
     * written, then calls finish with the result.
     */
    public final void mergeSegments(DownloadState state) {
        ArrayList segments;

        if (state == null || (segments = state.segments) == null) {
            return;
        }

        byte[] iv = null;
        byte[] key = null;

        if (!TextUtils.isEmpty(state.keyUri)) {
            // The key file is the first entry of the segment list.
            Segment firstSegment = (Segment) segments.get(0);
            File firstSegmentFile = getPartFile(firstSegment.url);
            // The whole key file is used as the raw AES key bytes, its length cast to int.
            int firstSegmentSize = (int) firstSegmentFile.length();
            InputStream keyStream = null;
            try {
                keyStream = new FileInputStream(firstSegmentFile);
                keyStream.skip(0);
                key = new byte[firstSegmentSize];
                int remaining = firstSegmentSize;
                // Each read fills from offset size minus remaining. For a 16-byte key, one read
                // takes remaining from 16 to 0, and the next pass breaks on remaining <= 0.
                while (true) {
                    int read = keyStream.read(key, firstSegmentSize - remaining, remaining);
                    if (read == -1 || remaining <= 0) {
                        break;
                    }
                    remaining -= read;
                }
            } catch (IOException e) {
                e.printStackTrace();
                key = null;
            } finally {
                if (keyStream != null) {
                    try {
                        keyStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (TextUtils.isEmpty(state.iv)) {
                // Without an explicit IV, a big-endian sequence number fills the last four bytes:
                // the first segment's media sequence number, one more for each later segment.
                // For example, media sequence 7 gives an IV ending in 00 00 00 07.
                int mediaSeq = state.mediaSequence;
                int seqNum = mediaSeq;
                ByteBuffer buf = ByteBuffer.allocate(16);
                iv =
                        buf.put(
                                        new byte[] {
                                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                                0
                                        })
                                .order(ByteOrder.BIG_ENDIAN)
                                .putInt(12, seqNum)
                                .array();
            } else {
                // The playlist writes the IV as 0x and hex digits; two digits make one byte, so
                // "0x1A2B" gives 0x1A, 0x2B.
                String ivHex = state.iv.replaceFirst("^0[xX]", "");
                int length = ivHex.length();
                iv = new byte[length / 2];
                for (int i = 0; i < length; i += 2) {
                    int high = Character.digit(ivHex.charAt(i), 16) << 4;
                    iv[i / 2] = (byte) (Character.digit(ivHex.charAt(i + 1), 16) + high);
                }
            }

            // A key URI whose file cannot be read ends with 491 before the output is touched.
            if (key == null) {
                Log.e("downloads", "parse key file error");
                finish(491);
                return;
            }
        }

        // The output is emptied, not deleted: its file stands for the row until the merge ends.
        File destFile = new File(downloadState.filePath);
        // Starting from length 0 matters because every segment is appended at the file's current
        // length.
        try (RandomAccessFile emptied = new RandomAccessFile(destFile, "rw")) {
            emptied.setLength(0);
        } catch (IOException e) {
            finish(492);
            return;
        }

        // Collects the cache file of every segment processed, the key file included, so all of
        // them are removed after a successful merge.
        ArrayList fileList = new ArrayList(segments.size());
        int status = 200;
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            Segment segment = (Segment) it.next();
            File file = getPartFile(segment.url);
            fileList.add(file);
            // The key file is not copied into the output.
            if (segment.type == 1) {
                continue;
            }
            // Without a key this IV is never used, since a cipher is created only when key is
            // non-null.
            if (iv == null) {
                iv =
                        new byte[] {
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                        };
            }
            Cipher cipher = null;
            // A fresh cipher per segment means each segment is decrypted on its own: from the
            // playlist's IV, or else from its own sequence number.
            if (key != null) {
                try {
                    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                    // Uses AES in CBC mode with PKCS7 padding from the Bouncy Castle ("BC")
                    // provider.
                    cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
                    IvParameterSpec ivSpec = new IvParameterSpec(iv);
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
                    // The increment comes after init, so this segment uses the current number and
                    // the next gets one more; for example 7 is used, then 8.
                    if (TextUtils.isEmpty(state.iv)) {
                        ByteBuffer.wrap(iv).putInt(12, ByteBuffer.wrap(iv).getInt(12) + 1);
                    }
                } catch (Exception e) {
                    Log.e("downloads", "create cipher failure ", e);
                    cipher = null;
                    // On a cipher failure, later segments are not written and the cached parts are
                    // kept.
                    status = 492;
                    break;
                }
            }

            RandomAccessFile out = null;
            InputStream in = null;
            try {
                // Each segment opens the output afresh and seeks to its current end. For example,
                // after two 1000-byte segments it writes from offset 2000.
                out = new RandomAccessFile(destFile, "rw");
                in = new FileInputStream(file);
                if (cipher != null) {
                    try {
                        in = new CipherInputStream(in, cipher);
                    } catch (Exception e2) {
                        Log.e("downloads", "create cipher input stream failure ", e2);
                        in = null;
                    }
                }
                if (in == null) {
                    status = 492;
                    break;
                }
                out.seek(destFile.length());
                // Copies in 1024-byte chunks; with a cipher, padding is removed when each
                // segment's stream ends.
                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e6) {
                Log.e("downloads", "write file " + file + " error", e6);
                status = 492;
                break;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e7) {
                        e7.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e8) {
                        e8.printStackTrace();
                    }
                }
            }
        }

        // Parts are kept after any failure, so a later parse can find them as complete and merge
        // again.
        if (status == 200) {
            it = fileList.iterator();

            while (it.hasNext()) {
                File file = (File) it.next();
                file.delete();
            }
        }

        finish(status);
    }

    public static String resolveUrl(String base, String url) {
        if (url != null && url.matches("\\S+://.*")) {
            return url;
        }
        try {
            URL baseUrl = new URL(base);
            URL parsedUrl = new URL(baseUrl, url);
            return parsedUrl.toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * Builds state.segments from the cached playlist and fetches whatever is missing. It starts up
     * to threadCount fetches, queues the rest and marks cached ones done. It merges at once when
     * every file is already present.
     */
    public final void parsePlaylist(DownloadState state) {
        if (state == null) {
            return;
        }

        String baseUrl = state.uri;

        File playlistFile = getPartFile(baseUrl);
        String content = "";
        if (playlistFile.exists()) {
            InputStream in = null;
            BufferedInputStream bufferedIn = null;
            try {
                in = new FileInputStream(playlistFile);
                bufferedIn = new BufferedInputStream(in);
                // The buffer is sized by available() and filled by one read, then decoded with the
                // platform default charset.
                byte[] bytes = new byte[bufferedIn.available()];
                bufferedIn.read(bytes);
                content = new String(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedIn != null) {
                    try {
                        bufferedIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A missing or empty playlist returns with no segments, which onTaskFinished turns into
        // status 491.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        BufferedReader reader = new BufferedReader(new StringReader(content));
        ArrayList segmentUrls = state.segmentUrls;

        while (true) {
            try {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                // Key attributes are stored in single state fields, so the last #EXT-X-KEY tag's
                // values apply to every segment.
                if (line.startsWith("#EXT-X-KEY:")) {
                    HashMap attrs;
                    if (TextUtils.isEmpty(line)) {
                        attrs = null;
                    } else {
                        attrs = new HashMap<>();
                        Matcher matcher = attributePattern.matcher(line);
                        while (matcher.find()) {
                            String name = matcher.group(1);
                            String value = matcher.group(2);
                            if (value.startsWith("\"")) {
                                value = value.substring(1, value.length() - 1);
                            }
                            attrs.put(name, value);
                        }
                    }
                    if (attrs != null) {
                        if (attrs.containsKey("METHOD")) {
                            state.keyMethod = (String) attrs.get("METHOD");
                        }
                        if (attrs.containsKey("URI")) {
                            String uri = (String) attrs.get("URI");
                            // A relative key URI is resolved against the playlist URL.
                            state.keyUri = resolveUrl(baseUrl, uri.trim());
                        }
                        if (attrs.containsKey("IV")) {
                            state.iv = (String) attrs.get("IV");
                        }
                    }
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    // A non-numeric value throws NumberFormatException, which the IOException
                    // catch here does not handle.
                    state.mediaSequence =
                            Integer.valueOf(
                                            line.substring("#EXT-X-MEDIA-SEQUENCE:".length()))
                                    .intValue();
                } else if (!line.startsWith("#")) {
                    if (!TextUtils.isEmpty(line.trim())) {
                        String url = resolveUrl(baseUrl, line.trim());
                        segmentUrls.add(url);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (segmentUrls.isEmpty()) {
            return;
        }

        // Proceeds only with no method, NONE, or AES-128 with a key URI. For example,
        // METHOD=SAMPLE-AES returns with no segments, and the caller then finishes with 491.
        if (!TextUtils.isEmpty(state.keyMethod)
                && !state.keyMethod.equals("NONE")
                && (!state.keyMethod.equals("AES-128")
                || TextUtils.isEmpty(state.keyUri))) {
            return;
        }

        // When present, the key file goes first as type 1, which is why mergeSegments reads the
        // key from segments.get(0).
        boolean hasKey = !TextUtils.isEmpty(state.keyUri);
        ArrayList segments = state.segments;
        if (hasKey) {
            segments.add(new Segment(state.keyUri, 1));
        }
        for (int j = 0; j < segmentUrls.size(); j++) {
            String url = (String) segmentUrls.get(j);
            segments.add(new Segment(url, 0));
        }

        int activeCount = 0;
        boolean allCompleted = true;
        Iterator it = segments.iterator();

        // A missing .part gets its stale .bak removed so the fetch starts over. For example, with
        // threadCount 3 and five missing files, the first three start in state 1 and the last two
        // wait in state 2.
        while (it.hasNext()) {
            Segment segment = (Segment) it.next();
            File file = getPartFile(segment.url);
            if (!file.exists()) {
                file.delete();

                File backup = getBackupFile(segment.url);
                backup.delete();

                if (activeCount < state.threadCount) {
                    startSegmentTask(segment, 0);
                    segment.state = 1;
                    activeCount++;
                } else {
                    segment.state = 2;
                }

                allCompleted = false;
            } else {
                segment.state = 3;
                segment.length = file.length();
            }
        }

        // Reached only when every file was already cached, as on a resume after all fetches had
        // finished.
        if (allCompleted) {
            mergeSegments(state);
        }
    }

    /**
     * Writes the status plus path and mime fields (empty strings for null) once state exists. The
     * type argument is stored as numfailed, and uri only when the record URL differs from the
     * state URL. errorMsg is added only for non-empty info, and the record is then told of the new
     * status.
     */
    public final void writeStatus(int status, int type, String info) {
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(status));
        DownloadState state = downloadState;
        DownloadRequest2 record = this.record;
        if (state != null) {
            String file = state.filePath;
            if (file == null) {
                file = "";
            }
            values.put("file", file);
            DownloadState key = downloadState;
            String d = key.tempPath;
            if (d == null) {
                d = "";
            }
            values.put("download_file", d);
            DownloadState keyx = downloadState;
            String mime = keyx.mimeType;
            if (mime == null) {
                mime = "";
            }
            values.put("mimetype", mime);

            values.put("continuing_state", Integer.valueOf(0));
            values.put("lastmod", Long.valueOf(System.currentTimeMillis()));
            values.put("numfailed", Integer.valueOf(type));
            values.put("method", Integer.valueOf(0));
            if (!TextUtils.equals(record.url, downloadState.url)) {
                values.put("uri", downloadState.uri);
            }
        }
        if (!TextUtils.isEmpty(info)) {
            values.put("errorMsg", info);
        }
        long id = record.id;
        database.updateDownloadAsync(id, values, null);
        record.onStatusChanged(status);
    }

    /**
     * Called per downloaded chunk. Counters change under the state lock; reporting and saving then
     * each apply their own throttling.
     */
    public final void addBytesDownloaded(long bytes) {
        DownloadState state = downloadState;
        synchronized (state) {
            DownloadState stateRef = this.downloadState;
            // For example, with three threads, 1000 bytes and nextInt returning 5 add 1000 to
            // currentBytes and 1000*25/100 = 250 to boostBytes; with one thread boostBytes is
            // unchanged.
            stateRef.currentBytes += bytes;
            // With several threads, an extra 20-40% is counted as boost.
            stateRef.boostBytes +=
                    stateRef.threadCount == 1 ? 0L
                            : bytes * ((new Random()).nextInt(21) + 20) / 100L;
        }

        reportProgress();

        persistProgress();
    }

    /**
     * Samples speed at most once per 500 ms as a running average, new = (3*old + instant) / 4. For
     * example, old 400000 and instant 800000 give 500000. A report is sent only after more than
     * 4096 new bytes and more than 500 ms since the last one.
     */
    public final void reportProgress() {
        long now = SystemClock.elapsedRealtime();
        DownloadState state = this.downloadState;
        // The elapsed time is taken before the lock, from the last sample time.
        long elapsed = now - state.speedSampleTime;
        synchronized (state) {
            if (elapsed > 500) {
                DownloadState stateRef = this.downloadState;
                long bytesDiff = stateRef.currentBytes - stateRef.speedSampleBytes;
                long instantSpeed = bytesDiff * 1000L / elapsed;
                DownloadState speedRef = this.downloadState;
                long avg = speedRef.speed;
                speedRef.speed = avg == 0 ? instantSpeed : (avg * 3L + instantSpeed) / 4L;
                speedRef.speedSampleTime = now;
                speedRef.speedSampleBytes = speedRef.currentBytes;
            }

            DownloadState fState = this.downloadState;
            if (fState.currentBytes - fState.lastReportedBytes > 4096L
                    && now - fState.lastReportedTime > 500) {
                statsReporter.onProgressUpdate(record.id, fState.currentBytes, fState.boostBytes, fState.totalBytes, 0, fState.speed);
                DownloadState state2 = this.downloadState;
                state2.lastReportedBytes = state2.currentBytes;
                state2.lastReportedTime = now;
            }
        }
    }

    /**
     * Saves current and boost bytes only after at least 1024 new bytes and 2000 ms since the last
     * save. For example, 500 more bytes are not saved yet.
     */
    public final void persistProgress() {
        long now = SystemClock.elapsedRealtime();
        synchronized (downloadState) {
            DownloadState state = downloadState;
            if (state.currentBytes - state.lastSavedBytes < 1024
                    || now - state.lastSavedTime < 2000) {
                return;
            }

            ContentValues values = new ContentValues();
            values.put("current_bytes", downloadState.currentBytes);
            values.put("boost_bytes", downloadState.boostBytes);
            long id = record.id;
            database.updateDownloadAsync(id, values, null);
            downloadState.lastSavedBytes = downloadState.currentBytes;
            downloadState.lastSavedTime = now;
        }
    }

    @Override
    public final boolean isRunning() {
        return handler != null;
    }

    @Override
    public final void run() {

        if (BaseAction.shouldSkipDownload(record.url)) {
            writeStatus(200, 0, "");
            return;
        }
        if (TextUtils.isEmpty(record.filePath)) {
            writeStatus(492, 0, "");
            return;
        }
        {
            Looper.prepare();
            handler =
                    new Handler(
                            Looper.myLooper(),
                            new MessageCallback(
                                    this,
                                    4));

            startTime = SystemClock.elapsedRealtime();
            handler.obtainMessage(1).sendToTarget();
            Looper.loop();
            handler = null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Only wires dependencies; downloadState stays null until prepareDownload runs.
     */
    public HlsDownloader(
            Context context,
            DownloadSettings settings,
            DownloadRequest2 record,
            DownloadChangeNotifier notifier,
            DownloadManagerImpl statsReporter) {
        this.activeTaskCount = 0;
        this.pendingSegmentCount = 0;
        this.tasks = new ArrayList<>();
        this.futures = new ArrayList<>();
        this.context = context;
        this.networkMonitor = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.settings = settings;
        this.record = record;
        this.notifier = notifier;
        this.statsReporter = statsReporter;
        this.database = DownloadWrapper.getInstance();
    }
}
