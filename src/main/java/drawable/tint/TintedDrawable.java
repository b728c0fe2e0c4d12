/*
 * Draws a wrapped drawable scaled to the height of its bounds, either repeated across the width or
 * as a fixed number of evenly spaced copies. It applies its own alpha and a color filter. A color
 * filter set directly takes precedence; otherwise applyTint builds a PorterDuff filter from the
 * tint list and mode for the current state. Tint setters and state changes rebuild that filter and
 * invalidate when it changes.
 */
package drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TintedDrawable extends Drawable implements Tintable {

    public Drawable drawable;

    public TintedDrawableState constantState;

    // Negative: repeat the drawable across the width; otherwise draw this many evenly spaced copies
    public int tileCount;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public PorterDuffColorFilter tintFilter;

    /**
     * Pushed onto the wrapped drawable at every draw. It stays 0 until setAlpha is called.
     */
    public int alpha;
    public ColorFilter colorFilter;

    /**
     * Returns true when a filter was built or an existing one was cleared, which tells callers to
     * redraw. A state with no matching color falls back to 0.
     */
    public boolean applyTint() {
        if (tintList == null || tintMode == null) {
            final boolean hadTintFilter = tintFilter != null;
            tintFilter = null;
            return hadTintFilter;
        }
        final int color = tintList.getColorForState(getState(), 0);
        tintFilter = new PorterDuffColorFilter(color, tintMode);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int w0 = bounds.width();
        final int h0 = bounds.height();
        if (w0 == 0 || h0 == 0) {
            return;
        }
        final int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        int w = bounds.width();
        int h = bounds.height();
        drawable.setAlpha(alpha);
        // An explicit color filter wins over the tint filter. When both are null, the wrapped
        // drawable's filter is cleared.
        final ColorFilter colorFilter = this.colorFilter != null ? this.colorFilter : tintFilter;
        drawable.setColorFilter(colorFilter);
        int h1 = drawable.getIntrinsicHeight();
        // The scale maps the intrinsic height onto the bounds height. For example, bounds of
        // 100x20 over a drawable 10 high give a scale of 2 and a scaled width w1 of 50.
        float scale = (float) h / (float) h1;
        canvas.scale(scale, scale);
        float w1 = (float) w / scale;
        if (tileCount < 0) {
            // With w1 at 50 and an intrinsic width of 12, tiles start at 0, 12, 24, 36 and 48, and
            // the last one ends at 60.
            int w2 = drawable.getIntrinsicWidth();
            if (w2 <= 0) {
                w2 = (int) Math.ceil(w1);
            }
            // Tiles step by the intrinsic width (or the whole scaled width when it has none) from
            // 0 until the scaled width is covered, so the last tile may overhang the bounds.
            for (int left = 0; left < w1; left += w2) {
                drawable.setBounds(left, 0, left + w2, h1);
                drawable.draw(canvas);
            }
        } else {
            // Copies are centered in equal slots. With w1 at 50, 3 copies and an intrinsic width
            // of 12, the spacing is about 16.67 and the bounds are 2 to 14, 19 to 31 and 36 to 48.
            // A count of 0 draws nothing.
            float spacing = w1 / (float) tileCount;
            for (int i = 0; i < tileCount; ++i) {
                int w2 = drawable.getIntrinsicWidth();
                float center = ((float) i + 0.5f) * spacing;
                float halfWidth = (float) w2 / 2f;
                drawable.setBounds(Math.round(center - halfWidth), 0, Math.round(center + halfWidth), h1);
                drawable.draw(canvas);
            }
        }
        // Undoes the translate and scale, so the caller's canvas is left as it was.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only on a real change, so repeated calls with the same value do not trigger
        // redraws.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setTint(int tintColor) {
        // Wraps the color in a list that gives the same color for every state.
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        if (applyTint()) invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (applyTint()) invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // Only a stateful tint list makes the framework call onStateChange, whose result requests
        // a redraw when the filter changes.
        return tintList != null && tintList.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return applyTint();
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public Drawable mutate() {
        // Mutating the wrapped drawable keeps the alpha and filters set on it at draw time from
        // reaching other drawables that share its state.
        drawable = drawable.mutate();
        return this;
    }

}
