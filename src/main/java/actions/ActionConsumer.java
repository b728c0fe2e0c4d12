/*
 * One callback that serves two targets: run() treats target as an ItemMenuClickListener and
 * reloads its history fragment's list, while accept() treats it as a HomeItemViewHolder and shows
 * the bitmap as its logo. kind is stored but neither method reads it.
 */
package actions;

import android.graphics.Bitmap;

import app.bookmarks2.ItemMenuClickListener;
import app.home.HomeItemViewHolder;
import app.media.PolyAdapter;
import app.stream.ResultTask;
import history.HistoryDao;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.bookmarks2.HistoryFragment;

/**
 * Kind 7 reloads the history list after a row was deleted from its menu; kind 13 sets a home
 * most-visited row's favicon.
 */
public final class ActionConsumer implements Action, Consumer {
    public final Object target;
    public final int kind;

    public ActionConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HistoryFragment fragment = ((ItemMenuClickListener) target).fragment;
        // The load runs through ResultTask on the fragment's io scheduler, and its result goes to
        // a PolyAdapter on the main scheduler.
        Single.fromCallable(new ResultTask((HistoryDao) fragment.bookmarkStore, 3))
                .subscribeOn(fragment.ioScheduler)
                .observeOn(fragment.mainScheduler)
                .subscribe(new PolyAdapter(fragment, 11));
    }

    @Override
    public final void accept(Object bitmap) {
        ((HomeItemViewHolder) target).logo.setImageBitmap((Bitmap) bitmap);
    }
}
