/*
 * Executor that runs its task inside the next draw of the activity's decor view. attachTo must
 * register the draw listener before execute can force a redraw. onDraw runs the pending task, and
 * it stops listening once a task has run after the fully-drawn report is recorded, or on a
 * task-free draw after the ten-second deadline; run() then removes the listener.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable
{
    public final ComponentActivity activity;
    public boolean awaitingDraw;
    public final long deadline;
    public Runnable pending;

    public DrawExecutor(ComponentActivity activity)
    {
        this.activity = activity;
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.awaitingDraw = false;
    }

    public final void attachTo(View view)
    {
        if (!this.awaitingDraw)
        {
            this.awaitingDraw = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable)
    {
        // A later execute replaces any task that has not run yet.
        this.pending = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.awaitingDraw)
        {
            // invalidate must be called on the main thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                decorView.invalidate();
            }
            else
            {
                decorView.postInvalidate();
            }
        }
        else
        {
            decorView.postOnAnimation(new app.events.DispatchRunnable(this, 2));
        }
    }

    @Override
    public final void onDraw()
    {
        Runnable runnable = this.pending;
        if (runnable != null)
        {
            runnable.run();
            this.pending = null;
            FullyDrawnReporter reporter = this.activity.getFullyDrawnReporter();
            boolean reported;
            synchronized (reporter)
            {
                reported = reporter.isFullyDrawnReported();
            }

            // Keeps listening until the reporter records the fully-drawn report.
            if (!reported)
            {
                return;
            }
        }
        else if (SystemClock.uptimeMillis() <= this.deadline)
        {
            return;
        }

        // Removal is posted rather than done here, because ViewTreeObserver does not allow
        // removing an OnDrawListener from within onDraw.
        this.awaitingDraw = false;
        ComponentActivity activity = this.activity;
        activity.getWindow().getDecorView().post(this);
    }

    @Override
    public final void run()
    {
        View decorView = this.activity.getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.removeOnDrawListener(this);
    }
}
