/*
 * Stateless singleton, built once in the static initializer, that forwards to BackEvent's
 * constructor and getters so callers reach the platform type through one object.
 */
package androidx.activity;

import android.window.BackEvent;

public final class BackEventHelper
{
    public static final BackEventHelper instance;

    static
    {
        BackEventHelper helper = new BackEventHelper();
        instance = helper;
    }

    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge)
    {
        // The argument order matches BackEvent's constructor, the same order in which
        // BackEventCompat reads the values back.
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progressOf(BackEvent backEvent)
    {
        return backEvent.getProgress();
    }

    public final int swipeEdgeOf(BackEvent backEvent)
    {
        return backEvent.getSwipeEdge();
    }

    public final float touchXOf(BackEvent backEvent)
    {
        return backEvent.getTouchX();
    }

    public final float touchYOf(BackEvent backEvent)
    {
        return backEvent.getTouchY();
    }
}
