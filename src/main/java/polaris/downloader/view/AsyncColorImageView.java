/*
 * Shades the image while pressed by multiplying its drawable with gray 153, and clears the filter
 * on release. Every ACTION_UP clears the pressed state before normal touch filtering, so the
 * shading cannot outlive the gesture.
 */
package polaris.downloader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AsyncColorImageView extends AsyncImageView {

    public boolean pressed = false;

    public AsyncColorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AsyncColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onFilterTouchEventForSecurity(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setPressed(false);
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        Drawable drawable = getDrawable();
        // Without a drawable the call is ignored and the flag stays as it was; a repeated state
        // skips refiltering.
        if (drawable == null || this.pressed == pressed) return;

        this.pressed = pressed;
        if (pressed) {
            // Multiplying by 153/255 leaves each colour channel at 60% of its value.
            drawable.setColorFilter(Color.rgb(153, 153, 153), PorterDuff.Mode.MULTIPLY);
        } else {
            drawable.clearColorFilter();
        }
        invalidate();
    }
}
