/*
 * Clips the image to a rectangle with rounded corners before drawing it. Each corner is a
 * quadratic curve of 12 canvas pixels whose control point is the corner itself. Width and height
 * are cached in onLayout and read in onDraw. If the view is narrower than 12 or no taller than 12,
 * it draws unclipped.
 */
package polaris.downloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundAngleImageView extends AppCompatImageView {

    private static final float radius = 12f;
    public float viewWidth, viewHeight;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (viewWidth >= radius && viewHeight > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(viewWidth - radius, 0);
            path.quadTo(viewWidth, 0, viewWidth, radius);
            // top-right
            path.lineTo(viewWidth, viewHeight - radius);
            // bottom right
            path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            // bottom left
            path.lineTo(radius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radius);
            // top left
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            // The clip is set before super.onDraw, so image pixels outside the curves are never
            // painted.
            canvas.clipPath(path);

        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here so onDraw does not query the size on every frame; before the first layout
        // both stay 0 and no clip is applied.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
