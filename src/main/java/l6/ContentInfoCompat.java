/*
 * Forwards loaded download lists to an owner chosen by kind; only kind 10 acts, casting owner to
 * DownloadManagerImpl and passing the list on unchanged.
 */
package l6;

import java.util.ArrayList;

import callbacks.DownloadsListener;
import polaris.downloader.download.DownloadManagerImpl;

/** Listener chosen by kind; kind 10 hands the loaded download rows to the manager. */
public final class ContentInfoCompat implements DownloadsListener {
    public final Object owner;
    public final int kind;

    public ContentInfoCompat(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDownloadsUpdated(ArrayList tasks) {
        switch (kind) {
            case 10:
                ((DownloadManagerImpl) owner).onDownloadsUpdated(tasks);
                return;
            // Any other kind drops the update without a call.
            default:
                return;
        }
    }
}
