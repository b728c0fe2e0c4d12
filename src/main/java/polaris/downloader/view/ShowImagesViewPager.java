/*
 * A ViewPager subclass with only the inflation constructor, which forwards context and attributes
 * unchanged.
 */
package polaris.downloader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The photo viewer's pager. */
public class ShowImagesViewPager extends ViewPager {
    public ShowImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
