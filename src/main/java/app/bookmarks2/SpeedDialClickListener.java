/*
 * Handles the add-to-speed-dial button on a dial row. It checks the shared TaskHub queue for
 * capacity and duplicates before calling SpeedDials.add and marking the row done.
 */
package app.bookmarks2;

import android.view.View;

import polaris.downloader.BrowserApp;

import app.dispatch.TaskHub;
import app.dispatch.ToastMaker;
import util.SpeedDials;

import app.model.BookmarkUpdate;

import history.HistoryEntry;

import res.R;

public final class SpeedDialClickListener implements View.OnClickListener {
    public final HistoryEntry item;
    public final int position;
    public final DialViewHolder holder;

    public SpeedDialClickListener(HistoryEntry item, int position, DialViewHolder holder) {
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BrowserApp context;
        int message;
        // Nine or more queued entries means the speed dial is full: with 9 entries, 9 >= 9 shows
        // speed_dial_full and nothing is added.
        if (((BookmarkUpdate)TaskHub.getInstance().queue).items.size() >= 9) {
            context = BrowserApp.instance;
            message = R.string.speed_dial_full;
        } else {
            HistoryEntry item = this.item;
            String title = item.title;
            BookmarkUpdate bookmarks = (BookmarkUpdate)TaskHub.getInstance().queue;
            String url = this.item.url;
            if (!bookmarks.contains(url)) {
                // -1 is RecyclerView.NO_POSITION, and the && skips SpeedDials.add for it; a
                // skipped or failed add returns without any toast.
                if (position != -1L && SpeedDials.add(url, title)) {
                    BrowserApp context2 = BrowserApp.instance;
                    ToastMaker.makeText(R.string.speed_dial_add_success, context2, 0).show();
                    holder.actionIcon.setImageResource(R.drawable.ic_done_black_24dp);
                }
                return;
            } else {
                 // A url already in the queue shows the success message again without being added
                 // a second time.
                 context = BrowserApp.instance;
                 message = R.string.speed_dial_add_success;
            }
        }
        ToastMaker.makeText(message, context, 0).show();
    }
}
