// Stands in for androidx.cardview's package-private RoundRectDrawableWithShadow, with the members
// util.Callbacks reads and sets.
package util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class RoundedDrawable extends Drawable {
    public float elevation;
    public float radius;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public void updateBounds(Rect bounds) {}
}
