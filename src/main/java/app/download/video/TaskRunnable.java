/*
 * An RxJava completion action for the browser activity, with kind choosing what runs: refreshing
 * bookmarks, reloading a special page and syncing the bookmark view with the current address, or
 * building the history page. The host must be a BrowserActivity, since every branch casts it.
 */
package app.download.video;

import android.webkit.WebView;

import app.bookmarks2.BookmarkHost;
import app.browser.tasks.HistoryCallback;
import app.dispatch.ContextHolder;
import utils.UrlUtils;
import history.HistoryPageFactory;
import polaris.downloader.browser.activity.BrowserActivity;
import ui.ActivityRef;

public final class TaskRunnable
implements io.reactivex.functions.Action {
    public final int kind;
    public final ActivityRef host;

    public TaskRunnable(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.host = activityRef;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BrowserActivity)this.host).handleBookmarksChanged();
                return;
            case 1: {
                BrowserActivity browserActivity = (BrowserActivity)this.host;
                ContextHolder tab = browserActivity.getTabsManager().currentTab;
                // Only a current tab showing a special address with an existing WebView is
                // reloaded; ordinary pages are left alone.
                if (tab != null && UrlUtils.isSpecialUrl(tab.getUrl())) {
                    WebView webView = tab.webView;
                    if (webView != null) {
                        tab.load();
                    }
                }
                // The bookmark host is told the tab's address whether or not the page was
                // reloaded, but only when a tab exists.
                if (tab != null) {
                    BookmarkHost bookmarkHost = browserActivity.bookmarkHost;
                    if (bookmarkHost != null) {
                        bookmarkHost.updateUrl(tab.getUrl());
                    }
                }
                return;
            }
            default: {
                BrowserActivity browserActivity = (BrowserActivity)this.host;
                HistoryPageFactory historyPageFactory = new HistoryPageFactory(browserActivity.getApplication(), browserActivity.historyModel);
                // The page is built on the activity's background scheduler and its result is
                // handed to HistoryCallback kind 2 on the main scheduler.
                io.reactivex.Single page = historyPageFactory.buildPage().subscribeOn(browserActivity.getBackgroundScheduler());
                io.reactivex.Scheduler mainScheduler = browserActivity.mainScheduler;
                page.observeOn(mainScheduler).subscribe(new HistoryCallback(browserActivity, 2));
                return;
            }
        }
    }
}
