package polaris.downloader.download;

import java.util.ArrayDeque;

import le.app.tasks.TaskRunnable;

/**
 * Download options handed to each request, and the engine's queue: it runs at most maxThreads
 * download jobs at once, each on a thread of its own, and starts the next waiting job as one ends.
 */
public class DownloadSettings {
    public int maxThreads = 3;
    public int blockingTasks;
    private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();

    /** Queues a job; it starts at once while fewer than maxThreads jobs run. */
    public synchronized void execute(Runnable job) {
        waiting.add(job);
        startWaiting();
    }

    private synchronized void startWaiting() {
        while (blockingTasks < maxThreads && !waiting.isEmpty()) {
            blockingTasks++;
            new Thread(new TaskRunnable(2, this, waiting.poll(), false)).start();
        }
    }

    /** A job has ended (TaskRunnable kind 2): its place goes to the next waiting job. */
    public static void finishBlocking(DownloadSettings settings, Thread thread) {
        synchronized (settings) {
            settings.blockingTasks--;
            settings.startWaiting();
        }
    }

    /** The download task count chosen in the settings; update() applies it to the engine's queue. */
    public static int maxDownloads = 3;

    private static DownloadSettings instance;

    /** The engine makes one (Startup, when DownloadManager2 is first built). */
    public DownloadSettings() {
        instance = this;
    }

    public static DownloadSettings getInstance() {
        return instance;
    }

    public synchronized void update() {
        maxThreads = maxDownloads;
        startWaiting();
    }
}
