/*
 * Runs one of several actions picked by kind; only kind 12 does anything, reading owner as a
 * DownloadingFragment and payload as a DownloadEvent whose files list deleted paths.
 */
package eb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.DownloadEvent;
import polaris.downloader.download.DownloadListAdapter;
import polaris.downloader.download.DownloadTask2;
import polaris.downloader.download.DownloadingFragment;

/** Runnable chosen by kind; kind 12 drops the rows of deleted files from the download list. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                DownloadListAdapter adapter = ((DownloadingFragment) owner).adapter;
                List<String> files = Arrays.asList(((DownloadEvent) payload).files);
                ArrayList<DownloadTask2> gone = new ArrayList<>();
                // Scans a snapshot copy of the adapter's items, matching each task's filePath
                // against the deleted paths by exact string equality.
                for (DownloadTask2 task : new ArrayList<DownloadTask2>(adapter.items)) {
                    if (files.contains(task.filePath)) gone.add(task);
                }
                // Nothing is posted when no row matches; otherwise the removal and the redraw run
                // together on the main thread, where adapter changes belong.
                if (!gone.isEmpty()) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                        adapter.items.removeAll(gone);
                        adapter.notifyDataSetChanged();
                    });
                }
                return;
            }
            default:
                return;
        }
    }
}
