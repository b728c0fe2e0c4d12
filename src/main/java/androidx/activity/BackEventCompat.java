/*
 * Copies a platform BackEvent into four immutable fields, reading them through the shared
 * BackEventHelper, so the values stay usable without the platform object. toString prints them in
 * a fixed order.
 */
package androidx.activity;

import android.window.BackEvent;

public final class BackEventCompat
{
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent)
    {
        BackEventHelper helper = BackEventHelper.instance;
        float touchX = helper.touchXOf(backEvent);
        float touchY = helper.touchYOf(backEvent);
        float progress = helper.progressOf(backEvent);
        int swipeEdge = helper.swipeEdgeOf(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString()
    {
        // Produces, for example, BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5,
        // swipeEdge=0}, with floats in Java's default string form.
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        builder.append(this.swipeEdge);
        builder.append('}');
        return builder.toString();
    }
}
