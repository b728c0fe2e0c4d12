/*
 * Holds one history row and turns taps into navigation. A row tap opens the entry's url in a
 * foreground tab and closes the activity, while the more button or a long press opens the history
 * popup menu handled by ItemMenuClickListener. The entry is looked up at click time in the
 * fragment's adapter list, using the holder's current adapter position.
 */
package app.bookmarks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import polaris.downloader.browser.activity.BrowserActivity;

import app.download.video.DialogUtils;
import app.download.video.TabMode;

import ui.ActivityRef;

import history.HistoryEntry;

import res.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final HistoryFragment fragment;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView logoView;
    public final ImageView moreButton;

    public HistoryViewHolder(HistoryFragment fragment, View itemView) {
        super(itemView);

        this.fragment = fragment;
        this.titleView = (TextView)itemView.findViewById(R.id.title);
        this.subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
        this.logoView = (ImageView)itemView.findViewById(R.id.logo);
        this.moreButton = (ImageView)itemView.findViewById(R.id.more);
        // The holder listens to both the row and the more button, so onClick tells them apart by
        // comparing the clicked view.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.moreButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.getAdapterPosition();

        // getAdapterPosition gives NO_POSITION while the row is being removed or the data changed
        // since the last layout; such clicks are ignored instead of indexing the list.
        if(adapterPosition != RecyclerView.NO_POSITION) {
            if(view == this.itemView) {
                HistoryEntry item = (HistoryEntry)this.fragment.adapter.items.get(adapterPosition);
                ActivityRef activityRef = BrowserActivity.current;
                TabMode mode = TabMode.FOREGROUND;
                String url = item.url;
                ((BrowserActivity)activityRef).openInTab(mode, url);
                this.fragment.getActivity().finish();
            }
            else if(view == this.moreButton) {
                HistoryEntry item = (HistoryEntry)this.fragment.adapter.items.get(adapterPosition);
                DialogUtils.showPopupMenu(this.fragment.getContext(), view, R.menu.history, new ItemMenuClickListener(this.fragment, item));
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int adapterPosition = this.getAdapterPosition();

        if(adapterPosition != RecyclerView.NO_POSITION) {
            HistoryFragment historyFragment = this.fragment;
            HistoryEntry item = (HistoryEntry)historyFragment.adapter.items.get(adapterPosition);
            DialogUtils.showPopupMenu(historyFragment.getContext(), view, R.menu.history, new ItemMenuClickListener(historyFragment, item));
            // Returning true consumes the long press so the row's click does not also fire; with
            // no position, false leaves the event unhandled.
            return true;
        }

        return false;
    }
}
