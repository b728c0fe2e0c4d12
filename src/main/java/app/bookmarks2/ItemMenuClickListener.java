package app.bookmarks2;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import polaris.downloader.browser.activity.BrowserActivity;

import app.download.video.TabMode;
import app.events.ActionRunnable;

import history.HistoryDao;
import history.UrlStore;

import actions.ActionConsumer;

import ui.ActivityRef;

import model.DialItem;

import res.R;

/**
 * Popup-menu handler for a single history row; each action uses the url or title of the DialItem
 * captured when the menu opened.
 */
public final class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryFragment fragment;
    public final DialItem item;

    public ItemMenuClickListener(HistoryFragment fragment, DialItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Cast to BrowserActivity below; any other ActivityRef throws ClassCastException.
        ActivityRef activityRef = BrowserActivity.activityRef;
        if(menuItem.getItemId() == R.id.action_open_new_tab) {
            TabMode mode = TabMode.FOREGROUND;
            String url = this.item.url;
            ((BrowserActivity)activityRef).openInTab(mode, url);
            // A foreground tab closes this screen; the background option leaves it open.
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
            // Deletion goes through the store cast to HistoryDao, using the fragment's schedulers.
            UrlStore store = (UrlStore)this.fragment.bookmarkStore;
            String url = this.item.url;
            new ad.b_2(new ActionRunnable(22, (HistoryDao)store, url), 1)
            .e(this.fragment.ioScheduler)
            .a(this.fragment.mainScheduler)
            .c(new cd.f_2(new ActionConsumer(this, 7)));
        }

        // Always reports the click as not consumed, whichever action ran.
        return false;
    }
}
