// Stands in for Guava's private Futures.InCompletionOrderState (inputs handed out in completion
// order), with the members androidx.activity.DispatchRunnable kind 9 uses.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class DiffCallback {
    public ListenableFuture[] inputFutures;
    public int delegateIndex;

    public void recordCompletion() {}
}
