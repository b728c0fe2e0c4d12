package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Small view animators for the speed-dial grid. */
public final class ViewAnimations {
    public static ObjectAnimator alphaAnimator(View view, Animator.AnimatorListener listener, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.addListener(listener);
        return animator;
    }

    /** Slides a cell from the given offset back to its own place. */
    public static AnimatorSet translateAnimator(View view, float fromX, float fromY) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", fromX, 0f), ObjectAnimator.ofFloat(view, "translationY", fromY, 0f));
        return set;
    }
}
