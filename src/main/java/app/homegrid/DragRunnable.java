/*
 * Runs one of two jobs for a DragGridView. Mode 0 starts a drag of the item at dragPosition unless
 * that item is the add item: it sets the dragging flag, shows the controller's mask and logs an
 * edit event. It then waits for the next global layout before calling startDrag. Any other mode is
 * a single auto-scroll step that reposts itself every 25 ms while the pointer stays beyond the
 * grid's scroll edges.
 */
package app.homegrid;

import analytics.Analytics;

import polaris.downloader.view.draggrid.DragGridView;

import app.model.BookmarkEntry;

public final class DragRunnable implements Runnable {
    public final DragGridView gridView;
    public final int mode;

    public DragRunnable(DragGridView dragGridView, int i) {
        this.mode = i;
        this.gridView = dragGridView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        switch (this.mode) {
            case 0:
                DragGridView dragGridView = this.gridView;
                HomeGridCallback homeGridCallback = dragGridView.changeListener;
                GridAdapter gridAdapter = dragGridView.adapter;
                int i2 = dragGridView.dragPosition;
                BookmarkEntry itemAt = ((SpeedDialAdapter) gridAdapter).getItemAt(i2);
                // An out-of-range position yields a null item, which still starts a drag; only the
                // add item is excluded.
                if (itemAt == null || !itemAt.isAddItem()) {
                    dragGridView.dragging = true;
                    ((HomeGridController) dragGridView.changeListener).setMaskVisible(true);
                    dragGridView.changeListener.getClass();
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "home_speeddial_edit");
                    // startDrag is deferred to a LayoutListener of kind 0, which removes itself on
                    // the first layout pass, so the drag starts once.
                    dragGridView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
                    // Stops parent views from taking the touch stream while the drag is active.
                    dragGridView.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                DragGridView dragGridView2 = this.gridView;
                if (dragGridView2.getFirstVisiblePosition() == 0 || dragGridView2.getLastVisiblePosition() == dragGridView2.getCount() - 1) {
                    dragGridView2.handler.removeCallbacks(dragGridView2.dragRunnable);
                }
                int i3 = dragGridView2.moveY;
                // Example: moveY beyond bottomScrollEdge scrolls 20 px down over 10 ms and reposts
                // in 25 ms; below topScrollEdge scrolls 20 px up; between the edges it scrolls 0
                // and cancels the repeat.
                if (i3 > dragGridView2.bottomScrollEdge) {
                    dragGridView2.handler.postDelayed(dragGridView2.dragRunnable, 25L);
                    i = 20;
                } else {
                    if (i3 >= dragGridView2.topScrollEdge) {
                        dragGridView2.handler.removeCallbacks(dragGridView2.dragRunnable);
                        i = 0;
                    } else {
                        dragGridView2.handler.postDelayed(dragGridView2.dragRunnable, 25L);
                        i = -20;
                    }
                }
                dragGridView2.smoothScrollBy(i, 10);
                return;
        }
    }
}
