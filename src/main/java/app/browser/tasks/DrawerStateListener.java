/*
 * Drawer listener with three behaviours picked by kind, and a target cast to match. Kind 0, on a
 * BrowserActivity, locks the other drawer while one is open and unlocks it on close; it hides the
 * no-download button and the download tip while a drawer is open and may show them again on close.
 * Kind 1, also on a BrowserActivity, switches both drawer panels to hardware layers while dragging
 * and back to none when idle. Any other kind, on a NavigationView, drives that view's back-gesture
 * orchestrator by reflection on its private members. The target is cast inside each callback, so
 * kind and target type must agree.
 */
package app.browser.tasks;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;

import app.events.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;


import analytics.Analytics;

import settings.AppSettings;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final int kind;
    /**
     * Holds a BrowserActivity for kinds 0 and 1 and a NavigationView otherwise. Both types are
     * KeyEvent.Callback, which lets one field carry either.
     */
    public final KeyEvent.Callback target;

    public DrawerStateListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** NavigationView's private field, or the result of its private no-argument method (names starting "maybe"). */
    private static Object navigationMember(NavigationView view, String name) {
        try {
            // The lookup uses getDeclaredMethod or getDeclaredField on NavigationView itself, so
            // members declared only in its superclasses are not found.
            if (name.startsWith("maybe")) {
                java.lang.reflect.Method method = NavigationView.class.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(view);
            }
            java.lang.reflect.Field field = NavigationView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            // Any failure to find or access a member turns into an unchecked IllegalStateException
            // inside the drawer callback.
            throw new IllegalStateException(e);
        }
    }

    private final void ignoreView(View view) {}

    private final void ignoreState(int state) {}

    private final void ignoreOffset(int offset) {}

    @Override
    public final void onDrawerClosed(View v) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(v, "v");
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                BrowserActivity browserActivity = (BrowserActivity) target;
                View primaryDrawer = browserActivity.getPrimaryDrawer();
                View secondaryDrawer = browserActivity.getSecondaryDrawer();
                // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED. Closing the primary drawer
                // unlocks the secondary one. Closing the secondary unlocks the primary only when
                // primaryDrawerEnabled is set, so a disabled primary stays locked.
                if (v == primaryDrawer) {
                    ((DrawerLayout) browserActivity.findViewById(polaris.downloader.support.IdRes.drawer_layout)).setDrawerLockMode(0, secondaryDrawer);
                } else if (browserActivity.primaryDrawerEnabled) {
                    ((DrawerLayout) browserActivity.findViewById(polaris.downloader.support.IdRes.drawer_layout)).setDrawerLockMode(0, primaryDrawer);
                }
                View view = browserActivity.downloadFab;
                // Visibility 0 is View.VISIBLE. When downloadFab exists but is not visible,
                // fab_no_download is shown instead; a null downloadFab leaves it as it is.
                if (view != null && view.getVisibility() != 0) {
                    browserActivity.findViewById(polaris.downloader.support.IdRes.fab_no_download).setVisibility(0);
                }
                AppSettings appSettings = browserActivity.appSettings;
                // Null settings count as the guide not yet shown, so in that case the tip appears
                // and the event is logged on every close.
                if (appSettings == null || !appSettings.getDownloadGuideShown()) {
                    browserActivity.findViewById(polaris.downloader.support.IdRes.download_tip).setVisibility(0);
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "home_download_instruction_show");
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(v, "drawerView");
                return;
            default:
                NavigationView navigationView = (NavigationView) target;
                if (v == navigationView) {
                    // Only a close of this navigation view itself stops the orchestrator's back
                    // callbacks. Closes of other drawers in the same layout are ignored.
                    MaterialBackOrchestrator materialBackOrchestrator = (MaterialBackOrchestrator) navigationMember(navigationView, "backOrchestrator");
                    materialBackOrchestrator.stopListeningForBackCallbacks();
                    // The corner size is reset and reapplied only when its back animation is on and
                    // it is non-zero, so a repeated close does no extra work.
                    navigationMember(navigationView, "maybeClearCornerSizeAnimationForDrawerLayout");
                }
                return;
        }
    }

    @Override
    public final void onDrawerOpened(View v) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(v, "v");
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                BrowserActivity browserActivity = (BrowserActivity) target;
                View primaryDrawer = browserActivity.getPrimaryDrawer();
                View secondaryDrawer = browserActivity.getSecondaryDrawer();
                // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED, so while one drawer is open the other
                // cannot be opened. Unlike on close, the primary is locked here whether or not it
                // is enabled.
                if (v == primaryDrawer) {
                    ((DrawerLayout) browserActivity.findViewById(polaris.downloader.support.IdRes.drawer_layout)).setDrawerLockMode(1, secondaryDrawer);
                } else {
                    ((DrawerLayout) browserActivity.findViewById(polaris.downloader.support.IdRes.drawer_layout)).setDrawerLockMode(1, primaryDrawer);
                }
                // Visibility 4 is View.INVISIBLE, so both views keep their layout space while
                // hidden.
                browserActivity.findViewById(polaris.downloader.support.IdRes.fab_no_download).setVisibility(4);
                browserActivity.findViewById(polaris.downloader.support.IdRes.download_tip).setVisibility(4);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(v, "drawerView");
                return;
            default:
                NavigationView navigationView = (NavigationView) target;
                if (v == navigationView) {
                    MaterialBackOrchestrator materialBackOrchestrator = (MaterialBackOrchestrator) navigationMember(navigationView, "backOrchestrator");
                    // requireNonNull makes a null orchestrator fail here, at open time, rather
                    // than later inside the posted runnable.
                    Objects.requireNonNull(materialBackOrchestrator);
                    // Posting runs the DispatchRunnable built around the orchestrator on the
                    // view's message queue, after this callback has returned.
                    v.post(new DispatchRunnable(materialBackOrchestrator, 13));
                }
                return;
        }
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "drawerView");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDrawerStateChanged(int state) {
        switch (kind) {
            case 0:
                return;
            case 1:
                BrowserActivity browserActivity = (BrowserActivity) target;
                // State 1 (STATE_DRAGGING) sets both drawers' layer type to 2,
                // LAYER_TYPE_HARDWARE, and state 0 (STATE_IDLE) sets 0, LAYER_TYPE_NONE. State 2
                // (STATE_SETTLING) changes nothing, so the hardware layers last until the drawer
                // comes to rest.
                if (state != 0) {
                    if (state != 1) {
                        return;
                    }
                    browserActivity.findViewById(polaris.downloader.support.IdRes.left_drawer).setLayerType(2, null);
                    browserActivity.findViewById(polaris.downloader.support.IdRes.right_drawer).setLayerType(2, null);
                    return;
                }
                browserActivity.findViewById(polaris.downloader.support.IdRes.left_drawer).setLayerType(0, null);
                browserActivity.findViewById(polaris.downloader.support.IdRes.right_drawer).setLayerType(0, null);
                return;
            default:
                return;
        }
    }
}
