/*
 * Holds one download's stored row fields and its run state, plus the context, settings, notifier,
 * delegate, completion listener and source it was built with. The running job reads the row fields
 * and polls stopped, while other threads may call cancel. setStatus stores a new status
 * asynchronously through the store wrapper, then maps it to a list state for the delegate. getInfo
 * copies the fields into a DownloadTask2 row for the list.
 */
package polaris.downloader.download;

import android.content.ContentValues;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import listeners.CompletionListener;
import listeners.DownloadDelegate;

/** One download as the engine runs it: the stored row plus its run state. */
public class DownloadRequest2 {
    public long id;
    public String url;
    public String website;
    public String filePath;
    public String tempPath;
    public String path;
    public String mimeType;
    public int status;
    public int numFailed;
    public int method;
    public long lastModified;
    public String cookies;
    public String userAgent;
    public String referer;
    public long totalBytes;
    public long currentBytes;
    public long boostBytes;
    public long contentLength;
    public String etag;
    public int deleted;
    public int allowedNetworkTypes;
    public int bypassSizeLimit;
    public int control;
    public long downloadTime;
    public int flags;
    public final List<Pair<String, String>> headers = new ArrayList<>();
    /**
     * Volatile because cancel may run on another thread while the job thread polls these.
     */
    public volatile boolean stopped;
    public volatile int errorCode;
    public boolean queued;
    public Object downloadInfo;

    public final Context context;
    public final DownloadSettings settings;
    public final DownloadChangeNotifier notifier;
    public final DownloadDelegate delegate;
    public final CompletionListener completion;
    public final Object source;

    public DownloadRequest2(Context context, DownloadSettings settings, DownloadChangeNotifier notifier,
                            DownloadDelegate delegate, CompletionListener completion, Object source) {
        this.context = context;
        this.settings = settings;
        this.notifier = notifier;
        this.delegate = delegate;
        this.completion = completion;
        this.source = source;
    }

    /** Asks the running job to stop; it ends with status 490. */
    public void cancel() {
        // errorCode is written before stopped, so a job that sees stopped true also reads 490 as
        // the code to end with.
        errorCode = 490;
        stopped = true;
    }

    /** Stores the new status and reports it. */
    public void setStatus(int status) {
        this.status = status;
        ContentValues values = new ContentValues();
        values.put("status", status);
        // The update runs asynchronously with no callback, so the delegate hears of the status
        // before the stored row may hold it.
        download.store.DownloadWrapper.getInstance().updateDownloadAsync(id, values, null);
        onStatusChanged(status);
    }

    /** Reports a stored status as list state (1 pending, 2 running, 4 paused, 8 done, 16 failed) and reason. */
    public void onStatusChanged(int status) {
        // Traced: 190 gives 1, 192 gives 2, 195 gives 4, 490 gives 4, 200 gives 8 and 404 gives
        // 16.
        int state = status < 192 ? 1 : status == 192 ? 2 : status < 200 || status == 490 ? 4 : status == 200 ? 8 : 16;
        if (delegate != null) delegate.onStatusUpdate(state, status, id);
    }

    /** The list row for this download. */
    public DownloadTask2 getInfo() {
        // reason, speed, retryCount and errorMessage keep their defaults in the returned row.
        DownloadTask2 t = new DownloadTask2();
        t.id = id;
        t.url = url;
        t.website = website;
        t.referer = referer;
        t.mimeType = mimeType;
        t.filePath = filePath;
        t.status = status;
        t.downloadedSize = currentBytes;
        t.totalSize = totalBytes;
        t.boostBytes = boostBytes;
        t.downloadInfo = downloadInfo;
        return t;
    }
}
