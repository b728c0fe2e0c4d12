/*
 * Binds one row of the home screen's history list and turns input on it into actions. A tap on the
 * row opens the entry's URL in the home view's browser activity. A tap on the more button or a
 * long press shows a popup menu whose choices go to a HomeMenuClickListener for that entry. The
 * entry is always read from the home view's adapter at the holder's current adapter position.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.j0_2;

import polaris.downloader.support.IdRes;
import res.MenuRes;

import app.download.video.DialogUtils;

import history.HistoryEntry;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.home.view.HomeView;

public final class HomeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final HomeView homeView;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView logo;
    public final ImageView moreButton;

    /**
     * The row layout must contain title, subtitle, logo and more views. The holder listens for
     * clicks and long clicks on the row and for clicks on the more button, so onClick tells them
     * apart by the view it is given.
     */
    public HomeItemViewHolder(HomeView view, View view2) {
        super(view2);
        this.homeView = view;
        this.title = (TextView) view2.findViewById(IdRes.title);
        this.subtitle = (TextView) view2.findViewById(IdRes.subtitle);
        this.logo = (ImageView) view2.findViewById(IdRes.logo);
        this.moreButton = (ImageView) view2.findViewById(IdRes.more);
        view2.setOnClickListener(this);
        view2.setOnLongClickListener(this);
        this.moreButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView's NO_POSITION, reported while a row is being removed or not yet
        // bound; events then are ignored rather than indexing the adapter list with -1.
        if (getAdapterPosition() != -1) {
            int position = getAdapterPosition();
            if (view == this.itemView) {
                HomeView homeView = this.homeView;
                HistoryEntry entry = (HistoryEntry) homeView.adapter.items.get(position);
                BrowserActivity browserActivity = homeView.activity;
                // With no activity attached, the URL is not opened.
                if (browserActivity != null) {
                    browserActivity.openUrl(entry.url);
                }
                j0_2.t(null, "home_mostvisited_click");
            } else if (view == this.moreButton) {
                HomeView homeView2 = this.homeView;
                HistoryEntry entry2 = (HistoryEntry) homeView2.adapter.items.get(position);
                DialogUtils.showPopupMenu(homeView2.getContext(), view, MenuRes.history, new HomeMenuClickListener(this.homeView, entry2));
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Long press anchors the popup on the row view and returns true to consume the event, so
        // no click fires afterwards.
        if (getAdapterPosition() == -1) {
            return false;
        }
        int position = getAdapterPosition();
        HomeView homeView = this.homeView;
        DialogUtils.showPopupMenu(homeView.getContext(), view, MenuRes.history, new HomeMenuClickListener(this.homeView, (HistoryEntry) homeView.adapter.items.get(position)));
        return true;
    }
}
