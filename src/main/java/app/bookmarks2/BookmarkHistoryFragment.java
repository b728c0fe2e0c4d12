/*
 * Hosts the bookmarks and history lists as two pages of a ViewPager, with a TabLayout, a toolbar
 * and two buttons: delete_all clears the visible list and sale opens the purchase offer. It keeps
 * the inflated root view and both page fragments in public fields, because BookmarkActionListener,
 * BookmarkPageListener and ClearDataAction read them directly to find views and reach the lists.
 * Setup runs in onViewCreated, after onCreateView has stored rootView.
 */
package app.bookmarks2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.dispatch.TabPagerAdapter;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkHistoryFragment extends Fragment {
    /**
     * Set in onCreateView. Every lookup of the pager, toolbar and buttons in this package goes
     * through it and copes with it being null.
     */
    public View rootView;
    /**
     * Created anew in each onViewCreated and null until then; the listeners check for that.
     */
    public BookmarkListFragment bookmarksPage;
    public HistoryFragment historyPage;
    /**
     * Pager index shown first: 0 is bookmarks and 1 is history. It is read only in onViewCreated,
     * so it must be set before the view is created; it defaults to 0.
     */
    public int initialPage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getContext() == null) {
            throw new IllegalArgumentException("Context should never be null in onCreate".toString());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(LayoutRes.fragment_bookmark_history, viewGroup, false);
        this.rootView = view;
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = this.rootView;
        if (view2 != null) {
            Toolbar toolbar = (Toolbar) view2.findViewById(IdRes.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(StringRes.action_bookmarks);
            }
        }
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(supportFragmentManager);
        this.bookmarksPage = new BookmarkListFragment();
        this.historyPage = new HistoryFragment();
        BookmarkListFragment bookmarkListFragment = this.bookmarksPage;
        Intrinsics.checkNotNull(bookmarkListFragment);
        // The add order fixes the indices, bookmarks at 0 and history at 1, and the click and page
        // listeners rely on this.
        tabPagerAdapter.addFragment(bookmarkListFragment, getString(StringRes.action_bookmarks));
        HistoryFragment historyFragment = this.historyPage;
        Intrinsics.checkNotNull(historyFragment);
        tabPagerAdapter.addFragment(historyFragment, getString(StringRes.action_history));
        View view3 = this.rootView;
        if (view3 != null) {
            ViewPager viewPager = (ViewPager) view3.findViewById(IdRes.bookmarkViewPager);
            if (viewPager != null) {
                viewPager.setAdapter(tabPagerAdapter);
            }
        }
        View view4 = this.rootView;
        if (view4 != null) {
            ViewPager viewPager2 = (ViewPager) view4.findViewById(IdRes.bookmarkViewPager);
            if (viewPager2 != null) {
                // The initial page is set before the page listener is attached, so this selection
                // skips onPageSelected. As a result the toolbar keeps the bookmarks title set
                // above even when initialPage is 1.
                viewPager2.setCurrentItem(this.initialPage);
            }
        }
        View view5 = this.rootView;
        if (view5 != null) {
            TabLayout tabLayout = (TabLayout) view5.findViewById(IdRes.tabLayout);
            if (tabLayout != null) {
                View view6 = this.rootView;
                // Called after setAdapter so the tabs are built from the adapter's page titles.
                tabLayout.setupWithViewPager(view6 != null ? (ViewPager) view6.findViewById(IdRes.bookmarkViewPager) : null);
            }
        }
        View view7 = this.rootView;
        if (view7 != null) {
            ViewPager viewPager3 = (ViewPager) view7.findViewById(IdRes.bookmarkViewPager);
            if (viewPager3 != null) {
                viewPager3.addOnPageChangeListener(new BookmarkPageListener(this, tabPagerAdapter));
            }
        }
        View view8 = this.rootView;
        if (view8 != null) {
            View findViewById = view8.findViewById(IdRes.delete_all);
            if (findViewById != null) {
                // Action code 0 opens the clear dialog and 1 opens the purchase offer.
                findViewById.setOnClickListener(new BookmarkActionListener(this, 0));
            }
        }
        View view9 = this.rootView;
        if (view9 != null) {
            View findViewById2 = view9.findViewById(IdRes.sale);
            if (findViewById2 != null) {
                findViewById2.setOnClickListener(new BookmarkActionListener(this, 1));
            }
        }
    }
}
