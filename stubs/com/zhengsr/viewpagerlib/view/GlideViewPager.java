// Stand-in for the zhengsr viewpagerlib pager (not served): a ViewPager that moves its indicator.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;

public class GlideViewPager extends ViewPager {
    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Links the indicator to page changes. */
    public void b(TransIndicator indicator) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageScrolled(position);
            }
        });
    }
}
