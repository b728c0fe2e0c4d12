/*
 * LinearLayout that can take every touch gesture away from its children: while the public
 * intercepting flag is true, onInterceptTouchEvent claims each event, otherwise the normal
 * LinearLayout decision applies.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {
    /**
     * Holds the Context given to whichever constructor ran.
     */
    public final Context context;
    public boolean intercepting;

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercepting) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
