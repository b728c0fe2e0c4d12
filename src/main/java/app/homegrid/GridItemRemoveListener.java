/*
 * Completes a tile-removal animation on the home grid. It restores the tile view's scale, removes
 * the bookmark from the adapter's list and refreshes the grid, then stops drag mode once one tile
 * or fewer remains.
 */
package app.homegrid;

import android.animation.Animator;
import android.view.View;

import polaris.downloader.view.draggrid.DragGridView;

public final class GridItemRemoveListener extends GridAnimatorListener2 {
    public final app.model.BookmarkEntry item;
    public final View itemView;
    public final HomeGridController owner;
    public final int position;

    public GridItemRemoveListener(HomeGridController homeGridController, View view, int i, app.model.BookmarkEntry bookmarkEntry) {
        this.owner = homeGridController;
        this.itemView = view;
        this.position = i;
        this.item = bookmarkEntry;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        View view = this.itemView;
        // Scale is restored before the null checks, so it happens even when no adapter or grid is
        // present.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        HomeGridController homeGridController = this.owner;
        SpeedDialAdapter speedDialAdapter = homeGridController.adapter;
        if (speedDialAdapter != null) {
            DragGridView dragGridView = homeGridController.gridView;
            if (dragGridView == null) {
                return;
            }
            int i = this.position;
            // The position only guards the removal, while the entry itself is removed by equality:
            // with getCount() 5, position 2 removes the item, position 5 removes nothing.
            if (i >= 0 && i < speedDialAdapter.getCount()) {
                speedDialAdapter.animateEnabled = true;
                speedDialAdapter.forceInflate = true;
                speedDialAdapter.items.remove(this.item);
                speedDialAdapter.notifyDataSetChanged();
            }
            // Checked even when the range test failed, so drag mode stops whenever one tile or
            // fewer remains.
            if (homeGridController.adapter.getCount() <= 1) {
                dragGridView.stopDrag();
            }
        }
    }
}
