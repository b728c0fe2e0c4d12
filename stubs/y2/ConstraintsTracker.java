// Stands in for the older WorkManager's WorkConstraintsTracker (removed in work-runtime 2.9); it
// has no constraint controllers, so it only keeps the specs it is given and never calls back.
package y2;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ConstraintsTracker {
    public final ConstraintsCallback callback;
    public Iterable tracked;

    public ConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        this.callback = callback;
    }

    public void track(Iterable workSpecs) {
        tracked = workSpecs;
    }
}
