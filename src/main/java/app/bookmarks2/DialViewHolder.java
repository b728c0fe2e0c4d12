/*
 * Holder for a speed-dial row whose view fields stay null after construction until
 * HistoryAdapter.onCreateViewHolder looks them up and assigns them.
 */
package app.bookmarks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DialViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView logoView;
    public ImageView moreButton;
    public ImageView actionIcon;

    public DialViewHolder(View itemView) {
        super(itemView);
    }
}
