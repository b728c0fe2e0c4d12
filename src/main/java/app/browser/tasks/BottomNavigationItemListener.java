/*
 * Reacts to bottom navigation selections in three ways picked by kind. Kind 0 clears the
 * new-downloads setting and hides the download badge when the downloads item is chosen. Kind 1
 * serves a FilesActivity: it sends home back to MainActivity, or switches its pager to the
 * downloads or bookmarks page and logs events. Any other kind serves a BrowserActivity and opens
 * FilesActivity on the matching tab. The activity field is cast to FilesActivity or
 * BrowserActivity only when used, so the kind given must match the activity's real class or a
 * ClassCastException follows. Every branch returns true.
 */
package app.browser.tasks;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.play_billing.j0_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.bookmarks2.BookmarkHistoryFragment;
import app.media.PolyAdapter;
import app.util2.AppUtils;

import settings.AppSettings;

import kotlin.reflect.KProperty;

import badge.DragItemView;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.base.BaseActivity;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.view.NoScrollViewPager;

public final class BottomNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Picks the branch in onNavigationItemSelected: 0, 1, or any other value for the default
     * branch.
     */
    public final int kind;
    public final BaseActivity activity;

    public BottomNavigationItemListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        BaseActivity newBaseActivity = activity;
        // Only the default branch reads tabIndex, where 2 means the bookmarks tab unless a later
        // step changes it.
        int tabIndex = 2;
        switch (kind) {
            case 0: {
                int filesState = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.getItemId() == IdRes.menu_download) {
                    BrowserApp browserApp = BrowserApp.attachedInstance;
                    if (browserApp != null) {
                        AppSettings appSettings = browserApp.appSettings;
                        if (appSettings != null) {
                            // Index 62 picks the delegated property handed to
                            // newDownloadsDelegate, which stores false. If BrowserApp has no
                            // attached instance or no settings, this write is skipped but the
                            // badge below is still hidden.
                            KProperty settingProperty = AppSettings.delegatedProperties[62];
                            Boolean newValue = Boolean.FALSE;
                            appSettings.newDownloadsDelegate.setValue(appSettings, settingProperty, newValue);
                        }
                    }
                    // The cast to FilesActivity happens only for the downloads item. A badge that
                    // was never created, left as null, is skipped.
                    DragItemView dragItemView = ((FilesActivity) newBaseActivity).downloadBadge;
                    if (dragItemView != null) {
                        dragItemView.hide();
                    }
                }
                return true;
            }
            case 1: {
                int filesState = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(it, "it");
                int itemId = it.getItemId();
                int menu_home = IdRes.menu_home;
                FilesActivity filesActivity = (FilesActivity) newBaseActivity;
                if (itemId == menu_home) {
                    Intent intent = new Intent(filesActivity, MainActivity.class);
                    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT (0x20000), so an existing
                    // MainActivity is brought forward instead of a new one being stacked.
                    intent.setFlags(131072);
                    filesActivity.startActivity(intent);
                    int mainState = MainActivity.DEFAULT_FLAG;
                    android.support.v4.media.session.g_2.c0(filesActivity);
                    // Passing 0, 0 turns off the enter and exit animations for this switch.
                    filesActivity.overridePendingTransition(0, 0);
                } else if (itemId == IdRes.menu_download) {
                    ((NoScrollViewPager) filesActivity.findViewById(IdRes.viewpager)).setCurrentItem(1, false);
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "mainpage_downloads");
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "ad_toolbarclick_all_come_tabs");
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "ad_toolbarclick_all_come_downloads");
                    int mainState = MainActivity.DEFAULT_FLAG;
                    android.support.v4.media.session.g_2.c0(filesActivity);
                    AppUtils.requestPermissionGroup(new PolyAdapter(filesActivity, 5), Analytics.getInstance());
                } else if (itemId == IdRes.menu_bookmark) {
                    ((NoScrollViewPager) filesActivity.findViewById(IdRes.viewpager)).setCurrentItem(2, false);
                    BookmarkHistoryFragment bookmarkHistoryFragment = filesActivity.bookmarkFragment;
                    View view;
                    ViewPager viewPager;
                    String str;
                    // History is logged only when the bookmark fragment, its root view and its
                    // inner pager all exist and that pager shows page 1. A null anywhere along
                    // that chain, or any other page, falls back to the bookmark event.
                    if (!(bookmarkHistoryFragment == null || (view = bookmarkHistoryFragment.rootView) == null || (viewPager = (ViewPager) view.findViewById(IdRes.bookmarkViewPager)) == null || viewPager.getCurrentItem() != 1)) {
                        str = "mainpage_history";
                    } else {
                        str = "mainpage_bookmark";
                    }
                    j0_2.t(null, str);
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "ad_toolbarclick_all_come_tabs");
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "ad_toolbarclick_all_come_bookmarks");
                    int mainState = MainActivity.DEFAULT_FLAG;
                    android.support.v4.media.session.g_2.c0(filesActivity);
                }
                return true;
            }
            default: {
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                Intrinsics.checkNotNullParameter(it, "it");
                int itemId2 = it.getItemId();
                // The downloads item sets tabIndex to 1, the bookmarks item keeps 2, and any other
                // item sets 0, which opens nothing and only logs the web click. For example,
                // menu_bookmark opens FilesActivity with TAB_INDEX 2.
                if (itemId2 == IdRes.menu_download) {
                    j0_2.t(null, "home_downloads_click");
                    tabIndex = 1;
                } else if (itemId2 == IdRes.menu_bookmark) {
                    j0_2.t(null, "home_bookmarks_click");
                } else {
                    tabIndex = 0;
                }
                if (tabIndex != 0) {
                    BrowserActivity browserActivity = (BrowserActivity) newBaseActivity;
                    Intent intent2 = new Intent(browserActivity, FilesActivity.class);
                    intent2.setFlags(131072);
                    intent2.putExtra("TAB_INDEX", tabIndex);
                    // TABS_NUMB holds the size of the tabs manager's tab list at the moment of the
                    // click.
                    intent2.putExtra("TABS_NUMB", browserActivity.getTabsManager().tabs.size());
                    // If FilesActivity cannot be started, the exception is ignored, the browser
                    // stays in place, and the listener still returns true.
                    try {
                        browserActivity.startActivity(intent2);
                        browserActivity.overridePendingTransition(0, 0);
                    } catch (Exception ignored) {
                    }
                } else {
                    j0_2.t(null, "home_web_click");
                }
                return true;
            }
        }
    }
}
