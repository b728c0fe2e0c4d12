package polaris.downloader.download;

/** Download options handed to each request; also counts the blocking tasks it runs. */
public class DownloadSettings {
    public int maxThreads = 3;
    public int blockingTasks;

    public static void finishBlocking(DownloadSettings settings, Thread thread) {
        synchronized (settings) {
            settings.blockingTasks--;
        }
    }

    /** The download task count chosen in the settings; update() applies it to the engine's settings. */
    public static int maxDownloads = 3;

    private static DownloadSettings instance;

    /** The engine makes one (Startup, when DownloadManager2 is first built). */
    public DownloadSettings() {
        instance = this;
    }

    public static DownloadSettings getInstance() {
        return instance;
    }

    public void update() {
        maxThreads = maxDownloads;
    }
}
