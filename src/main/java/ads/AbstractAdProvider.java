/*
 * Base for the ad providers: it holds the unit id, the placement, the callback of the current
 * load, the load time, the show count and a per-instance load timeout. Subclasses start a request
 * in load and call scheduleTimeout right after it. They call cancelTimeout when the outcome is
 * reported; if they don't, the timeout task runs after timeoutMillis.
 */
package ads;

import adview.AdViewConfig;
import app.events.AdLoadCallback;
import app.homegrid.TimeoutTask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class AbstractAdProvider {
    public AdLoadCallback adCallback;
    public final String unitId;

    public abstract String getKey();

    public abstract int getType();

    /**
     * Stays -1 until a load succeeds. The success callbacks then set it to the wall-clock time in
     * milliseconds.
     */
    public long lastLoadTime = -1;
    public int showCount = 0;
    public final String placement;

    public View createView(Context context, AdViewConfig viewConfig) {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public void show(Activity activity, String tag) {
    }

    /** Releases the loaded ad; providers holding nothing to release keep this. */
    public void destroy() {
    }

    /**
     * Bound to the looper of the thread that constructs the provider, so the timeout task runs on
     * that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final TimeoutTask timeoutTask = new TimeoutTask(this, 5);
    public long timeoutMillis = 15 * 1000;

    /**
     * Posting the same task twice leaves two runs pending. cancelTimeout removes every pending
     * post of the task at once.
     */
    public final void scheduleTimeout() {
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    // Mark start load
    public abstract void load(Context context, AdLoadCallback event);

    public void onLoadFailed() {
    }

    public AbstractAdProvider(String unitId, String placement) {
        this.unitId = unitId;
        this.placement = placement;
    }
}
