package bookmarks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Adapters over bookmark search rows (BookmarkItem); DownloadDiffCallback(5) diffs their items. */
public abstract class BookmarkSearchAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List items = new ArrayList();
}
