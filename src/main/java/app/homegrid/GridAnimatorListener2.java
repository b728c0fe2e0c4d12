package app.homegrid;

import android.animation.AnimatorListenerAdapter;

/** An animator listener that does nothing unless a subclass overrides it. */
public class GridAnimatorListener2 extends AnimatorListenerAdapter {
}
