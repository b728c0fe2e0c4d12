/*
 * Slides the browser toolbar by distance pixels as the animation runs. It moves toolbar_layout and
 * keeps the activity's toolbar offset equal to how much of the toolbar is still visible. Mode 0
 * hides the toolbar, and any other mode shows it.
 */
package app.browser.tasks;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTranslationAnimation extends Animation {
    public final int mode;
    public final int distance;
    public final BrowserActivity activity;

    public ToolbarTranslationAnimation(int distance, int mode, BrowserActivity activity) {
        this.mode = mode;
        this.distance = distance;
        this.activity = activity;
    }

    @Override
    public final void applyTransformation(float f, Transformation t) {
        int mode = this.mode;
        BrowserActivity browserActivity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(t, "t");
                int distance = this.distance;
                // Hiding: with distance 120 at f = 0.5 the toolbar moves up 60 and the offset
                // becomes 60. At f = 1 it is fully up and the offset is 0.
                float offset = distance * f;
                browserActivity.findViewById(polaris.downloader.support.IdRes.toolbar_layout).setTranslationY(-offset);
                browserActivity.setToolbarOffset(((float) distance) - offset);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(t, "t");
                int distance = this.distance;
                // Showing reverses this: translation goes from -distance to 0 and the offset from
                // 0 to distance. With distance 120 at f = 0.25 the translation is -90 and the
                // offset is 30.
                float offset = ((float) distance) * f;
                browserActivity.findViewById(polaris.downloader.support.IdRes.toolbar_layout).setTranslationY(offset - ((float) distance));
                browserActivity.setToolbarOffset(offset);
                return;
            }
        }
    }
}
