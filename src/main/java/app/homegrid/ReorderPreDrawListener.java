/*
 * Runs once just before the next draw, after the adapter data has changed, to animate the cells
 * between the grid's current dragPosition and toPosition. Each cell slides one slot toward the
 * vacated position, and a cell at a row boundary slides diagonally to the other end of the
 * neighbouring row. All slides play together for 300 ms. Afterwards dragPosition is set to
 * toPosition, whether or not any animation ran.
 */
package app.homegrid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.LinkedList;

import anim.ViewAnimations;

import polaris.downloader.view.draggrid.DragGridView;

public final class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DragGridView gridView;
    public final ViewTreeObserver observer;
    public final int toPosition;

    public ReorderPreDrawListener(DragGridView dragGridView, ViewTreeObserver viewTreeObserver, int i) {
        this.gridView = dragGridView;
        this.observer = viewTreeObserver;
        this.toPosition = i;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself first keeps the listener from running on later frames; returning true
        // lets this frame draw.
        this.observer.removeOnPreDrawListener(this);
        DragGridView dragGridView = this.gridView;
        int i = dragGridView.dragPosition;
        int i2 = this.toPosition;
        boolean z = i2 > i;
        int numColumns = dragGridView.getNumColumns();
        // With 0 columns the modulo below would divide by zero, so the animation is skipped, but
        // dragPosition is still updated.
        if (numColumns != 0) {
            LinkedList<Animator> linkedList = new LinkedList<>();
            if (z) {
                for (; i < i2; i++) {
                    // Child views are indexed from the first visible position, so off-screen cells
                    // return null and are skipped. Example with 3 columns moving from 1 to 4: cell
                    // 1 shifts by one width, cell 2 moves back two widths and down one row, and
                    // cell 3 shifts by one width.
                    View childAt = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
                    if (childAt != null) {
                        // The last item of a row wraps to the start of the next row
                        linkedList.add((i + 1) % numColumns == 0
                                ? ViewAnimations.translateAnimator(childAt, (numColumns - 1) * -childAt.getWidth(), childAt.getHeight())
                                : ViewAnimations.translateAnimator(childAt, childAt.getWidth(), 0.0f));
                    }
                }
            } else {
                // For non-negative i, (i + numColumns) % numColumns equals i % numColumns, so
                // column-0 cells take the diagonal path.
                for (; i > i2; i--) {
                    View childAt = dragGridView.getChildAt(i - dragGridView.getFirstVisiblePosition());
                    if (childAt != null) {
                        // The first item of a row wraps to the end of the previous row
                        linkedList.add((i + numColumns) % numColumns == 0
                                ? ViewAnimations.translateAnimator(childAt, (numColumns - 1) * childAt.getWidth(), -childAt.getHeight())
                                : ViewAnimations.translateAnimator(childAt, -childAt.getWidth(), 0.0f));
                    }
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(linkedList);
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimatorDispatchListener(dragGridView, 0));
            animatorSet.start();
        }
        // Set immediately, not when the animation ends, so the next reorder starts from
        // toPosition.
        dragGridView.dragPosition = i2;
        return true;
    }
}
