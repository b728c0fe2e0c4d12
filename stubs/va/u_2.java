// Stands in for androidx.work's older Worker, whose startWork runnable put doWork()'s result into
// its future h (work-runtime 2.12's Worker keeps no such future); no job runs a Worker this way.
package va;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.SettableFuture;

public abstract class u_2 {
    public final SettableFuture<ListenableWorker.Result> h = SettableFuture.create();

    public abstract ListenableWorker.Result doWork();
}
