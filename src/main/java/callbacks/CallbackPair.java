package callbacks;

import analytics.Analytics;
import app.util2.Callback;

/** A permission request's outcome: the callback runs once every permission asked for is granted. */
public final class CallbackPair {
    public final Callback callback;
    public final Analytics analytics;

    public CallbackPair(Callback callback, Analytics analytics) {
        this.callback = callback;
        this.analytics = analytics;
    }

    public void onResult(boolean allGranted) {
        if (allGranted) {
            callback.run2();
        }
    }
}
