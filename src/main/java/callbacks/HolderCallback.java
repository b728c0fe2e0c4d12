package callbacks;

import android.graphics.Bitmap;

import app.bookmarks2.DialViewHolder;
import app.bookmarks2.HistoryViewHolder;
import io.reactivex.functions.Consumer;

/** Sets a row's favicon once it is loaded: kind 13 a speed-dial history row, 14 a history row. */
public final class HolderCallback implements Consumer<Bitmap> {
    public final Object holder;
    public final int kind;

    public HolderCallback(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        if (kind == 13) {
            ((DialViewHolder) holder).logoView.setImageBitmap(bitmap);
        } else {
            ((HistoryViewHolder) holder).logoView.setImageBitmap(bitmap);
        }
    }
}
