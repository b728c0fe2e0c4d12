/*
 * Holds a row's child views so binding can reach them without repeated lookups;
 * FileListAdapter.onCreateViewHolder fills every field from the inflated layout.
 */
package app.filelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView sizeView;
    public TextView timeView;
    public TextView durationView;
    public ImageView thumbnailView;
    public View iconContainer;
    public ImageView iconView;
    public ImageView moreButton;
    public CheckBox checkBox;
    /**
     * Made visible only when binding video rows.
     */
    public FrameLayout periodView;

    public FileViewHolder(View view) {
        super(view);
    }
}
