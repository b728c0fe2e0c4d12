/*
 * Binds a list of BookmarkViewModel rows into a RecyclerView. Each holder is inflated from the
 * bookmark row layout and handed this adapter with the long-press and tap callbacks. Binding then
 * sets the row's title and favicon.
 */
package app.bookmarks2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import polaris.downloader.support.LayoutRes;

/** The rows of the bookmark list, each a BookmarkViewModel. */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkViewHolder> {
    /**
     * Raw and public: callers replace the whole list and then call notifyDataSetChanged. Every
     * element must be a BookmarkViewModel, or the cast in onBindViewHolder throws.
     */
    public List items = new ArrayList();
    public final Function1 onItemLongClick;
    public final Function1 onItemClick;

    public BookmarkAdapter(Function1 onItemLongClick, Function1 onItemClick) {
        this.onItemLongClick = onItemLongClick;
        this.onItemClick = onItemClick;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, so the RecyclerView adds it itself later.
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.bookmark_list_item, parent, false), this, onItemLongClick, onItemClick);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        BookmarkViewModel item = (BookmarkViewModel) items.get(position);
        holder.titleView.setText(item.bookmark.title);
        holder.faviconView.setImageBitmap(item.favicon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
