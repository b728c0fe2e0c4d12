package app.bookmarks2;

import androidx.recyclerview.widget.RecyclerView;

/** A list the browser shows beside the tabs; a closed tab refreshes its adapter (ResultCallbackTask 7). */
public class Host {
    public RecyclerView.Adapter adapter;
}
