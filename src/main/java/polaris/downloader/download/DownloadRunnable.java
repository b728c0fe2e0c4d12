/*
 * Downloads the URL of one Segment over HTTP into its backup file on a background thread, then
 * reports the result to the owning HlsDownloader. run opens the output file, calls download, and
 * turns the outcome into a numeric status, choosing a retry status from the network state for
 * failures coded 495, 500 or 503. download handles redirects by hand, streams a 200 body in
 * 4096-byte chunks while checking for cancellation, and turns every other outcome into an
 * HttpStatusException carrying a status code. Progress is shared with the downloader through its
 * lock-guarded activeTaskCount, its monitor-guarded runningCount, addBytesDownloaded and the
 * segment's downloadedBytes.
 */
package polaris.downloader.download;

import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class DownloadRunnable implements Runnable {
    public final HlsDownloader task;
    public final Segment request;
    public URL url = null;
    /**
     * Set once any bytes arrive; run uses it to reset retryCount after a failure that still made
     * progress.
     */
    public boolean receivedData = false;
    /**
     * Milliseconds, derived from Retry-After on a 503; 0 when that header is absent.
     */
    public int retryDelay = 0;
    public int retryCount = 0;
    /**
     * Network type seen when run started, compared later to choose between retry statuses.
     */
    public int networkType = 0;
    /**
     * Starts at 491 and is overwritten by run; the value left here is the result this runnable
     * carries when it is posted back.
     */
    public int status = 0x1eb;
    public RandomAccessFile outputFile = null;

    public DownloadRunnable(HlsDownloader task, Segment request) {
        this.task = task;
        this.request = request;
    }

    /**
     * A read error with the message "unexpected end of stream" counts as end of data, so bytes
     * already written are kept and download returns normally; any other IOException becomes an
     * HttpStatusException.
     */
    public static int readChunk(InputStream inputStream, byte[] chunk) throws HttpStatusException {
        try {
            return inputStream.read(chunk);
        } catch (IOException e) {
            if ("unexpected end of stream".equals(e.getMessage())) {
                return -1;
            }
            throw new HttpStatusException("Failed reading response: " + e, e);
        }
    }

    /**
     * Record headers are added first, so one of them can supply User-Agent; only when none does is
     * the record's userAgent used, falling back to DownloadConstants.userAgent when that is null.
     */
    public final void addHeaders(HttpURLConnection conn) {
        HlsDownloader task = this.task;
        Iterator iterator = Collections.unmodifiableList(task.record.headers).iterator();
        while (iterator.hasNext()) {
            Pair<String, String> h = (Pair<String, String>) iterator.next();
            conn.addRequestProperty((String) h.first, (String) h.second);
        }
        if (conn.getRequestProperty("User-Agent") == null) {
            String userAgent = task.record.userAgent;
            if (userAgent == null) {
                userAgent = DownloadConstants.userAgent;
            }
            conn.addRequestProperty("User-Agent", userAgent);
        }
        // Set rather than added, so it replaces any Accept-Encoding from the record headers and
        // asks the server for an uncompressed body.
        conn.setRequestProperty("Accept-Encoding", "identity");
    }

    public final void applyRetryAfter(HttpURLConnection conn) {
        // A missing or unparsable header yields -1, which leaves retryDelay at 0.
        this.retryDelay = conn.getHeaderFieldInt("Retry-After", -1);
        if (this.retryDelay < 0) {
            this.retryDelay = 0;
            return;
        }
        // Clamped to 5..60 seconds, then nextInt(6) is added and the sum turned into milliseconds;
        // example: a header of 2 becomes 5, and with a draw of 3 retryDelay is 8000.
        if (this.retryDelay < 5) {
            this.retryDelay = 5;
        } else if (this.retryDelay > 60) {
            this.retryDelay = 60;
        }
        this.retryDelay = (DownloadFormat.random.nextInt(6) + this.retryDelay) * 1000;
    }

    public final void openOutputFile() throws HttpStatusException {
        Segment request = this.request;
        try {
            File file = HlsDownloader.getBackupFile(request.url);
            if (!file.exists()) {
                boolean ret = file.createNewFile();
                if (!ret) {
                    throw new HttpStatusException(492, "cant create download file");
                }
            }
            // Mode "rw" opens at offset 0 without truncating, so a new run writes the body again
            // from the start over earlier content.
            outputFile = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            // Any I/O failure while creating or opening the file is reported as status 492, the
            // same code as a failed write.
            throw new HttpStatusException(492, "get download file error");
        }
    }

    public final void writeChunk(int bytesRead, byte[] chunk) throws HttpStatusException {
        try {
            this.outputFile.write(chunk, 0, bytesRead);
        } catch (IOException e) {
            long downloadedBytes = this.request.downloadedBytes;
            throw new HttpStatusException(e, 492);
        }
    }

    public final void download() throws HttpStatusException {
        HlsDownloader task = this.task;
        int redirects = 0;
        while (true) {
            int redirects2 = redirects + 1;
            // redirects counts requests already made; passes with counts 0 to 4 each send a
            // request, and a sixth pass throws 497, so a chain of more than four redirects fails.
            if (redirects < 5) {
                InputStream inputStream = null;
                HttpURLConnection conn = null;
                try {
                    if (this.url == null) {
                        this.url = new URL(this.request.url);
                    }
                    DownloadRequest2 downloadRequest = task.record;
                    // A stop requested on the record aborts before each request, using the
                    // record's own errorCode as the status.
                    if (downloadRequest != null && downloadRequest.stopped) {
                        throw new HttpStatusException(downloadRequest.errorCode, "download stop request");
                    }
                    conn = (HttpURLConnection) this.url.openConnection();
                    // Redirects go through the switch below so each one is counted and 301 targets
                    // can be stored.
                    conn.setInstanceFollowRedirects(false);
                    // Twenty-second limits on connecting and on each read; a connect failure
                    // thrown from getResponseCode is caught below as 495.
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    addHeaders(conn);
                    int responseCode = conn.getResponseCode();
                    switch (responseCode) {
                        case 200:
                            Segment request = this.request;
                            // The record is marked 192 as soon as a 200 arrives, before any body
                            // bytes are read.
                            task.record.setStatus(192);
                            HlsDownloader downloadTask = task;
                            // activeTaskCount rises under the downloader's lock and the finally
                            // block lowers it, so it stays balanced on success, cancellation or
                            // failure.
                            synchronized (downloadTask.lock) {
                                downloadTask.activeTaskCount++;
                            }
                            try {
                                try {
                                    inputStream = conn.getInputStream();
                                } catch (IOException e) {
                                    throw new HttpStatusException(e, 495);
                                }
                                byte[] chunk = new byte[4096];
                                while (true) {
                                    HlsDownloader task2 = this.task;
                                    // Cancellation is checked before every read, not only when the
                                    // request starts.
                                    HlsDownloader.checkCancel(task2);
                                    int bytesRead = readChunk(inputStream, chunk);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    this.receivedData = true;
                                    writeChunk(bytesRead, chunk);
                                    // Progress is counted only after the chunk is written, both on
                                    // the segment and in the downloader's total.
                                    request.downloadedBytes += (long) bytesRead;
                                    HlsDownloader downloadTask3 = this.task;
                                    downloadTask3.addBytesDownloaded((long) bytesRead);
                                }
                            } catch (HttpStatusException e) {
                                throw e;
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                HlsDownloader downloadTask2 = this.task;
                                synchronized (downloadTask2.lock) {
                                    downloadTask2.activeTaskCount--;
                                }
                            }
                            return;
                        // 206 and 416 both end the attempt with status 489.
                        case 206:
                            throw new HttpStatusException(489, "Expected OK, but received partial");
                        case 301:
                        case 302:
                        case 303:
                        case 307:
                            String location = conn.getHeaderField("Location");
                            // Location is resolved against the current URL, so a relative target
                            // works: a Location of /seg2 on a URL whose path is /live/seg1 keeps
                            // scheme and host and replaces the path.
                            this.url = new URL(this.url, location);
                            // Only a 301 rewrites the segment's stored url; 302, 303 and 307
                            // change this.url for this runnable alone.
                            if (responseCode == 301) {
                                this.request.url = this.url.toString();
                            }
                            break;
                        case 416:
                            throw new HttpStatusException(489, "Requested range not satisfiable");
                        case 500:
                            throw new HttpStatusException(500, conn.getResponseMessage());
                        // Applying Retry-After before throwing means retryDelay is already set
                        // when run handles the 503.
                        case 503:
                            applyRetryAfter(conn);
                            throw new HttpStatusException(503, conn.getResponseMessage());
                        default:
                            // always throws for an unhandled status
                            HttpStatusException.throwForStatus(responseCode, conn.getResponseMessage());
                    }
                } catch (IOException e) {
                    // Other I/O errors, such as a malformed URL or a failed connect, become 495,
                    // which run treats as retryable.
                    throw new HttpStatusException(e, 495);
                } finally {
                    // The connection is closed after every pass, including each redirect, before
                    // the next request opens a new one.
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                throw new HttpStatusException(497, "Too many redirects");
            }
            redirects = redirects2;
        }
    }

    @Override
    public final void run() {
        // runningCount is guarded by the downloader's own monitor, not by its lock, and is lowered
        // again in the finally block.
        synchronized (this.task) {
            this.task.runningCount++;
        }

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // 491 remains if an unexpected Throwable escapes; request.state 1 marks the segment in
        // progress and 3 marks it done.
        this.status = 491;
        this.request.state = 1;
        try {
            HlsDownloader task = this.task;
            // The starting network type is saved so a later failure can tell whether the device
            // changed networks.
            NetworkInfo activeNetwork = task.networkMonitor.getActiveNetworkInfo();
            if (activeNetwork != null) {
                this.networkType = activeNetwork.getType();
            }
            openOutputFile();
            download();
            this.status = 200;
            this.request.state = 3;
        } catch (HttpStatusException e) {
            this.status = e.statusCode;
            if (this.status == 495 || this.status == 500 || this.status == 503) {
                // A failure after receiving data resets retryCount to 1, so only failed attempts
                // in a row that got no data reach the limit; example: a third empty failure gives
                // retryCount 3, below 5, so a retry status is chosen.
                if (this.receivedData) {
                    this.retryCount = 1;
                    this.receivedData = false;
                } else {
                    retryCount++;
                }
                // At 5 or more, the exception's 495, 500 or 503 stays as the final status.
                if (retryCount < 5) {
                    NetworkInfo info = task.networkMonitor.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        status = 196;
                    } else if (info.getType() == networkType || info.getType() != 0 || (task.record.flags & 1) != 0) {
                        status = 195;
                    } else {
                        status = 197;
                    }
                }
            }
        } catch (CancellationException e) {
            // Cancellation maps to 490 and skips the retry logic.
            String tag = e.toString();
            this.status = 490;
        } catch (Throwable t) {
            String msg = t.getMessage();
            t.printStackTrace();
            long taskID = task.record.id;
            this.status = 491;
        } finally {
            int finalStatus = status;
            if (finalStatus != 200) {
                if (finalStatus != 495) {
                    TaskLock taskLock = task.lock;
                    synchronized (taskLock) {
                        if (task.activeTaskCount > 0) {
                            task.lock.getClass();
                        }
                    }
                }
            } else {
                // Only a successful run adds to the thread's traffic operation count; the stats
                // tag is cleared on every exit.
                TrafficStats.incrementOperationCount(1);
            }
            TrafficStats.clearThreadStatsTag();
            // The file is closed whatever the outcome, before the result is posted.
            if (this.outputFile != null) {
                try {
                    this.outputFile.close();
                } catch (IOException ignored) {
                }
            }
            synchronized (task) {
                task.runningCount--;
            }
            // Message 3 carries this runnable as its object, so status, retryDelay and request
            // travel with the result.
            task.handler.obtainMessage(3, this).sendToTarget();
        }
    }
}
