/*
 * A MediaView whose height is forced to exactly 9/16 of its width spec size.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.MediaView;

public final class AspectRatioMediaView extends MediaView {
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The integer math runs before the float cast, so the result rounds down: a width of 1000
        // gives 9000 / 16 = 562.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((float) ((MeasureSpec.getSize(widthMeasureSpec) * 9) / 16)), MeasureSpec.EXACTLY));
    }

    public AspectRatioMediaView(Context context) {
        super(context);
    }
}
