// Stand-in for Material internals (package-private in the library, R8 names).
package app.anim;

import android.animation.Animator;

import com.google.android.material.animation.AnimatableView;

public class AnimatorStarter implements AnimatableView.Listener {
    public AnimatorStarter(Animator animator, int kind) {
    }

    @Override
    public void onAnimationEnd() {
    }
}
