/*
 * Hosts a NoScrollViewPager of pages from BrowserPagerAdapter, switched by a bottom navigation
 * bar. The downloads fragment and the bookmark/history fragment are kept in fields so that back
 * presses and launch options can reach into them. onCreate reads TAB_INDEX, SUB_INDEX and
 * TABS_NUMB from the launching intent to pick the start page, the bookmark sub-page and the
 * tab-count icon on the home menu item, then logs analytics for that page. onNewIntent redraws
 * that icon for a new count. onResume shows or hides a dot badge on the second navigation item
 * according to a setting, and onBackPressed routes back to the page in view.
 */
package polaris.downloader.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionHelper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

import res.R;

import java.util.WeakHashMap;

import app.media.PolyAdapter;

import analytics.Analytics;

import app.browser.tasks.BottomNavigationItemListener;

import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.base.BaseActivity;
import polaris.downloader.download.DownloadingFragment;
import polaris.downloader.view.BottomNavigationViewEx;
import polaris.downloader.view.NoScrollViewPager;

import app.bookmarks2.BookmarkHistoryFragment;
import app.bookmarks2.BookmarkListFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import callbacks.AdHost;


import app.util2.AppUtils;
import app.util2.AppUtils2;
import app.util2.IconUtils;

import settings.AppSettings;
import kotlin.reflect.KProperty;
import badge.DragItemView;


import pages.BrowserPagerAdapter;

public final class FilesActivity extends BaseActivity {
    public MenuItem homeMenuItem;
    public DownloadingFragment downloadsFragment;
    public BookmarkHistoryFragment bookmarkFragment;
    /**
     * Created in onCreate and attached to downloadsTabItem on each resume while the downloads-tab
     * setting is on.
     */
    public DragItemView downloadBadge;
    public BottomNavigationItemView downloadsTabItem;

    /**
     * Count of open tabs drawn into the home icon. It is 1 when the TABS_NUMB extra is absent.
     */
    public int tabsNumber = 1;
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onBackPressed() {
        DownloadingFragment fragment;
        // Pages 0 and 1 both hand back to the downloads fragment, page 2 has its own bookmark
        // handling, and any other page gets the default behaviour. A missing fragment makes back
        // do nothing.
        if (((NoScrollViewPager) this.findViewById(R.id.viewpager)).getCurrentItem() == 0) {
            fragment = downloadsFragment;
            if (fragment == null) {
                return;
            }
        } else {
            if (((NoScrollViewPager) this.findViewById(R.id.viewpager)).getCurrentItem() != 1) {
                if (((NoScrollViewPager) this.findViewById(R.id.viewpager)).getCurrentItem() == 2) {
                    BookmarkHistoryFragment currentPage = bookmarkFragment;
                    if (currentPage != null) {
                        // Any exception while walking the bookmark views is swallowed, and the
                        // back press is then ignored.
                        try {
                            View root = currentPage.rootView;
                            if (root != null) {
                                ViewPager pager = (ViewPager) root.findViewById(R.id.bookmarkViewPager);
                                // Only the bookmarks sub-page, at inner index 0, steps through
                                // folders. On the history sub-page, or when the root or inner
                                // pager is missing, control falls through to finishing the
                                // activity.
                                if (pager != null && pager.getCurrentItem() == 0) {
                                    BookmarkListFragment bookmarks = currentPage.bookmarksPage;
                                    if (bookmarks != null) {
                                        // At the top folder, back closes the screen.
                                        if (bookmarks.titleHolder.value == null) {
                                            Activity activity = bookmarks.getActivity();
                                            if (activity != null) {
                                                activity.finish();
                                            }
                                            return;
                                        }
                                        // After openFolder is called with null, the list scrolls
                                        // back to the saved lastPosition. If the list or its
                                        // layout manager is absent, only the folder change
                                        // happens.
                                        bookmarks.openFolder(null, true);
                                        View listRoot = bookmarks.rootView;
                                        if (listRoot != null) {
                                            RecyclerView listView = (RecyclerView) listRoot.findViewById(R.id.list_view);
                                            if (listView != null) {
                                                RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
                                                if (layoutManager != null) {
                                                    layoutManager.scrollToPosition(bookmarks.lastPosition);
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    return;
                                }
                            }
                            Activity activity = currentPage.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    return;
                }
                super.onBackPressed();
                return;
            }
            fragment = downloadsFragment;
            if (fragment == null) {
                return;
            }
        }
        fragment.handleBack();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int initialTab = 0;
        super.onCreate(bundle);
        this.setupEdgeToEdge();
        getDelegate().installViewFactory();
        int initialSubTab = 0;
        Intent intent = this.getIntent();
        if (intent != null) {
            // Without extras the screen opens on page 1, sub-page 0, with one tab. initialTab must
            // be a valid menu index, because it is passed to getMenu().getItem below.
            initialTab = this.getIntent().getIntExtra("TAB_INDEX", 1);
            initialSubTab = this.getIntent().getIntExtra("SUB_INDEX", 0);
            if (this.getIntent().getIntExtra("DOWNLOADING_CLICK", 0) == 1) {
                Analytics.logEvent(null, "notification_downloading_click");
            }

            this.tabsNumber = this.getIntent().getIntExtra("TABS_NUMB", 1);
        } else {
            initialTab = 1;
        }

        this.setContentView(R.layout.activity_files);

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // The compat controller picks the platform helper for the API level.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        View content = this.findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, new AdHost(this, 27));
        }

        this.downloadsFragment = new DownloadingFragment();
        this.bookmarkFragment = new BookmarkHistoryFragment();
        this.homeMenuItem = ((BottomNavigationViewEx) this.findViewById(R.id.bottom_nav_view)).getMenu().findItem(R.id.menu_home);
        // Draws the tab count into a 25 dp by 25 dp bitmap in the theme icon colour, which becomes
        // the home item's icon. For example, three open tabs show as 3.
        Bitmap bitmap = AppUtils.createCountBadge(this.tabsNumber, AppUtils2.dpToPx(25.0F), AppUtils2.dpToPx(25.0F), IconUtils.getIconColor(this, false), AppUtils2.dpToPx(1.5F));
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        MenuItem item = this.homeMenuItem;
        if (item != null) {
            item.setIcon(drawable);
        }

        this.downloadBadge = new DragItemView(this);
        // This is the item view at index 1; the dot badge is attached to it in onResume.
        this.downloadsTabItem = ((BottomNavigationViewEx) this.findViewById(R.id.bottom_nav_view)).getBottomNavigationItemViews()[1];
        ((BottomNavigationViewEx) this.findViewById(R.id.bottom_nav_view)).setOnNavigationItemSelectedListener(new BottomNavigationItemListener(this, 0));
        ((NoScrollViewPager) this.findViewById(R.id.viewpager)).setNoScroll(false);
        NoScrollViewPager viewPager = (NoScrollViewPager) this.findViewById(R.id.viewpager);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        BrowserPagerAdapter adapter = new BrowserPagerAdapter(this, fragmentManager);
        // The offscreen limit set next keeps up to three pages on each side alive, so the
        // fragments' views persist while the user switches pages.
        viewPager.setAdapter(adapter);
        ((NoScrollViewPager) this.findViewById(R.id.viewpager)).setCurrentItem(initialTab, false);
        ((NoScrollViewPager) this.findViewById(R.id.viewpager)).setOffscreenPageLimit(3);
        BottomNavigationViewEx navView = (BottomNavigationViewEx) this.findViewById(R.id.bottom_nav_view);
        // setSelectedItemId fires the current selection listener. The listener built with 0
        // therefore handles this initial selection, and the one built with 1, installed right
        // after, handles later taps.
        navView.setSelectedItemId(navView.getMenu().getItem(initialTab).getItemId());
        ((BottomNavigationViewEx) this.findViewById(R.id.bottom_nav_view)).setOnNavigationItemSelectedListener(new BottomNavigationItemListener(this, 1));
        String event;
        // Only pages 1 and 2 carry on. Any other initialTab returns here, so neither analytics nor
        // MediaSessionHelper.registerSession runs for it.
        if (initialTab != 1) {
            if (initialTab != 2) {
                return;
            }
            BookmarkHistoryFragment bookmarks = this.bookmarkFragment;
            if (bookmarks != null) {
                View root = bookmarks.rootView;
                ViewPager bookmarkPager = null;
                if (root != null) {
                    bookmarkPager = (ViewPager) root.findViewById(R.id.bookmarkViewPager);
                }

                // If the bookmark fragment has no view yet, the sub-page is stored in initialPage.
                // Otherwise its inner pager is moved there directly with animation.
                if (bookmarkPager == null) {
                    bookmarks.initialPage = initialSubTab;
                } else {
                    root = bookmarks.rootView;
                    if (root != null) {
                        ViewPager pager = (ViewPager) root.findViewById(R.id.bookmarkViewPager);
                        if (pager != null) {
                            pager.setCurrentItem(initialSubTab, true);
                        }
                    }
                }
            }

            BookmarkHistoryFragment current = this.bookmarkFragment;
            View currentRoot;
            ViewPager currentPager;
            String pageEvent;
            // The event follows the pager actually shown. For example, with SUB_INDEX 1 but no
            // view created yet, the pager is not found and mainpage_bookmark is logged.
            if (current != null && (currentRoot = current.rootView) != null
                    && (currentPager = (ViewPager) currentRoot.findViewById(R.id.bookmarkViewPager)) != null
                    && currentPager.getCurrentItem() == 1) {
                pageEvent = "mainpage_history";
            } else {
                pageEvent = "mainpage_bookmark";
            }

            Analytics.logEvent(null, pageEvent);

            Analytics.getInstance();
            Analytics.logEvent(null, "ad_toolbarclick_all_come_tabs");
            Analytics.getInstance();
            event = "ad_toolbarclick_all_come_bookmarks";
        } else {
            Analytics.getInstance();
            Analytics.logEvent(null, "mainpage_downloads");
            // On the downloads page, a permission group request follows the page event.
            AppUtils.requestPermissionGroup(new PolyAdapter(this, 5), new Analytics(3));
            Analytics.getInstance();
            Analytics.logEvent(null, "ad_toolbarclick_all_come_tabs");
            Analytics.getInstance();
            event = "ad_toolbarclick_all_come_downloads";
        }
        // Logged for both pages, after the shared tabs event.
        Analytics.logEvent(null, event);
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        MediaSessionHelper.registerSession(this);

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // TABS_NUMB falls back to 1 when absent. Here the badge uses the tab_un_select colour
        // rather than the theme icon colour used in onCreate. Any failure, such as a null
        // homeMenuItem, is swallowed and leaves the old icon in place.
        try {
            this.tabsNumber = intent.getIntExtra("TABS_NUMB", 1);
            int count = this.tabsNumber;
            Bitmap bitmap = AppUtils.createCountBadge(count, AppUtils2.dpToPx(25.0F), AppUtils2.dpToPx(25.0F), ContextCompat.getColor(BrowserApp.instance, R.color.tab_un_select), AppUtils2.dpToPx(1.5F));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            MenuItem item = this.homeMenuItem;
            item.setIcon(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The badge is shown only when the app instance and its settings exist and
        // downloadsTabEnabled is true. Every other case reaches hideBadge.
        BrowserApp app = BrowserApp.attachedInstance;
        if (app != null) {
            AppSettings settings = app.appSettings;
            if (settings != null) {
                KProperty property = AppSettings.$$delegatedProperties[62];
                if ((Boolean) settings.downloadsTabEnabled.getValue(settings, property)) {
                    DragItemView badge = downloadBadge;
                    if (badge != null) {
                        badge.attachTo(downloadsTabItem);
                        Context context = BrowserApp.instance;
                        boolean navigationFlag = BottomNavigationViewEx.enabled;
                        // Converts 45 dp to pixels, rounding by adding 0.5 before the cast.
                        // Density 2.0 gives 90.5, cast to 90; density 3.0 gives 135.5, cast to
                        // 135.
                        badge.setBadgeSize((int) (45.0F * context.getResources().getDisplayMetrics().density + 0.5F));
                        Paint paint;
                        PorterDuffXfermode xfermode;
                        // A non-zero colour sets an SRC_IN xfermode on the badge paint. A colour
                        // of 0 removes the xfermode.
                        if ((badge.badgeColor = getResources().getColor(R.color.error_red)) == 0) {
                            paint = badge.badgePaint;
                            xfermode = null;
                        } else {
                            paint = badge.badgePaint;
                            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                        }
                        paint.setXfermode(xfermode);
                        badge.invalidate();
                        // Empty text and badgeMode 1 are set before refreshBadge. The view is
                        // invalidated again so the refreshed badge is drawn.
                        badge.badgeText = "";
                        badge.badgeMode = 1;
                        badge.refreshBadge();
                        badge.invalidate();
                    }
                    return;
                }
            }
        }

        DragItemView badge = downloadBadge;
        if (badge != null) {
            badge.hideBadge();
        }
    }
}
