/*
 * Reacts to pager page selection in one of two ways chosen by the constructor: updating a photo
 * dialog's page counter, or moving a bottom navigation view's selection to the menu item at the
 * same index. Scroll callbacks do nothing.
 */
package app.download.video;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import polaris.downloader.view.BottomNavigationViewEx;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 holds the dialog strongly.
     */
    public PageChangeListener(PhotoViewDialog dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        switch (this.kind) {
            case 0: {
                PhotoViewDialog photoViewDialog = (PhotoViewDialog)this.target;
                // Shows the one-based index over the dialog's currentPage value; for example,
                // index 2 with currentPage 5 shows 3/5.
                TextView textView = photoViewDialog.counterView;
                textView.setText((CharSequence)((index + 1) + "/" + photoViewDialog.currentPage));
                return;
            }
            default: {
                // The navigation view is held weakly, so this listener does not keep it alive.
                // Once it is collected, or while enabled is set, page changes are
                // ignored.
                BottomNavigationViewEx bottomNavigationViewEx = (BottomNavigationViewEx)((WeakReference)this.target).get();
                if (bottomNavigationViewEx == null || BottomNavigationViewEx.enabled) return;
                // The pager index is used directly as a menu position, so the pager must not have
                // more pages than the menu has items, or getItem fails.
                bottomNavigationViewEx.setSelectedItemId(bottomNavigationViewEx.getMenu().getItem(index).getItemId());
                return;
            }
        }
    }

    public PageChangeListener(BottomNavigationViewEx navigationView) {
        this.kind = 1;
        this.target = new WeakReference<>(navigationView);
    }

    private final void onEmptyIndex(int position) {
    }

    private final void onEmptyState(int state) {
    }

    private final void onEmptyScroll(float offset, int position, int offsetPixels) {
    }

    private final void onEmptyOffset(float offset, int position, int offsetPixels) {
    }
}
