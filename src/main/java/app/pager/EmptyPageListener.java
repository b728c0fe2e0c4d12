package app.pager;

import viewpager.OnPageChangeListener;

/**
 * Ignores every page change, for callers that require a listener.
 */
public final class EmptyPageListener implements OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {}
}
