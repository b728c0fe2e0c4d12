package polaris.downloader.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HTTP download of one request: runs DownloadTask workers over the chunks of its storage file
 * and reports progress and the final status to the manager.
 */
public class HttpDownloadJob implements DownloadJob, Handler.Callback {
    public final DownloadManagerImpl manager;
    public final DownloadRequest2 request;
    public final DismissListener info = new DismissListener();
    public DownloadStorage storage;
    public final ConnectivityManager network;
    public Handler handler;
    public int runningThreads;
    public int transferringThreads;
    public final AtomicInteger threadCounter = new AtomicInteger();
    public int mode;
    public volatile boolean running;
    public long lastReport;
    public long reportedBytes;

    public HttpDownloadJob(Context context, DownloadManagerImpl manager, DownloadRequest2 request) {
        this.manager = manager;
        this.request = request;
        this.network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void run() {
        running = true;
        try {
            info.url = new URL(request.url);
        } catch (Exception e) {
            finish(400);
            return;
        }
        info.filePath = request.filePath;
        info.tempPath = request.tempPath != null ? request.tempPath : request.filePath + ".downloadpart";
        info.totalBytes = request.totalBytes > 0 ? request.totalBytes : -1;
        info.currentBytes = request.currentBytes;
        info.mimeType = request.mimeType;
        info.etag = request.etag;
        storage = new DownloadStorage(info.tempPath);
        storage.chunkGroup.expectedSize = info.totalBytes;
        try {
            storage.open();
        } catch (IllegalStateException e) {
            finish(492);
            return;
        }
        lastReport = System.currentTimeMillis();
        reportedBytes = info.currentBytes;
        // The job holds its thread (and its place in the engine's queue) until the worker reports.
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), this);
        DownloadChunk chunk = storage.newChunk(true);
        chunk.position = Math.max(0, info.currentBytes);
        new Thread(new DownloadTask(this, chunk)).start();
        Looper.loop();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Message 3: a worker ended with its status code. */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 3 && runningThreads <= 0) {
            DownloadTask ended = (DownloadTask) msg.obj;
            if (ended.statusCode == 195) {
                // Retried after the worker's delay clamped to 5-60 s, from the bytes on disk; the
                // new worker keeps the failure count, so DownloadTask fails it from the fifth on.
                handler.postDelayed(() -> {
                    DownloadTask retry = new DownloadTask(this, storage.chunkGroup.chunks.get(0));
                    retry.failures = ended.failures;
                    new Thread(retry).start();
                }, Math.min(60000, Math.max(5000, ended.retryAfter)));
                return true;
            }
            finish(ended.statusCode);
            handler.getLooper().quit();
        }
        return true;
    }

    public void finish(int status) {
        running = false;
        try {
            if (storage != null && storage.file != null) storage.file.close();
        } catch (java.io.IOException ignored) {
        }
        if (status == 200) new java.io.File(info.tempPath).renameTo(new java.io.File(info.filePath));
        request.currentBytes = info.currentBytes;
        request.totalBytes = info.totalBytes;
        updateRecord(false);
        request.setStatus(status);
    }

    public void setMode(int mode) {
        this.mode = mode;
        info.chunkMode = mode;
    }

    /** Writes what the job knows about the file back to the stored row. */
    public void updateRecord(boolean withPath) {
        ContentValues values = new ContentValues();
        values.put("current_bytes", info.currentBytes);
        values.put("total_bytes", info.totalBytes);
        values.put("mimetype", info.mimeType);
        values.put("etag", info.etag);
        if (withPath) {
            values.put("file", info.filePath);
            values.put("download_file", info.tempPath);
            request.filePath = info.filePath;
            request.tempPath = info.tempPath;
        }
        if (manager.database != null) manager.database.updateDownloadAsync(request.id, values, null);
    }

    /** Sizes the storage file for a fresh download. */
    public static void prepareStorage(HttpDownloadJob job) {
        job.storage.chunkGroup.expectedSize = job.info.totalBytes;
        job.storage.chunkGroup.totalSize = Math.max(0, job.info.totalBytes);
        if (job.storage.chunkGroup.chunks.size() == 1) job.storage.chunkGroup.chunks.get(0).end = job.info.totalBytes;
    }

    public static void createRecord(HttpDownloadJob job) {
        job.request.totalBytes = job.info.totalBytes;
        job.updateRecord(true);
    }

    public static void checkStopped(HttpDownloadJob job) throws HttpStatusException {
        if (job.request.stopped) {
            throw new HttpStatusException(job.request.errorCode, "download stopped");
        }
    }

    /** Counts written bytes and reports progress, with the speed since the last report, at most every half second. */
    public static void onBytesWritten(HttpDownloadJob job, int bytes, int serial) {
        long now = System.currentTimeMillis();
        long speed;
        synchronized (job.info) {
            job.info.currentBytes += bytes;
            if (now - job.lastReport < 500) return;
            speed = (job.info.currentBytes - job.reportedBytes) * 1000 / (now - job.lastReport);
            job.lastReport = now;
            job.reportedBytes = job.info.currentBytes;
        }
        job.manager.onProgressUpdate(job.request.id, job.info.currentBytes, 0, job.info.totalBytes, 0, speed);
    }
}
