// Stand-in for the library reply runnable that BackgroundTask's kind 1 posts: kind 10 hands the
// result to the callback. No job of the app reaches it.
package tasks;

import callback.ResultCallback;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Object result;

    public CallbackRunnable(int kind, ResultCallback callback, Object result) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
