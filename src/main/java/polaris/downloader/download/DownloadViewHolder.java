/*
 * Holds the views of one download row in a RecyclerView list: checkbox, delete and pause buttons,
 * progress bar, size and status texts, thumbnail and title.
 */
package polaris.downloader.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView deleteButton;
    public ImageView pauseButton;
    public ProgressBar progressBar;
    public TextView sizeText;
    public TextView statusText;
    public ImageView thumbnail;
    public TextView titleText;

    /**
     * Every view field stays null after construction and must be assigned before a row is bound.
     */
    public DownloadViewHolder(View v) {
        super(v);
    }
}
