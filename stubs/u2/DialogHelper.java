// Stands in for the older WorkManager's Scheduler interface that work.GreedyScheduler implements.
package u2;

import c3.i;

public interface DialogHelper {
    void schedule(i... workSpecs);

    void cancel(String workSpecId);

    boolean hasLimitedSlots();
}
