/*
 * Registered with the BrowserApp as activity lifecycle callbacks, it acts only when an activity is
 * destroyed; every other callback is empty. On Android 6.0 and earlier it uses reflection on
 * InputMethodManager to find the view the input method is about to serve and, if that view belongs
 * to the destroyed activity, calls the hidden finishInputLocked method. The looked-up Method is
 * cached in the shared static AppUtils.cachedMethod.
 */
package polaris.downloader.support;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import polaris.downloader.BrowserApp;
import state.BrowserState;
import app.util2.AppUtils;

public final class ImeCleanupCallbacks implements Application.ActivityLifecycleCallbacks {
    public final BrowserApp app;

    public ImeCleanupCallbacks(BrowserApp browserApp) {
        this.app = browserApp;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BrowserState browserState = this.app.browserState;
        // On older Android versions the input method manager may still hold the destroyed activity's view;
        // finishing its input releases that reference.
        if (Build.VERSION.SDK_INT <= 23) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.app.getSystemService("input_method");
            // The lookup runs only while the cache is empty; if the method does not exist the
            // cache stays null, so the lookup is retried on each later destroy and nothing is
            // invoked.
            if (AppUtils.cachedMethod == null) {
                try {
                    AppUtils.cachedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked", new Class[0]);
                } catch (NoSuchMethodException unused) {
                }
            }
            // Stays false if the field is missing or unreadable, which skips the invoke below.
            boolean servesActivity = false;
            try {
                Field declaredField = InputMethodManager.class.getDeclaredField("mNextServedView");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(inputMethodManager);
                // Context is compared by identity, so only a view created in this exact activity
                // instance counts.
                if ((obj instanceof View) && ((View) obj).getContext() == activity) {
                    servesActivity = true;
                }
            } catch (NoSuchFieldException | IllegalAccessException unused2) {
            }
            Method method = AppUtils.cachedMethod;
            if (method != null && servesActivity) {
                // The method is hidden, so access is enabled before each call; any exception
                // thrown by the call is ignored.
                method.setAccessible(true);
                try {
                    AppUtils.cachedMethod.invoke(inputMethodManager, new Object[0]);
                } catch (Exception unused3) {
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
