package listeners;

import polaris.downloader.download.DownloadTask2;

/** Told when a request was stored (or failed to be). */
public interface CompletionListener {
    void onCompletion(boolean success, long id, DownloadTask2 task);
}
