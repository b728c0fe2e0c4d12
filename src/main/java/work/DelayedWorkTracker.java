/*
 * Stores, for one GreedyScheduler, the delayed runnables posted to a RunnableScheduler. Each
 * runnable is kept in pending under its work id, so a later schedule or cancel can find and cancel
 * it.
 */
package work;

import java.util.HashMap;

import androidx.work.RunnableScheduler;

import t2.WorkLog;

/**
 * Handles delays for {@link GreedyScheduler}.
 */
public final class DelayedWorkTracker {
    
    static {
        WorkLog.tag("DelayedWorkTracker");
    }
    
    public final GreedyScheduler scheduler;
    public final HashMap pending;
    public final RunnableScheduler handler;
    
    public DelayedWorkTracker(GreedyScheduler scheduler, RunnableScheduler handler) {
        this.scheduler = scheduler;
        this.handler = handler;
        this.pending = new HashMap();
    }
    
    public static final int DEFAULT_ID = 0;
    
}
