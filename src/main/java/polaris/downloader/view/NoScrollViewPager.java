/*
 * ViewPager whose touch callbacks never reach ViewPager's own code: both return the noScroll flag,
 * so paging by swipe is off and only setCurrentItem moves between pages.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With noScroll true every touch is claimed and swallowed; with false it is declined and
        // goes to the children.
        return noScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return noScroll;
    }
    
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
