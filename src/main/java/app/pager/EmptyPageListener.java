/*
 * Page-change listener whose three callbacks all do nothing, for places where a ViewPager listener
 * is required but no reaction is wanted.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class EmptyPageListener implements OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {}
}
