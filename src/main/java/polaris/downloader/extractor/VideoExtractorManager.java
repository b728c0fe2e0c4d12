/*
 * Keeps one process-wide list of URL extractors, each wrapped on registration. Lookups scan the
 * list in registration order and return the first wrapper that accepts the URL, or null when none
 * does.
 */
package polaris.downloader.extractor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the registered extractors; the first one whose isSupport accepts a URL handles it.
 */
public class VideoExtractorManager {
    private static final VideoExtractorManager instance = new VideoExtractorManager();
    /**
     * Copy-on-write, so a registration made during a lookup does not disturb the iteration already
     * running.
     */
    private final List<VideoExtractorWrapper> plugins = new CopyOnWriteArrayList<>();

    public static VideoExtractorManager getInstance() {
        return instance;
    }

    public void registerVideoDownloadPlugin(VideoExtractor extractor) {
        plugins.add(new VideoExtractorWrapper(extractor));
    }

    public VideoExtractorWrapper getSupportPlugin(String url) {
        for (VideoExtractorWrapper plugin : plugins) {
            if (plugin.isSupport(url)) {
                return plugin;
            }
        }
        return null;
    }
}
