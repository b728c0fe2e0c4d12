/*
 * Click handler for one download row. Mode 0 opens the download operation popup menu only when the
 * list is not in selection mode. Any other mode toggles the row's task id in the selection only
 * while selection mode is on, so in the other state either click does nothing.
 */
package polaris.downloader.download;

import android.content.Context;
import android.view.View;

import app.download.video.DialogUtils;
import res.MenuRes;

public final class DownloadItemClickListener2 implements View.OnClickListener {

    public final int mode;
    public final DownloadListAdapter adapter;
    public final DownloadTask2 item;

    public DownloadItemClickListener2(DownloadListAdapter adapter, DownloadTask2 item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        DownloadListAdapter adapter;

        switch (mode) {
            case 0:
                adapter = this.adapter;
                if (!adapter.showCheckBoxes) {
                    int menu = MenuRes.download_operation;

                    Context context = adapter.context;

                    // The menu callback receives the clicked view as well as the adapter and the
                    // task.
                    DownloadMenuListener callback = new DownloadMenuListener(adapter, item, v);

                    DialogUtils.showPopupMenu(context, v, menu, callback);
                }
                break;
            default:
                adapter = this.adapter;
                if (adapter.showCheckBoxes) {
                    long id = item.id;
                    DownloadListAdapter.toggleSelection(adapter, id);
                }
                break;
        }
    }
}
