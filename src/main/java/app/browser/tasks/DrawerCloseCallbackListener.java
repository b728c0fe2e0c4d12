package app.browser.tasks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

/**
 * Watches a drawer for one open-close cycle: opening logs a show event, and closing runs the
 * optional callback and then unregisters this listener from the activity's drawer_layout. The
 * callback therefore fires at most once per registration, and slides and state changes are
 * ignored.
 */
public final class DrawerCloseCallbackListener implements DrawerLayout.DrawerListener {
    public final Action callback;
    public final BrowserActivity activity;

    public DrawerCloseCallbackListener(Action callback, BrowserActivity activity) {
        super();
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        Analytics.getInstance().getClass();
        Analytics.logEvent(null, "home_tab_show");
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        // A null callback is allowed, and the listener is still removed.
        Action action = this.callback;
        if (action != null) {
            action.invoke();
        }
        ((DrawerLayout) this.activity.findViewById(IdRes.drawer_layout)).removeDrawerListener(this);
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerStateChanged(int state) {
    }
}
