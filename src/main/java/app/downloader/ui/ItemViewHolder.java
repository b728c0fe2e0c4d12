/*
 * Holds a folder row's name and message views, kept as the row's tag for reuse.
 */
package app.downloader.ui;

import android.widget.TextView;

public final class ItemViewHolder {
    public TextView nameView;
    public TextView messageView;
}
