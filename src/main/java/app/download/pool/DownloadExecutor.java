/*
 * Runs tasks on a thread pool that is built on first use and rebuilt when the current one is
 * missing, shut down or terminated, so tasks can still be enqueued after a shutdown.
 */
package app.download.pool;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import polaris.downloader.download.PendingAction;

public final class DownloadExecutor {
    public int corePoolSize;
    public int maxPoolSize;
    public volatile ThreadPoolExecutor executor;

    public final void enqueue(Runnable task) {
        // The unlocked check keeps the common path lock-free, and the repeat check inside the lock
        // stops two racing callers from each building a pool; volatile makes the new pool visible
        // to every thread.
        if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
            synchronized (DownloadExecutor.class) {
                if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
                    // Because the deque is unbounded, the queue never fills, so no threads beyond
                    // corePoolSize start; DiscardPolicy silently drops tasks rejected after
                    // shutdown.
                    this.executor = new ThreadPoolExecutor(
                            this.corePoolSize,
                            this.maxPoolSize,
                            10000L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingDeque<Runnable>(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.DiscardPolicy()
                    );
                }
            }
        }

        this.executor.execute(task);
    }

    public static DownloadExecutor instance;

    // One shared pool of three threads; the fields start at 0, which ThreadPoolExecutor refuses.
    public static synchronized DownloadExecutor getInstance() {
        if (instance == null) {
            instance = new DownloadExecutor();
            instance.corePoolSize = 3;
            instance.maxPoolSize = 3;
        }
        return instance;
    }
}
