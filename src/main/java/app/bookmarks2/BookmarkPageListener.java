/*
 * Keeps the bookmark/history screen in step with the selected pager page. It retitles the toolbar
 * from the adapter's page title, calls search on the bookmark list when page 0 is shown, and
 * enables or dims the shared delete_all button depending on whether the visible list has items.
 * Last, it passes a page key string to j0_2.t. It reads the fragment's fields on every selection,
 * so page fragments created after this listener are still picked up.
 */
package app.bookmarks2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.j0_2;

import java.util.ArrayList;

import app.dispatch.TabPagerAdapter;
import polaris.downloader.support.IdRes;
import androidx.viewpager.widget.ViewPager;

public final class BookmarkPageListener implements ViewPager.OnPageChangeListener {
    public final BookmarkHistoryFragment this$0;
    public final TabPagerAdapter $pagerAdapter;

    public BookmarkPageListener(BookmarkHistoryFragment bookmarkHistoryFragment, TabPagerAdapter tabPagerAdapter) {
        this.this$0 = bookmarkHistoryFragment;
        this.$pagerAdapter = tabPagerAdapter;
    }

    /**
     * Only page selection matters; scroll events are ignored.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        String str;
        Toolbar toolbar;
        BookmarkHistoryFragment bookmarkHistoryFragment = this.this$0;
        View view = bookmarkHistoryFragment.rootView;
        if (view != null && (toolbar = (Toolbar) view.findViewById(IdRes.toolbar)) != null) {
            toolbar.setTitle(this.$pagerAdapter.getPageTitle(i));
        }
        // Index 0 is bookmarks, and any other index is treated as history.
        if (i == 0) {
            BookmarkListFragment bookmarkListFragment = bookmarkHistoryFragment.bookmarksPage;
            if (bookmarkListFragment != null) {
                BookmarkAdapter bookmarkAdapter = bookmarkListFragment.adapter;
                if (bookmarkAdapter != null && bookmarkAdapter != null) {
                    // Calls search with a null query and false on each selection of page 0, but
                    // only once the list fragment has an adapter.
                    bookmarkListFragment.search(null, false);
                }
            }
            BookmarkListFragment bookmarkListFragment2 = bookmarkHistoryFragment.bookmarksPage;
            BookmarkAdapter bookmarkAdapter2;
            // An empty list disables delete_all and dims it to 0.7 alpha. A non-empty list, or a
            // missing fragment or adapter, enables it at full alpha. The count is read after the
            // search call above, so it reflects whatever items holds at that moment.
            if (bookmarkListFragment2 != null && (bookmarkAdapter2 = bookmarkListFragment2.adapter) != null && bookmarkAdapter2.items.size() == 0) {
                View view4 = bookmarkHistoryFragment.rootView;
                if (view4 != null) {
                    View findViewById3 = view4.findViewById(IdRes.delete_all);
                    if (findViewById3 != null) {
                        findViewById3.setEnabled(false);
                    }
                }
                View view5 = bookmarkHistoryFragment.rootView;
                if (view5 != null) {
                    View findViewById4 = view5.findViewById(IdRes.delete_all);
                    if (findViewById4 != null) {
                        findViewById4.setAlpha(0.7f);
                    }
                }
            } else {
                View view2 = bookmarkHistoryFragment.rootView;
                if (view2 != null) {
                    View findViewById = view2.findViewById(IdRes.delete_all);
                    if (findViewById != null) {
                        findViewById.setEnabled(true);
                    }
                }
                View view3 = bookmarkHistoryFragment.rootView;
                if (view3 != null) {
                    View findViewById2 = view3.findViewById(IdRes.delete_all);
                    if (findViewById2 != null) {
                        findViewById2.setAlpha(1.0f);
                    }
                }
            }
            str = "mainpage_bookmark";
        } else {
            HistoryFragment historyFragment = bookmarkHistoryFragment.historyPage;
            HistoryAdapter historyAdapter;
            // items is cast to ArrayList, so the history adapter's list must be one at runtime or
            // this throws.
            if (historyFragment != null && (historyAdapter = historyFragment.adapter) != null && ((ArrayList) historyAdapter.items).size() == 0) {
                View view8 = bookmarkHistoryFragment.rootView;
                if (view8 != null) {
                    View findViewById7 = view8.findViewById(IdRes.delete_all);
                    if (findViewById7 != null) {
                        findViewById7.setEnabled(false);
                    }
                }
                View view9 = bookmarkHistoryFragment.rootView;
                if (view9 != null) {
                    View findViewById8 = view9.findViewById(IdRes.delete_all);
                    if (findViewById8 != null) {
                        findViewById8.setAlpha(0.7f);
                    }
                }
            } else {
                View view6 = bookmarkHistoryFragment.rootView;
                if (view6 != null) {
                    View findViewById5 = view6.findViewById(IdRes.delete_all);
                    if (findViewById5 != null) {
                        findViewById5.setEnabled(true);
                    }
                }
                View view7 = bookmarkHistoryFragment.rootView;
                if (view7 != null) {
                    View findViewById6 = view7.findViewById(IdRes.delete_all);
                    if (findViewById6 != null) {
                        findViewById6.setAlpha(1.0f);
                    }
                }
            }
            str = "mainpage_history";
        }
        // The key names the chosen page: mainpage_bookmark for index 0 and mainpage_history
        // otherwise.
        j0_2.t(null, str);
    }
}
