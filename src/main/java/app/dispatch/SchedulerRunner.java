package app.dispatch;

import io.reactivex.Scheduler;

/** A built-in page's initializer as the graph makes it: the page factory, the scheduler it builds on, the one it loads on. */
public final class SchedulerRunner {
    public final Object factory;
    public final Scheduler workScheduler;
    public final Scheduler mainScheduler;

    public SchedulerRunner(Object factory, Scheduler workScheduler, Scheduler mainScheduler) {
        this.factory = factory;
        this.workScheduler = workScheduler;
        this.mainScheduler = mainScheduler;
    }
}
