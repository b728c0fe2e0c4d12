// Stands in for kotlinx.coroutines' internal LimitedDispatcher: d is the dispatcher it runs on, i() takes
// the next queued task or releases the worker.
package pe;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class h_2 extends CoroutineDispatcher {
    public CoroutineDispatcher d;

    public abstract Runnable i();
}
