/*
 * Sends Handler messages to an HLS downloader: what 1 prepares the download, 2 starts the Segment
 * in obj with arg1 passed along, and 3 reports a finished DownloadRunnable.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

import polaris.downloader.download.DownloadRunnable;
import polaris.downloader.download.HlsDownloader;
import polaris.downloader.download.Segment;

/** Handler callback chosen by kind; kind 4 drives an HLS download on its own looper. */
public final class MessageCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public MessageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dispatch is chosen by the kind given at construction, not by the message.
        switch (kind) {
            case 4: {
                HlsDownloader hls = (HlsDownloader) target;
                if (msg.what == 1) {
                    HlsDownloader.prepareDownload(hls);
                } else if (msg.what == 2) {
                    hls.startSegmentTask((Segment) msg.obj, msg.arg1);
                } else if (msg.what == 3) {
                    HlsDownloader.onTaskFinished(hls, (DownloadRunnable) msg.obj);
                }
                // Other codes under kind 4 are still reported as handled, so the Handler's own
                // handleMessage never sees them.
                return true;
            }
            default:
                return false;
        }
    }
}
