/*
 * Waits for a global layout pass and then removes itself, so its work runs once. Kind 0 sets the
 * BrowserActivity's toolbar offset to the laid-out height of toolbar_layout. Any other kind asks
 * an AppHelper to recompute its scale, but only once both the view and the helper are non-null.
 */
package app.browser.tasks;

import android.view.View;
import android.view.ViewTreeObserver;

import app.download.video.AppHelper;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    public final Object target;

    public LayoutReadyListener(View view, int kind, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object obj = target;
        View view = this.view;
        switch (kind) {
            case 0:
                // Unregistering before the work means later layout passes, including any caused by
                // the new offset, no longer call this listener.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((BrowserActivity) obj).setToolbarOffset(((BrowserActivity) obj).findViewById(IdRes.toolbar_layout).getHeight());
                return;
            default:
                // With a null view or helper nothing is removed, so the listener stays registered
                // and tries again on the next layout pass.
                if (view != null) {
                    AppHelper helper = (AppHelper) obj;
                    if (helper != null) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        view.getWidth();
                        view.getHeight();
                        helper.computeScale();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
