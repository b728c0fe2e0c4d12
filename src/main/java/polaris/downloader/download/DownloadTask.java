/*
 * Downloads one byte range of an HttpDownloadJob over HttpURLConnection and writes it into the
 * job's DownloadStorage. run registers the thread on the owner and calls connect. connect follows
 * redirects itself and dispatches on the response code. validateResponse either records the first
 * full response or checks that a resumed ranged response matches it, and transferData then streams
 * the data through readStream and writeBuffer. Every failure becomes a numeric status code in run.
 * run's finally block releases the chunk, updates the owner's counters and posts message 3 to the
 * owner's handler. Shared state sits on owner, owner.info and owner.storage and is guarded by
 * synchronized blocks on those objects.
 */
package polaris.downloader.download;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_MOVED_PERM;
import static java.net.HttpURLConnection.HTTP_MOVED_TEMP;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_PARTIAL;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;
import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CancellationException;

import callbacks.TaskCallback;
import polaris.downloader.browser.activity.BrowserActivity;
import resources.Strings;
import le.app.tasks.TaskRunnable;
import text.StringUtil;
import alert.AlertUtil;
import app.util2.AppUtils;
import app.util2.FileNameUtils;
import app.util2.FileUtil;
import app.util2.PathUtils;
import util.UrlHelper;

public final class DownloadTask implements Runnable {

    /**
     * Result of the last run: 491 by default, 200 on success, the HttpStatusException code on
     * failure, or 195/196/197 when a retryable failure is turned into a pause.
     */
    public int statusCode;
    /**
     * Only the range constructor sets a real range. The chunk constructor fixes it at 0 and -1, so
     * these are used only while currentRange is null.
     */
    public final long rangeStart;
    public final long rangeEnd;
    /**
     * Chunk being filled. It is released back to storage and nulled in run's finally block, so a
     * task does not release it twice.
     */
    public DownloadChunk currentRange;

    /**
     * Stays -1 until run draws a value from owner.threadCounter. It identifies this thread when
     * progress is reported through onBytesWritten.
     */
    public int serialNumber;
    public final HttpDownloadJob owner;

    /**
     * Set once any bytes arrive. On the next retryable failure it resets the failure count to 1
     * instead of adding to it.
     */
    public boolean received;
    /**
     * After parseRetryAfter this holds milliseconds, or 0 when the header was missing or not a
     * number.
     */
    public int retryAfter; // >0 if the server returned the Retry-After header (503 error)
    /**
     * Consecutive retryable failures. Once the count reaches 5, run keeps the raw error code
     * instead of choosing a pause code.
     */
    public int failures;
    /**
     * True means a Range header is sent and a 206 response is required; false means a plain
     * request that must answer 200.
     */
    public boolean resumable;
    /**
     * Network type recorded at start, compared after a failure to detect a network change.
     */
    public int networkType;

    /** Downloads the remaining part of the given chunk */
    public DownloadTask(HttpDownloadJob owner, DownloadChunk currentRange) {
        this.owner = owner;
        received = false;
        retryAfter = 0;
        failures = 0;
        resumable = false;
        networkType = 0;
        statusCode = 491;

        rangeStart = 0;
        rangeEnd = -1;

        serialNumber = -1;

        this.currentRange = currentRange;
        // The task needs a Range when the chunk is already partly filled or ends before the full
        // storage length. Example: storage length 1000 and chunk 0..1000 at position 0 give a
        // non-resumable request; position 400 gives a resumable one.
        if ((this.currentRange.position > 0) || (this.currentRange.end < owner.storage.getLength())) {
            resumable = true;
        } else {
            resumable = false;
        }
    }

    /** range (bytes begins (inclusive) - ends (exclusive)) is needed */
    public DownloadTask(HttpDownloadJob owner, long rangeStart, long rangeEnd) {
        this.owner = owner;
        this.received = false;
        retryAfter = 0;
        failures = 0;
        // Always resumable, so the explicit range is sent as a Range header.
        resumable = true;
        networkType = 0;
        statusCode = 491;
        currentRange = null;
        serialNumber = -1;

        // Start is inclusive and end exclusive; addRequestHeaders subtracts 1 from the end for the
        // header.
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final void run() {
        // The counter increment and serial allocation happen under the owner lock, so concurrent
        // tasks get distinct serials. This pairs with the decrement in the finally block.
        synchronized(owner) {
            owner.runningThreads++;
            serialNumber = owner.threadCounter.getAndIncrement();
        }

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // 491 is the generic failure code, so any path that does not reach the success assignment
        // keeps it unless a catch overrides it.
        statusCode = 491;
        try {
            // Start streaming data (handle redirects if necessary)
            long id = owner.request.id;
            // Records the network type at start; getActiveNetworkInfo may return null, which
            // leaves networkType at 0.
            NetworkInfo activeInfo = owner.network.getActiveNetworkInfo();
            if (activeInfo != null) {
                networkType = activeInfo.getType();
            }
            connect();

            // Reached only when connect returns normally, meaning transferData finished the range
            // or the stream.
            statusCode = 200;
        } catch (HttpStatusException e) {
            String DEBUG = e.getMessage();

            long id = owner.request.id;

            statusCode = e.statusCode;

            // Only 495 (I/O failure), 500 and 503 are treated as retryable. Every other code stays
            // as the final status.
            if (statusCode == 495 || statusCode == 500 || statusCode == 503) {
                // Progress since the last failure restarts the count. For example, two failures,
                // then data, then another failure leaves failures at 1, not 3.
                if (received) {
                    // The data was received, so reset the number of failures
                    failures = 1;
                    received = false;
                } else {
                    ++failures;
                }

                // Below five failures a pause code replaces the error. At the fifth consecutive
                // failure, statusCode keeps the server or I/O code, for example 495.
                if (failures < 5) {
                    NetworkInfo activeInfo = owner.network.getActiveNetworkInfo();
                    if (activeInfo == null || !activeInfo.isConnected()) {
                        // The connection is down, pause until it comes back
                        statusCode = 196;
                    } else if ((activeInfo.getType() != networkType && activeInfo
                            .getType() == 0) && (1 & owner.request.flags) == 0) {
                        // If the current network type is different from when the transfer was
                        // started, and it isn't allowed for the download over the current network
                        // type, pause until the user changes to the appropriate network type.

                        statusCode = 197;
                    } else {
                        // Pause and retry the transfer on the next connection event
                        statusCode = 195;
                    }
                }
            }
        } catch (CancellationException e) {
            String DEBUG1 = e.toString();

            // Cancellation maps to 490, which run's retry logic does not treat as retryable.
            statusCode = 490;
        } catch (Throwable e) {
            String DEBUG2 = e.getMessage();
            e.printStackTrace();

            long id = owner.request.id;

            statusCode = 491;
        } finally {
            // On a non-495 failure, if other threads are still transferring in chunk mode 1 and
            // this task was resumable, the failure is rewritten as 200 and the owner's mode is set
            // to -1. This check runs under the owner.info lock that guards transferringThreads.
            if (statusCode == 200) {
                TrafficStats.incrementOperationCount(1);
            } else if (statusCode != 495) {
                DismissListener info = owner.info;
                synchronized(info) {
                    if (owner.transferringThreads > 0 && owner.info.chunkMode == 1 && resumable) {
                        statusCode = 200;
                        owner.setMode(-1);
                    }
                }
            }
            TrafficStats.clearThreadStatsTag();

            // Report the result and release the chunk
            if (currentRange != null) {
                long id = owner.request.id;
                DownloadContract.checkStatusCode(statusCode);
                owner.storage.releaseChunk(currentRange);
                currentRange = null;
            } else {
                long id = owner.request.id;
                DownloadContract.checkStatusCode(statusCode);
            }

            synchronized(owner) {
                owner.runningThreads--;
            }
            // Message what 3 carries this task as obj. It is sent after runningThreads is
            // decremented, so the handler sees the updated count.
            owner.handler.obtainMessage(3, this).sendToTarget();
        }
    }

    public final void connect() throws HttpStatusException {
        // The counter is post-incremented, so at most five requests are made. Five redirects in a
        // row leave the loop and end in 497.
        int redirect = 0;
        while (redirect++ < 5) {
            HttpURLConnection conn = null;
            try {
                // Open connection and follow any redirects until we have a useful response
                if (owner.request != null && owner.request.stopped) {
                    int responseCode = owner.request.errorCode;
                    throw new HttpStatusException(responseCode, "download stop request");
                }
                conn = (HttpURLConnection) owner.info.url.openConnection();
                // Redirects are followed by hand so the Location can be resolved against the
                // current URL and a 301 can update requestUrl.
                conn.setInstanceFollowRedirects(false);
                // Both connect and read time out after 20 seconds; a timeout is an IOException and
                // becomes 495 below.
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);

                addRequestHeaders(conn);

                // Check the Location header and handle any redirect
                int responseCode = conn.getResponseCode();
                switch (responseCode) {
                    case HTTP_OK:
                        // A 200 on a resumable request means the server ignored the Range and is
                        // sending the whole body, so the task fails with 489 rather than writing
                        // it at the range offset.
                        if (resumable) {
                            throw new HttpStatusException(489, "Expected partial, but received OK");
                        }

                        validateResponse(conn);

                        transferData(conn);
                        return;

                    case HTTP_PARTIAL:
                        // A 206 to a request without a Range header is equally inconsistent, so it
                        // also fails with 489.
                        if (!resumable) {
                            throw new HttpStatusException(489, "Expected OK, but received partial");
                        }

                        validateResponse(conn);

                        transferData(conn);
                        return;

                    case HTTP_MOVED_PERM:
                    case HTTP_MOVED_TEMP:
                    case HTTP_SEE_OTHER:
                    // 307 has no named constant in HttpURLConnection. Only a 301 rewrites
                    // requestUrl; the other redirects change just the URL for this attempt.
                    case 307:
                        // Take redirect url and call the loop again with the url
                        String location =
                                conn.getHeaderField("Location");
                        // The Location is resolved relative to the current URL, so relative
                        // redirects work. continue reconnects after the finally block disconnects.
                        owner.info.url = new URL(owner.info.url, location);
                        if (responseCode == HTTP_MOVED_PERM) {
                            owner.info.requestUrl = owner.info.url.toString();
                        }
                        continue;

                    case 416:
                        // 416 is reported as 489, not as its own HTTP code.
                        throw new HttpStatusException(489, "Requested range not satisfiable");
                    case HTTP_UNAVAILABLE:
                        // Retry-After is read before throwing, so retryAfter is set when run
                        // handles the 503.
                        parseRetryAfter(conn);
                        throw new HttpStatusException(HTTP_UNAVAILABLE, conn.getResponseMessage());
                    case HTTP_INTERNAL_ERROR:
                        throw new HttpStatusException(HTTP_INTERNAL_ERROR, conn.getResponseMessage());
                    default:
                        HttpStatusException.throwForStatus(responseCode, conn.getResponseMessage());
                }
            } catch (IOException e) {
                // Any IOException in an attempt, including a malformed redirect URL, becomes 495,
                // which run treats as retryable.
                throw new HttpStatusException(e, 495);
            } finally {
                if (conn != null) {
                    try {
                        // Every attempt's connection is disconnected, including redirected ones,
                        // before the next attempt or on exit.
                        conn.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        throw new HttpStatusException(497, "Too many redirects");
    }

    public final void addRequestHeaders(HttpURLConnection conn) {
        // Request headers are added first, so a User-Agent supplied there takes precedence over
        // the fallbacks below.
        for (Pair<String, String> header : Collections.unmodifiableList(owner.request.headers)) {
            conn.addRequestProperty(header.first, header.second);
        }
        if (conn.getRequestProperty("User-Agent") == null) {
            String userAgent = owner.request.userAgent;
            if (userAgent != null) {
                conn.addRequestProperty("User-Agent", userAgent);
            } else {
                conn.addRequestProperty("User-Agent", DownloadConstants.userAgent);
            }
        }
        // Request the content without transparent compression
        conn.setRequestProperty("Accept-Encoding", "identity");

        if (resumable) {
            // If-Match with the saved ETag asks the server to refuse the range if the resource has
            // changed since the first response.
            String header = owner.info.etag;
            if (header != null) {
                conn.addRequestProperty("If-Match", header);
            }

            // If resuming, only continue the currentRange
            if (currentRange == null) {
                // The end is made inclusive. Example: rangeStart 0 and rangeEnd 1000 send
                // bytes=0-999; a chunk at position 400 ending at 1000 sends bytes=400-999.
                conn.addRequestProperty("Range", "bytes=" + rangeStart + "-"
                        + (rangeEnd - 1));
            } else {
                conn.addRequestProperty("Range", "bytes=" + currentRange.position + "-"
                        + (currentRange.end - 1));
            }
        }
    }

    public final void validateResponse(HttpURLConnection conn) throws HttpStatusException {
        String filename = null;

        // This reads the disposition stored before this response. The non-resumable branch
        // overwrites it later, so filename reflects the earlier value.
        String contentDisposition = owner.info.contentDisposition;
        if (contentDisposition != null) {
            filename = FileNameUtils.parseContentDispositionFileName(contentDisposition);
        }

        boolean enoughSpace = true;
        // A resumed response must agree with what the first full response recorded in owner.info.
        if (resumable) {
            /* Check for a valid MIME type */
            String mimeType = FileUtil.normalizeMimeType(conn.getContentType());
            // Compared with the type the first response gave, which may have had none.
            if (!TextUtils.equals(owner.info.mimeType, mimeType)) {
                throw new HttpStatusException(489, "MIME Type mismatched");
            }

            String header1 = conn.getHeaderField("ETag");
            // It fails if either ETag is non-empty and they differ. A null on both sides, or a
            // null on each side, passes.
            if ((!TextUtils.isEmpty(header1) || !TextUtils.isEmpty(owner.info.etag)) && !TextUtils.equals(owner.info.etag, header1)) {
                throw new HttpStatusException(489, "ETag header mismatched");
            }

            long currentStart = 0;
            long currentEnd = 0;
            long currentTotal = -1;
            // Parses a Content-Range such as "bytes 400-999/1000" into 400, 999 and 1000. A
            // missing header or unparseable part keeps the defaults 0, 0 and -1.
            String rangeHeader = conn.getHeaderField("Content-Range");
            if (rangeHeader != null) {
                int index = rangeHeader.indexOf("bytes ");
                if (index >= 0) {
                    int start = index + 6;
                    int dash = rangeHeader.indexOf('-', start);
                    if (dash > 0) {
                        int end = dash + 1;
                        int pos = rangeHeader.indexOf('/', end);
                        if (pos > 0) {
                            try {
                                currentStart = Long.parseLong(rangeHeader.substring(start, dash));
                            } catch (
                                    NumberFormatException ignored) {}
                            try {
                                currentEnd = Long.parseLong(rangeHeader.substring(end, pos));
                            } catch (
                                    NumberFormatException ignored) {}
                            pos += 1;
                            try {
                                currentTotal = Long.parseLong(rangeHeader.substring(pos));
                            } catch (
                                    NumberFormatException ignored) {}
                        }
                    }
                }
            }

            /* The total must match the known length, and the range must start
             * at the expected position and reach the expected end.
             */
            if ((currentTotal != owner.info.totalBytes) ||
                    (currentStart != (currentRange == null ? rangeStart : currentRange.position)) ||
                    (currentEnd + 1 < (currentRange == null ? rangeEnd : currentRange.end))) {
                throw new HttpStatusException(489, "Content range mismatched");
            }

            String transferEncoding = conn.getHeaderField("Transfer-Encoding");
            // A chunked body on a resumed range gives no reliable length, so the range is
            // abandoned.
            if (transferEncoding != null && transferEncoding.equalsIgnoreCase("chunked")) {
                throw new HttpStatusException(489, "can't know size of download, giving up");
            }

            // In chunk mode 1 the first chunk is taken under the storage lock and shrunk to end at
            // rangeStart, and a new chunk of rangeEnd-rangeStart bytes becomes currentRange.
            // Example: first chunk at 0 with range 500..1000 gives sizes 500 and 500. The owner is
            // then set to mode 2 and message 2 is sent.
            if (owner.info.chunkMode == 1) {
                DownloadChunk tmpChunk = null;
                synchronized(owner.storage) {
                    if (owner.storage.chunkGroup != null && owner.storage.chunkGroup.chunks != null && owner.storage.chunkGroup.chunks.size() > 0) {
                        tmpChunk = owner.storage.chunkGroup.chunks.get(0);
                    }
                }
                // Merge down to a single chunk
                owner.storage.resizeChunk(tmpChunk, rangeStart - tmpChunk.start);
                DownloadChunk currentChunk = owner.storage.newChunk(true);
                owner.storage.resizeChunk(currentChunk, rangeEnd - rangeStart);
                currentRange = currentChunk;

                // Alert listener
                owner.setMode(2);

                Message msg = owner.handler.obtainMessage(2);
                msg.sendToTarget();
            }
        } else {
            // Copy content headers for later use
            owner.info.contentDisposition = conn.getHeaderField("Content-Disposition");
            conn.getHeaderField("Content-Location");

            // Set the normalized MIME type for the download so
            // the system can identify the downloaded file after it
            // completes.
            owner.info.mimeType = FileUtil.normalizeMimeType(conn.getContentType());
            // The saved ETag is later sent as If-Match and compared on resumed responses.
            owner.info.etag = conn.getHeaderField("ETag");

            // The length is unknown when a Transfer-Encoding is present
            String transferEncoding = conn.getHeaderField("Transfer-Encoding");
            // Content-Length is trusted only without a Transfer-Encoding. A missing header makes
            // Long.parseLong(null) throw NumberFormatException, which leaves -1.
            if (transferEncoding == null) {
                long contentLength = -1;
                try {
                    contentLength = Long.parseLong(conn.getHeaderField("Content-Length"));
                } catch (NumberFormatException ignored) {}
                owner.info.totalBytes = contentLength;
            } else {
                owner.info.totalBytes = -1;
            }

            // A full response starts the file from byte 0, so both progress counters restart.
            owner.info.currentBytes = 0;
            owner.info.savedBytes = 0;

            owner.request.contentLength = owner.info.totalBytes;
            // An unknown length switches the owner to mode -1.
            if (owner.request.contentLength < 0) {
                owner.setMode(-1);
            }

            // Check if there is enough space in the target folder
            {
                boolean enough;
                BrowserActivity activity = BrowserActivity.current;
                String path = owner.request.filePath;

                String OBBSavePath = "";
                if (!TextUtils.isEmpty(path)) {
                    // Takes the directory part of the target path: "/a/b/c.bin" gives "/a/b". A
                    // path with no slash, or only a leading one, leaves an empty string.
                    int index = path.lastIndexOf('/');
                    if (index > 0) {
                        OBBSavePath = path.substring(0, index);
                    }
                }

                long totalFileSizeFromContentLength = owner.request.contentLength;
                // An unknown or zero length always counts as enough. Otherwise the length must be
                // strictly below the available bytes, or an alert is shown on the main thread.
                if ((totalFileSizeFromContentLength <= 0L) || (totalFileSizeFromContentLength < ImagePagerAdapter.getAvailableBytes(OBBSavePath))) {
                    enough = true;
                } else {
                    AppUtils.runOnMainThread(() -> AlertUtil.showAlert(activity, 0, Strings.s_download_hint_sd_card_no_space, Strings.action_return, 0, null));
                    enough = false;
                }
                enoughSpace = enough;
            }

            if (enoughSpace) {
                HttpDownloadJob.prepareStorage(owner);
            }

            // The record is created even when space is short; the 492 is thrown only after the
            // rename step below.
            HttpDownloadJob.createRecord(owner);
        }

        // Renaming applies only when no filename came from the earlier disposition and the current
        // path contains "downloadfile".
        boolean rename = filename == null && owner.info.filePath.contains("downloadfile");
        if (!resumable) {
            if (rename && !TextUtils.isEmpty(owner.info.contentDisposition)) {
                String contentDispositionValue = owner.info.contentDisposition;

                String baseUri = owner.info.url.toString();
                String curBase = UrlHelper.extractBase(baseUri);

                String curDisposition = UrlHelper.resolveDisposition(contentDispositionValue, curBase);

                String contentFileName = FileNameUtils.buildFileName(owner.info.url.toString(),
                        curDisposition, owner.info.mimeType);
                if (!TextUtils.isEmpty(contentFileName)) {
                    // The name is joined with the resolved directory, and the partial file gets
                    // the ".downloadpart" suffix.
                    String localPath = PathUtils.joinPath(contentFileName, PathUtils.resolveDirectory(""));
                    owner.info.filePath = localPath;
                    owner.info.tempPath = owner.info.filePath + ".downloadpart";

                    DownloadStorage storage = owner.storage;
                    String tmpFileName = owner.info.tempPath;

                    // The old temporary file is deleted and the storage is reopened on the new
                    // path. If close throws, file is not nulled, but open is still called.
                    File file = new File(storage.path);
                    if (file.exists()) {
                        file.delete();
                    }
                    storage.path = tmpFileName;
                    try {
                        storage.file.close();
                        storage.file = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    storage.open();
                    // The record, the request path and any matching DownloadManager2 task are all
                    // updated so they point at the new file name.
                    owner.updateRecord(true);

                    String path = owner.info.filePath;
                    owner.request.path = path;
                    DownloadTask2 downloadTask = DownloadManager2.getInstance().findTask(owner.request.id);
                    if (downloadTask != null) {
                        downloadTask.filePath = owner.info.filePath;
                    }
                }
            }

            if (!enoughSpace) {
                // Thrown only for non-resumable responses, after the alert shown above.
                throw new HttpStatusException(492, "Not enough storage space");
            }
        }
    }

    public final void transferData(HttpURLConnection conn) throws HttpStatusException {
        DownloadRequest2 request = owner.request;

        DownloadRequest2 info = owner.request;

        // Status 192 marks the request as transferring before any bytes are read.
        info.setStatus(192);  // transfer download data

        // Count this thread as transferring
        synchronized(owner.info) {
            ++owner.transferringThreads;
        }

        // Prepare the storage unless the file is already complete
        DownloadStorage storage = owner.storage;
        boolean complete = false;
        try {
            // Treated as complete only when the expected size is known and the file already
            // reaches it; an IOException leaves it false.
            complete = (storage.chunkGroup.expectedSize >= 0) && (storage.file.length() >= storage.chunkGroup.expectedSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!complete) {
            DownloadStorage storage1 = owner.storage;
            TaskCallback operation = new TaskCallback(this, 11);

            long threadId = Thread.currentThread().getId();
            TaskRunnable task = new TaskRunnable(7, storage1, operation, false);

            // The TaskRunnable runs synchronously on this download thread, not on an executor, so
            // the storage work finishes before reading starts.
            task.run();
        }

        InputStream in = null;
        try {
            try {
                // Open connection
                in = conn.getInputStream();
            } catch (IOException e) {
                // Failure to open the body stream counts as a retryable I/O error.
                throw new HttpStatusException(e, 495);
            }
            final byte[] ATemp = new byte[4096];

            // Transfer data
            boolean writeAllowed = true;
            int contiguousBytes = 0;
            while (writeAllowed) {
                // The stop check runs before every read, so a stop request is noticed within one 4
                // KB read.
                HttpDownloadJob.checkStopped(owner);

                // Read data from network
                int bytesRead = readStream(in, ATemp);
                if (bytesRead == -1) { // end of stream reached
                    // The stream ended before the range was complete
                    if (currentRange.end > 0 && !currentRange.isComplete()) {
                        throw new HttpStatusException(495, "closed socket before end of file");
                    }
                    return;
                }

                // Marks progress so run can reset the failure count after a later error.
                received = true;

                byte[] data = ATemp;

                // Writes the data to the current storage file
                int bytesWritten = writeBuffer(bytesRead, data);
                contiguousBytes += bytesWritten;

                // Commit (sync) to disk if too much data is not yet synced
                if (contiguousBytes >= 102400) {
                    owner.storage.commit();
                    contiguousBytes = 0;
                }

                HttpDownloadJob.onBytesWritten(owner, bytesWritten, serialNumber);

                // The loop stops as soon as the range is full, even if the server still has bytes
                // to send.
                writeAllowed = !currentRange.isComplete();
            }

            // If the range is still valid (hasn't downloaded all of it yet), throw a protocol exception
            if (currentRange.end > 0 && !currentRange.isComplete()) {
                throw new HttpStatusException(495, "closed socket before end of file");
            }
        } catch (HttpStatusException e) {
            long position = currentRange.position;
            String url = request.url;
            e.getMessage();
            throw e;
        } catch (IOException e) {
            long position = currentRange.position;
            String url = request.url;
            e.toString();
            throw new HttpStatusException(e, 492);
        } finally {
            // The stream is closed, pending data committed and the transferring count decremented
            // on every exit path, so the count stays balanced.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }

            // Commit to disk (if there is outstanding data)
            try {
                owner.storage.commit();
            } catch (IOException ignored) {
            }

            // Decrement counter
            synchronized(owner.info) {
                --owner.transferringThreads;
            }
        }
    }

    /**
     * Read from the currentRange socket / input stream.
     * Does not handle other exceptions like file IO errors.
     *
     * @return the number of bytes actually read or -1
     *         if the end of the stream has been reached.
     * @throws HttpStatusException if reading failed for another reason
     */
    public static int readStream(InputStream in, byte[] data) throws HttpStatusException {
        int readLen;
        try {
            readLen = in.read(data);
        } catch (IOException e) {
            // A read error with exactly this message is treated as a normal end of stream, leaving
            // transferData's range check to decide whether it was premature.
            if ("unexpected end of stream".equals(e.getMessage())) {
                return -1;
            }
            throw new HttpStatusException("Failed reading response: " + e, e);
        }
        return readLen;
    }

    public final int writeBuffer(int length, byte[] data) throws HttpStatusException {
        HttpDownloadJob info = owner;

        int nmoreBytes = length;

        // Check that we don't download more than the remaining bytes in the currentRange
        long maxAdditionalBytes = currentRange.end - currentRange.position;
        if (currentRange.end > 0 && maxAdditionalBytes < nmoreBytes) {
            // Only write the remaining amount
            nmoreBytes = (int) maxAdditionalBytes;
        }

        try {
            // Write the data to the current storage file
            info.storage.write(currentRange, data, nmoreBytes);
        } catch (IOException e) {
            long position = currentRange.position;
            String url = info.request.url;
            // A storage write failure becomes 492, which run does not treat as retryable.
            throw new HttpStatusException(e, 492);
        }

        return nmoreBytes;
    }

    public final void parseRetryAfter(HttpURLConnection conn) {
        // A missing or non-numeric header yields -1, which becomes 0 just below.
        retryAfter = conn.getHeaderFieldInt("Retry-After", -1);

        if (retryAfter < 0) {
            retryAfter = 0;
        } else {
            // Clamp to 5..60 seconds and add up to 5 seconds of random delay
            if (retryAfter < 5) {
                retryAfter = 5;
            } else if (retryAfter > 60) {
                retryAfter = 60;
            }
            // Converts the value to milliseconds with up to 5 seconds of jitter from nextInt(6).
            // Example: 2 is raised to 5, then gives 5000 to 10000; 120 is capped to 60, then gives
            // 60000 to 65000.
            retryAfter = (DownloadFormat.random.nextInt(6) + retryAfter) * 1000;
        }
    }
}
