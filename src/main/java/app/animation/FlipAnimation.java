/*
 * Turns an ImageView edge-on and back around its Y axis, swapping its image at the midpoint. The
 * first half rotates from 0 to 90 degrees and the second half from -90 back to 0, so the new
 * resource appears as the view turns back.
 */
package app.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public final class FlipAnimation extends Animation {
    public final ImageView imageView;
    public final int imageResId;
    /**
     * Set on the first frame at or past the midpoint, so setImageResource runs once. It is never
     * reset, so a reused instance won't swap again.
     */
    public boolean imageSwapped;

    public FlipAnimation(ImageView imageView, int imageResId) {
        this.imageView = imageView;
        this.imageResId = imageResId;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        float rotation;
        if (interpolatedTime < 0.5f) {
            // At time 0.25 this gives 45 degrees.
            rotation = 0.0f + (90.0f * interpolatedTime * 2.0f);
        } else {
            // Second half: swap in the new image once, then rotate from -90 back to 0 degrees
            if (!this.imageSwapped) {
                this.imageSwapped = true;
                this.imageView.setImageResource(this.imageResId);
            }
            rotation = -90.0f + (90.0f * (interpolatedTime - 0.5f) * 2.0f);
        }
        this.imageView.setRotationY(rotation);
    }

}
