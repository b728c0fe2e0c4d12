/*
 * Maps animation progress through one shared cubic Bézier easing curve with control points (0.25,
 * 0.1) and (0.25, 1.0), created once when the class loads; each call simply delegates to it.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultInterpolator implements Interpolator {
    public static final Interpolator interpolator;

    @Override
    public final float getInterpolation(float input) {
        Interpolator interp = interpolator;
        float result = interp.getInterpolation(input);
        return result;
    }

    static {
        Interpolator created = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
        interpolator = created;
    }
}
