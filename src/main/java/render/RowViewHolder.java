package render;

import android.widget.TextView;

/** The name and value views of one media-info table row. */
public final class RowViewHolder {
    public TextView nameView;
    public TextView valueView;
}
