/*
 * Holds one bookmark row of a RecyclerView and forwards taps and long presses on the whole row to
 * two callbacks. Each callback gets the Bookmark found in the adapter's items at the row's current
 * adapter position.
 */
package app.bookmarks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import polaris.downloader.support.IdRes;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final BookmarkAdapter adapter;
    public final Function1 onItemLongClickListener;
    public final Function1 onItemClickListener;
    public final TextView titleView;
    public final ImageView faviconView;

    /**
     * Throws at construction if the item layout lacks textBookmark or faviconBookmark.
     */
    public BookmarkViewHolder(View view, BookmarkAdapter bookmarkItemAdapter, Function1 valueCallback2, Function1 valueCallback22) {
        super(view);
        Intrinsics.checkNotNullParameter(bookmarkItemAdapter, "adapter");
        Intrinsics.checkNotNullParameter(valueCallback2, "onItemLongClickListener");
        Intrinsics.checkNotNullParameter(valueCallback22, "onItemClickListener");
        this.adapter = bookmarkItemAdapter;
        this.onItemLongClickListener = valueCallback2;
        this.onItemClickListener = valueCallback22;
        View findViewById = view.findViewById(IdRes.textBookmark);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(IdRes.faviconBookmark);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.faviconView = (ImageView) findViewById2;
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int i = getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, seen while the row is being removed or is not yet laid
        // out; such taps are dropped.
        if (i != -1) {
            this.onItemClickListener.invoke(((BookmarkViewModel) this.adapter.items.get(i)).bookmark);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int i = getAdapterPosition();
        // The callback must return a Boolean. True consumes the long press so no click follows,
        // and a row with no position reports false.
        return i != -1 && ((Boolean) this.onItemLongClickListener.invoke(((BookmarkViewModel) this.adapter.items.get(i)).bookmark)).booleanValue();
    }
}
