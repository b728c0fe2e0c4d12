/*
 * Lets touches reach its children until the finger lifts, then intercepts the gesture when the
 * original down point lies outside a polygon held by the listener. Only ACTION_UP can return true,
 * which makes Android send the child a cancel instead of the up. Without a listener, or when the
 * listener's status is 4, nothing is ever intercepted.
 */
package polaris.downloader.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dispatch.InterceptActionListener;
import app.media.DownloadController;
import status.StatusProvider;

import java.util.List;

public class AdContainer extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * onInterceptTouchEvent casts this to DownloadController, so any other implementation fails on
     * the first finger-up.
     */
    public InterceptActionListener interceptListener;

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptActionListener(InterceptActionListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point, not the up point, is the one tested against the polygon.
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (interceptListener != null) {
                DownloadController controller = (DownloadController) interceptListener;
                if (((StatusProvider) controller.statusSource).getStatus() != 4) {
                    PointF point = new PointF(downX, downY);
                    List polygon = (List) controller.polygon;
                    // ray casting: the touch is inside when an odd number of edges lie to its right
                    int previousIndex = polygon.size() - 1;
                    // The first edge pairs the last vertex with vertex 0 to close the shape. An
                    // empty polygon leaves inside false, so the touch is intercepted. Example:
                    // square (0,0),(10,0),(10,10),(0,10) and point (5,5): only the edge at x=10
                    // lies to the right, so inside turns true and nothing is intercepted.
                    boolean inside = false;
                    for (int index = 0; index < polygon.size(); index++) {
                        PointF current = (PointF) polygon.get(index);
                        PointF previous = (PointF) polygon.get(previousIndex);
                        // Passing this test means the two y values differ, so the division below
                        // never divides by zero.
                        if ((current.y > point.y) != (previous.y > point.y)) {
                            if (point.x < (point.y - current.y) * (previous.x - current.x)
                                    / (previous.y - current.y) + current.x) {
                                inside = !inside;
                            }
                        }
                        previousIndex = index;
                    }
                    if (!inside) {
                        intercept = true;
                    }
                }
            }
        }
        return intercept;
    }
}
