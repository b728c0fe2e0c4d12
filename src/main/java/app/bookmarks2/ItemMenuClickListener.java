/*
 * Runs the popup actions for a history row against BrowserActivity.current and the owning
 * fragment's store and schedulers.
 */
package app.bookmarks2;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import polaris.downloader.browser.activity.BrowserActivity;

import app.download.video.TabMode;
import app.events.ActionRunnable;

import history.HistoryDao;
import history.UrlStore;
import io.reactivex.Completable;

import actions.ActionConsumer;

import ui.ActivityRef;

import history.HistoryEntry;

import res.R;

/**
 * Popup-menu handler for a single history row; each action uses the url or title of the HistoryEntry
 * captured when the menu opened.
 */
public final class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryFragment fragment;
    public final HistoryEntry item;

    public ItemMenuClickListener(HistoryFragment fragment, HistoryEntry item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActivityRef activityRef = BrowserActivity.current;
        // The foreground option also finishes the history activity, while the background option
        // leaves it open.
        if(menuItem.getItemId() == R.id.action_open_new_tab) {
            TabMode mode = TabMode.FOREGROUND;
            String url = this.item.url;
            ((BrowserActivity)activityRef).openInTab(mode, url);
            fragment.getActivity().finish();
        }
        else if(menuItem.getItemId() == R.id.action_open_background) {
            TabMode mode = TabMode.BACKGROUND;
            String url = this.item.url;
            ((BrowserActivity)activityRef).openInTab(mode, url);
        }
        else if(menuItem.getItemId() == R.id.action_add_bookmark) {
            String title = this.item.title;
            String url = this.item.url;
            ((BrowserActivity)activityRef).addBookmark(title, url);
        }
        else if(menuItem.getItemId() == R.id.action_delete) {
            UrlStore store = (UrlStore)this.fragment.bookmarkStore;
            String url = this.item.url;
            // The delete runs on ioScheduler through ActionRunnable with the fragment's store and
            // this url, and ActionConsumer is called back on mainScheduler.
            Completable.fromAction(new ActionRunnable(22, (HistoryDao)store, url))
            .subscribeOn(this.fragment.ioScheduler)
            .observeOn(this.fragment.mainScheduler)
            .subscribe(new ActionConsumer(this, 7));
        }

        // The result is false for every item id, including the ones matched above; an id that
        // matches no branch does nothing.
        return false;
    }
}
