/*
 * Reacts to download events for a DownloadingFragment; the int mode picks one of two behaviours.
 * Mode 0 asks the fragment's controller to reload, either for one path or for everything. Any
 * other mode edits the fragment's list adapter directly, either clearing it or posting a file
 * batch to a background thread. DownloadingFragment creates one instance of each mode in
 * onViewCreated and registers both with the Dispatcher.
 */
package polaris.downloader.download;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import eb.DispatchRunnable;
import app.download.video.AppHelper;
import events.DownloadEvent;
import io.reactivex.functions.Consumer;
import app.util2.ThreadManager;

public final class DownloadEventConsumer implements Consumer {
    public final int mode;
    public final DownloadingFragment owner;

    public DownloadEventConsumer(DownloadingFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        DownloadEvent downloadEvent = (DownloadEvent) obj;
        switch (i) {
            case 0: {
                // A null event throws NullPointerException here, so the type is never read from
                // null.
                Intrinsics.checkNotNull(downloadEvent);
                DownloadingFragment downloadingFragment = this.owner;
                int type = downloadEvent.type;
                String path = downloadEvent.path;
                // Types 1 and 2 reload only the event's path. Type 4 passes an empty path, the
                // same call onViewCreated makes for its first load. Other types, and a missing
                // controller, are ignored.
                if (type == 1 || type == 2) {
                    AppHelper appHelper = downloadingFragment.downloadController;
                    if (appHelper != null) {
                        appHelper.refresh(path);
                    }
                } else if (type == 4) {
                    AppHelper appHelper = downloadingFragment.downloadController;
                    if (appHelper != null) {
                        appHelper.refresh("");
                    }
                }
                return;
            }
            default: {
                DownloadingFragment downloadingFragment = this.owner;
                Intrinsics.checkNotNull(downloadEvent);
                int i2 = downloadEvent.type;
                // Type 3 empties the adapter and redraws the list. Type 2 is passed on only when
                // it carries at least one file name and the adapter exists. Any other type does
                // nothing.
                if (i2 != 2) {
                    if (i2 == 3 && downloadingFragment.adapter != null) {
                        DownloadListAdapter downloadAdapter = downloadingFragment.adapter;
                        downloadAdapter.clearAll();
                        RecyclerView.Adapter adapter = downloadingFragment.adapter;
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    String[] strArr = downloadEvent.files;
                    if (strArr != null && strArr.length > 0 && downloadingFragment.adapter != null) {
                        ThreadManager.post(2, new DispatchRunnable(12, downloadingFragment, downloadEvent));
                    }
                }
                return;
            }
        }
    }
}
