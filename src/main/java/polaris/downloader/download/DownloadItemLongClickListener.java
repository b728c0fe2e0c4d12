/*
 * Long-press handler that opens the same download operation popup menu as a normal click, but only
 * while the list is not showing selection checkboxes.
 */
package polaris.downloader.download;

import android.content.Context;
import android.view.View;

import app.download.video.DialogUtils;
import res.MenuRes;

public final class DownloadItemLongClickListener implements View.OnLongClickListener {

    public final DownloadListAdapter adapter;
    public final DownloadTask2 item;

    public DownloadItemLongClickListener(DownloadListAdapter adapter, DownloadTask2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        DownloadListAdapter adapter = this.adapter;
        if (!adapter.showCheckBoxes) {
            int menu = MenuRes.download_operation;

            Context context = adapter.context;
            DownloadMenuListener callback = new DownloadMenuListener(adapter, item, v);

            DialogUtils.showPopupMenu(context, v, menu, callback);
        }
        // Returning false leaves the long press unconsumed in the platform's view event handling.
        return false;
    }
}
