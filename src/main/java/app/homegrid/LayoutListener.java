/*
 * Handles one global-layout event for one of four targets, chosen by kind. Kind 0 removes itself
 * and starts a pending grid drag. Kind 1 decides which inset scrims a NavigationView draws from
 * its position on screen. Kinds 2 and 3 keep a cascading or single menu popup in step with its
 * anchor: a hidden anchor dismisses the popup, and a visible one re-shows it.
 */
package app.homegrid;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.ContextUtils;
import com.google.android.material.internal.WindowUtils;
import com.google.android.material.navigation.NavigationView;

import java.util.Iterator;

import menu.CascadingPopup;
import menu.PopupInfo;
import menu.SingleMenuPopup;

import polaris.downloader.view.draggrid.DragGridView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public LayoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean z = false;
        Object obj = this.target;
        switch (this.kind) {
            // Removing the listener before startDrag makes this a one-shot callback, so a later
            // layout pass does not start the drag again.
            case 0:
                DragRunnable dragRunnable = (DragRunnable) obj;
                DragGridView dragGridView = dragRunnable.gridView;
                int defaultValue = DragGridView.DEFAULT_VALUE;
                dragGridView.getClass();
                dragGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DragGridView.startDrag(dragRunnable.gridView);
                return;
            case 1:
                NavigationView navigationView = (NavigationView) obj;
                int[] tmpLocation = new int[2];
                navigationView.getLocationOnScreen(tmpLocation);
                // The top scrim is drawn only when the view's top is at screen y 0 and the view
                // enables it.
                boolean z2 = tmpLocation[1] == 0;
                // The menu presenter (private in NavigationView) is told the same by the view itself.
                navigationView.setDrawTopInsetForeground(z2 && navigationView.isTopInsetScrimEnabled());
                int[] iArr = tmpLocation;
                int i = iArr[0];
                // Left scrim when the view starts at x 0, or when x plus width is 0 (the view lies
                // just off the left edge).
                navigationView.setDrawLeftInsetForeground(i == 0 || navigationView.getWidth() + i == 0);
                Activity activity = ContextUtils.getActivity(navigationView.getContext());
                if (activity != null) {
                    Rect currentWindowBounds = WindowUtils.getCurrentWindowBounds(activity);
                    // Bottom scrim only when the view's bottom meets the window bottom (window
                    // height minus view height equals its y) and the navigation bar colour is not
                    // fully transparent.
                    boolean z3 = currentWindowBounds.height() - navigationView.getHeight() == tmpLocation[1];
                    boolean z4 = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(z3 && z4 && navigationView.isBottomInsetScrimEnabled());
                    // Right scrim when x equals the window width, or when x plus the view width
                    // equals it, i.e. the view touches the right edge.
                    if (currentWindowBounds.width() == tmpLocation[0] || currentWindowBounds.width() - navigationView.getWidth() == tmpLocation[0]) {
                        z = true;
                    }
                    navigationView.setDrawRightInsetForeground(z);
                    return;
                }
                // Without an Activity the window bounds are unknown, so the bottom and right scrim
                // flags keep their previous values.
                return;
            case 2:
                CascadingPopup cascadingPopup = (CascadingPopup) obj;
                // Nothing is done when the popup is hidden, has no menus, or its first menu is
                // modal.
                if (!cascadingPopup.isShowing() || cascadingPopup.showingMenus.size() <= 0 || ((PopupInfo) cascadingPopup.showingMenus.get(0)).popupWindow.isModal()) {
                    return;
                }
                View anchorView = cascadingPopup.anchorView;
                // A missing or no longer shown anchor dismisses the whole cascade; otherwise every
                // open menu is shown again, which places it against the anchor's new position.
                if (anchorView == null || !anchorView.isShown()) {
                    cascadingPopup.dismiss();
                    return;
                }
                Iterator it = cascadingPopup.showingMenus.iterator();
                while (it.hasNext()) {
                    ((PopupInfo) it.next()).popupWindow.show();
                }
                return;
            default:
                SingleMenuPopup menuPopup = (SingleMenuPopup) obj;
                // Same rule for a single popup: skip when hidden or modal, dismiss when the anchor
                // is gone, otherwise show it again.
                if (!menuPopup.isShowing() || menuPopup.popupWindow.isModal()) {
                    return;
                }
                View anchorView2 = menuPopup.anchorView;
                if (anchorView2 == null || !anchorView2.isShown()) {
                    menuPopup.dismiss();
                    return;
                } else {
                    menuPopup.popupWindow.show();
                    return;
                }
        }
    }
}
