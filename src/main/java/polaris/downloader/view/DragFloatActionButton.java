/*
 * A floating action button that becomes draggable once a move comes at least 500 ms after the
 * finger went down. While dragging it follows the finger and is clamped to the screen width and to
 * a vertical band inset by twice the status bar height. Short touches fall through to the normal
 * button handling. A release more than 500 ms after the down is turned into a cancel, so the long
 * hold does not also register as a click.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util2.AppUtils;

public class DragFloatActionButton extends FloatingActionButton {

    /**
     * While true, onTouchEvent consumes the event itself instead of passing it to the button.
     */
    public boolean isDragging;

    // used for long click
    public long downTime = 0;
    public long upTime = 0;
    public boolean longPressed = false;

    public int lastRawY;
    public int lastRawX;
    public int screenWidth;// Screen width
    public int screenHeight;// Screen height
    public int statusBarHeight;// Status bar height

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMetrics();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
    }

    /**
     * Screen size and status bar height are read once here and used later as drag limits.
     */
    public final void initMetrics() {
        screenWidth = AppUtils.getScreenWidthPixels(getContext());

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        statusBarHeight = getStatusBarHeightReflect(getContext());
    }

    /**
     * Reads the status bar dimen id by reflection; on failure it returns -1, which widens the band
     * past the top and bottom edges, although the y < 0 check still holds the top edge.
     */
    private int getStatusBarHeightReflect(Context context) {
        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();

            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return statusBarHeight;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates do not shift as the view moves, so deltas between events stay
        // accurate.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                // Stops parents such as scroll containers from taking over the gesture before a
                // drag can start.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = x;
                lastRawY = y;
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:

                if (!longPressed) {
                    // Uses event times, so the check measures how long this gesture has been in
                    // progress. The 1.1 scale is applied on every move until then, even short
                    // ones.
                    long duration = event.getEventTime() - event.getDownTime();
                    longPressed = duration >= 500;
                    setScaleY(1.1f);
                    setScaleX(1.1f);
                }
                // Before the long press, moves go to the button's normal handling.
                if (!longPressed) break;

                isDragging = true;
                int deltaX = x - lastRawX;
                int deltaY = y - lastRawY;

                // This section is only for judging slip and click
                int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                // lastRawX and lastRawY are kept unchanged here, so small moves add up until they
                // pass 3 px.
                if (distance < 3) { // too small a move counts as a click, not a drag
                    isDragging = false;
                    break;
                }

                // getX and getY are parent coordinates, but the limits below use screen sizes.
                float expectedX = getX() + deltaX;
                float expectedY = getY() + deltaY;

                if (expectedX < 0) {
                    expectedX = 0;
                } else if (expectedX > screenWidth - this.getWidth()) {
                    expectedX = screenWidth - this.getWidth();
                }

                if (expectedY < 0) {
                    expectedY = 0;
                }
                // Example: height 1920, status bar 60 and button 168 keep y between 120 and 1920 -
                // 120 - 168 = 1632.
                if (expectedY > screenHeight - statusBarHeight * 2 - this.getHeight()) {
                    expectedY = screenHeight - statusBarHeight * 2 - this.getHeight();
                } else if (expectedY < statusBarHeight * 2) {
                    expectedY = statusBarHeight * 2;
                }
                setX(expectedX);
                setY(expectedY);

                lastRawX = x;
                lastRawY = y;
                break;

            case MotionEvent.ACTION_UP:
                // Wall-clock time is compared with downTime from ACTION_DOWN to decide whether the
                // release ends a hold.
                upTime = System.currentTimeMillis();

                // just for long click.
                if (longPressed) {
                    longPressed = false;
                    setPressed(false);
                }
                setScaleY(1f);
                setScaleX(1f);

                if (upTime - downTime > 500) {
                    // A cancel copy of the up event clears the button's pressed state without a
                    // click; the copy is recycled because obtain allocated it.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }

        // During a drag the event is consumed here; otherwise the button handles it.
        return isDragging || super.onTouchEvent(event);
    }
}
