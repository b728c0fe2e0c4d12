package handlers;

import android.os.Handler;

/** Runs work posted to a Handler; the handler is kept so pending work can be removed. */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
