/*
 * Decides for each submitted work item whether to post it with a delay through DelayedWorkTracker,
 * start it at once through the processor, or hand it to ConstraintsTracker. That tracker then
 * calls back onConstraintsMet or onConstraintsNotMet to start or stop work by id. schedule and
 * cancel both resolve lazily whether this is the default process and do nothing otherwise, then
 * register this object once as an execution listener. inFlight, guarded by lock, holds the
 * constrained items; onExecuted drops a finished item and re-tracks the smaller set.
 */
package work;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.RunnableScheduler;
import androidx.work.impl.utils.ProcessUtils;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import c3.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import le.app.tasks.TaskRunnable;

import t2.WorkLog;

import u2.CompletionListener;
import u2.DialogHelper;
import u2.DownloadInfo;

import y2.ConstraintsCallback;
import y2.ConstraintsTracker;

public final class GreedyScheduler implements
        DialogHelper,
        CompletionListener,
        ConstraintsCallback {
    
    static {
        WorkLog.tag("GreedyScheduler");
    }
    
    public final Context context;
    public final DownloadInfo processor;
    public final ConstraintsTracker constraintsTracker;
    /**
     * Constrained items currently passed to constraintsTracker; it is read and changed only while
     * holding lock.
     */
    public final HashSet inFlight;
    public final Object lock;
    /**
     * Stays null until the first schedule or cancel, then caches the default-process check so it
     * runs only once.
     */
    public Boolean allowed;
    public final DelayedWorkTracker delayedTracker;
    /**
     * Ensures that repeated schedule or cancel calls add this listener only once.
     */
    public boolean registered;
    
    public GreedyScheduler(Context context, Configuration configuration, TaskExecutor taskExecutor, DownloadInfo processor) {
        this.inFlight = new HashSet();
        this.context = context;
        this.processor = processor;
        this.constraintsTracker = new ConstraintsTracker(context, taskExecutor, this);
        this.delayedTracker = new DelayedWorkTracker(this, configuration.getRunnableScheduler());
        this.lock = new Object();
    }
    
    @Override
    public void onConstraintsNotMet(List workSpecIds) {
        // Each id whose constraints no longer hold is stopped, one at a time.
        for (String workSpecId : (List<String>) workSpecIds) {
            WorkLog.get().debug();
            processor.stopWork(workSpecId);
        }
    }
    
    @Override
    public void schedule(i... workSpecs) {
        if (allowed == null) {
            Configuration configuration = processor.configuration;
            allowed = ProcessUtils.isDefaultProcess(context, configuration);
        }
        if (!allowed) {
            WorkLog.get().info();
            return;
        }
        if (!registered) {
            processor.executionTracker.addListener(this);
            registered = true;
        }
        HashSet constrainedWorkSpecs = new HashSet();
        HashSet constrainedWorkSpecIds = new HashSet();
        // Only items whose b field equals 1 are acted on; every other item is skipped without
        // logging.
        for (i workSpec : workSpecs) {
            long nextRunTime = workSpec.a();
            long now = System.currentTimeMillis();
            if (workSpec.b == 1) {
                // If a() is 5000 ms ahead of now, the item is posted with a delay of about 5000 ms
                // and is not started now.
                if (now < nextRunTime) {
                    DelayedWorkTracker tracker = delayedTracker;
                    if (tracker != null) {
                        HashMap pending = tracker.pending;
                        // Any earlier runnable for the same id is removed and cancelled first, so
                        // only the newest delay fires.
                        Runnable runnable = (Runnable) pending.remove(workSpec.a);
                        RunnableScheduler handler = tracker.handler;
                        if (runnable != null) {
                            handler.cancel(runnable);
                        }
                        TaskRunnable runnable2 = new TaskRunnable(11, tracker, workSpec, false);
                        pending.put(workSpec.a, runnable2);
                        
                        RunnableScheduler scrollHandler = handler;
                        Runnable scrollRunnable = runnable2;
                        // The delay is measured against a fresh clock reading, so it is slightly
                        // shorter than the gap checked above.
                        long delayMillis = workSpec.a() - System.currentTimeMillis();
                        scrollHandler.scheduleWithDelay(delayMillis, scrollRunnable);
                    }
                } else if (workSpec.b()) {
                    int currentApiVersion = Build.VERSION.SDK_INT;
                    t2.b_2 constraints = workSpec.j;
                    // Items caught by either condition are only logged, never tracked or started
                    // here.
                    if (constraints.c) {
                        WorkLog m = WorkLog.get();
                        workSpec.toString();
                        m.debug();
                    } else if (currentApiVersion >= 24 && constraints.h.a.size() > 0) {
                        WorkLog m = WorkLog.get();
                        workSpec.toString();
                        m.debug();
                    } else {
                        // The item and its id are collected so that the tracker is updated once
                        // per batch, inside the lock.
                        constrainedWorkSpecs.add(workSpec);
                        constrainedWorkSpecIds.add(workSpec.a);
                    }
                } else {
                    WorkLog.get().debug();
                    // The remaining items start immediately, with no delay or constraint tracking.
                    processor.startWork(null, workSpec.a);
                }
            }
        }
        // The lock is needed because onExecuted also changes inFlight; the whole set is passed to
        // track, not just the new items.
        synchronized (lock) {
            // An empty batch leaves the tracker untouched.
            if (!constrainedWorkSpecs.isEmpty()) {
                WorkLog m = WorkLog.get();
                TextUtils.join(",", constrainedWorkSpecIds);
                m.debug();
                inFlight.addAll(constrainedWorkSpecs);
                constraintsTracker.track(inFlight);
            }
        }
    }
    
    @Override
    public boolean hasLimitedSlots() {
        // Always reports false, whatever work is pending.
        return false;
    }
    
    @Override
    public void onExecuted(String workSpecId, boolean needsReschedule) {
        synchronized (lock) {
            // Items are matched by id, and only the first match is removed.
            for (Object workSpec : inFlight) {
                if (((i) workSpec).a.equals(workSpecId)) {
                    WorkLog.get().debug();
                    inFlight.remove(workSpec);
                    constraintsTracker.track(inFlight);
                    // The loop breaks right after removal; going on iterating the changed HashSet
                    // would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }
    
    @Override
    public void cancel(String workSpecId) {
        // Uses the same process gate and one-time listener registration as schedule.
        if (allowed == null) {
            Configuration configuration = processor.configuration;
            allowed = ProcessUtils.isDefaultProcess(context, configuration);
        }
        if (!allowed) {
            WorkLog.get().info();
            return;
        }
        if (!registered) {
            processor.executionTracker.addListener(this);
            registered = true;
        }
        WorkLog.get().debug();
        DelayedWorkTracker tracker = delayedTracker;
        if (tracker != null) {
            // The pending delayed runnable is cancelled before the work is stopped, so a delayed
            // start cannot fire after cancel.
            Runnable runnable = (Runnable) tracker.pending.remove(workSpecId);
            if (runnable != null) {
                tracker.handler.cancel(runnable);
            }
        }
        processor.stopWork(workSpecId);
    }
    
    @Override
    public void onConstraintsMet(List workSpecIds) {
        // The list must be an ArrayList of String ids; each one is started through the processor.
        for (String workSpecId : (ArrayList<String>) workSpecIds) {
            WorkLog.get().debug();
            processor.startWork(null, workSpecId);
        }
    }
    
}
