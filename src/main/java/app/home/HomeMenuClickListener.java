/*
 * Handles the history popup menu for one home-screen entry. Opening the entry in a new or
 * background tab and bookmarking it are forwarded to the current browser activity. Delete removes
 * the entry's URL through the home view's data source as a Completable. Every branch returns
 * false.
 */
package app.home;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import app.download.video.TabMode;

import polaris.downloader.support.IdRes;

import app.events.ActionRunnable;

import history.HistoryEntry;

import history.HistoryDao;
import history.UrlStore;

import callbacks.Callback;

import io.reactivex.Completable;

import ui.ActivityRef;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.home.view.HomeView;

public final class HomeMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryEntry entry;
    public final HomeView homeView;

    public HomeMenuClickListener(HomeView root, HistoryEntry payload) {
        this.homeView = root;
        this.entry = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ActivityRef wrapper = BrowserActivity.current;
        HistoryEntry entry = this.entry;
        if (item.getItemId() == IdRes.action_open_new_tab) {
            ((BrowserActivity) wrapper).openInTab(TabMode.FOREGROUND, entry.url);
            return false;
        } else if (item.getItemId() == IdRes.action_open_background) {
            ((BrowserActivity) wrapper).openInTab(TabMode.BACKGROUND, entry.url);
            return false;
        } else if (item.getItemId() == IdRes.action_add_bookmark) {
            ((BrowserActivity) wrapper).addBookmark(entry.title, entry.url);
            return false;
        } else if (item.getItemId() == IdRes.action_delete) {
            HomeView homeView = this.homeView;
            UrlStore dataSource = homeView.homeDataSource;
            String str = entry.url;
            HistoryDao source = (HistoryDao) dataSource;
            source.getClass();
            // Throws if the entry has a null url, before any work is scheduled.
            Intrinsics.checkNotNullParameter(str, "url");
            ActionRunnable action = new ActionRunnable(22, source, str);
            // subscribeOn picks the scheduler that runs the removal and observeOn the one that
            // delivers completion to the Callback built from this listener.
            Completable operation = Completable.fromAction(action).subscribeOn(homeView.historyRepo).observeOn(homeView.downloadRepo);
            Callback callback = new Callback(this, 20);
            operation.subscribe(callback);
        }
        return false;
    }
}
