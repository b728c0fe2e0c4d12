// Stands in for the WorkSpec of the older WorkManager that work.GreedyScheduler was built against
// (work-runtime 2.12 reshaped it): id a, state b (1 = enqueued), constraints j.
package c3;

import t2.b_2;

public class i {
    public String a;
    public int b;
    public b_2 j;
    public long nextRunTime;

    /** When the work may next run, in wall-clock millis. */
    public long a() {
        return nextRunTime;
    }

    /** Whether any constraint is set. */
    public boolean b() {
        return j != null;
    }
}
