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
}
