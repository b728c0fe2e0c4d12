/*
 * RelativeLayout whose own touch handling can be switched off: with interceptTouch set, through
 * the field or setIsInterceptTouch, onTouchEvent reports every event reaching it as consumed
 * without passing it to RelativeLayout.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptTouchRelativeLayout extends RelativeLayout {
    public boolean interceptTouch;

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interceptTouch = false;
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interceptTouch = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true here also keeps the event from bubbling up to the parent's onTouchEvent.
        if (interceptTouch) {
            return true;
        } 
        return super.onTouchEvent(event);
    }

    public void setIsInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
