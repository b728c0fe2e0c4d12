/*
 * Listens for the end of home-grid animations. Kind 0 belongs to a SpeedDialAdapter and clears its
 * animateEnabled flag when the animation ends or is cancelled, so getView stops starting the
 * add-item fade. Any other kind belongs to a HomeGridController; when its animation ends, the mask
 * container is emptied and hidden.
 */
package app.homegrid;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public final class GridAnimatorListener extends android.animation.AnimatorListenerAdapter {
    public final int kind;
    public final View.OnClickListener owner;

    public GridAnimatorListener(int i, View.OnClickListener onClickListener) {
        this.kind = i;
        this.owner = onClickListener;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ((SpeedDialAdapter) this.owner).animateEnabled = false;
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((SpeedDialAdapter) this.owner).animateEnabled = false;
                return;
            default:
                HomeGridController homeGridController = (HomeGridController) this.owner;
                ViewGroup viewGroup = homeGridController.maskContainer;
                // A null mask container is skipped, so ending the animation before the container
                // exists does nothing.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    // 8 is View.GONE, so the empty container also gives up its layout space.
                    homeGridController.maskContainer.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
