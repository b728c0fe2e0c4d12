/*
 * Every Application.ActivityLifecycleCallbacks method is implemented with an empty body, so
 * registering this object changes nothing in any activity's lifecycle.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered when the ads start; no activity event needs handling for the ads here. */
public final class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Each callback returns at once. Any work added here would run on the main thread for every
     * activity in the app.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
