/*
 * Keeps one shared map from each url to its latest download fraction, so any thread can write and
 * read progress without locking.
 */
package imageutil;

import java.util.concurrent.ConcurrentHashMap;

/** Latest download fraction (0..1) of each image url BitmapLoadTask fetches. */
public final class DownloadProgressNotifier {
    public static final DownloadProgressNotifier instance = new DownloadProgressNotifier();
    public final ConcurrentHashMap<String, Float> progress = new ConcurrentHashMap<>();

    public static DownloadProgressNotifier getInstance() {
        return instance;
    }

    public void updateProgress(String url, float fraction) {
        // A later call for the same url replaces the earlier fraction, and a null url makes
        // ConcurrentHashMap throw.
        progress.put(url, fraction);
    }
}
