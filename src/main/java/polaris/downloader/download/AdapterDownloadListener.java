/*
 * Applies download-manager events to the DownloadListAdapter's items and redraws the affected
 * rows. Each callback first checks the current looper. Off the main thread, it re-posts itself
 * with the same arguments and returns, so every list and view change happens on the main thread.
 * Progress and status callbacks find a task by id and change it in place. Update and add callbacks
 * insert new tasks at the top by swapping in a copied list and dispatching a DiffUtil result, and
 * they drop entries whose status is 8. When a batch update leaves no rows, the fragment's empty
 * view is shown and its selection is cleared.
 */
package polaris.downloader.download;

import listener.DownloadListener2;

import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import polaris.downloader.filesmanager.widget.EmptyLayout;
import app.util2.AppUtils;

/**
 * Keeps the adapter rows in step with manager events. Tasks with status 8 get no progress updates
 * and are removed from, or never added to, this list. The manager calls in on its "thread_ui"
 * thread; each call is handed on to the main thread, where the views are.
 */
public final class AdapterDownloadListener implements DownloadListener2 {

    public final DownloadListAdapter adapter;

    public AdapterDownloadListener(DownloadListAdapter downloadListAdapter) {
        this.adapter = downloadListAdapter;
    }

    @Override
    public final void onProgressUpdated(long j, long downloaded, long boostBytes, long total, long boostSpeed, long speed) {
        if (Looper.myLooper() != Looper.getMainLooper()) { AppUtils.runOnMainThread(() -> onProgressUpdated(j, downloaded, boostBytes, total, boostSpeed, speed)); return; }
        DownloadListAdapter adapter = this.adapter;

        DownloadTask2 downloadTask = adapter.getItemById(j);
        if (downloadTask==null) return;

        if(downloadTask.status==8) return;

        downloadTask.downloadedSize = downloaded;
        downloadTask.totalSize = total;
        // Any progress report moves the task to status 2. A row that showed another status, say 4,
        // therefore switches to 2 on its next progress call.
        downloadTask.status = 2;
        downloadTask.speed = speed;
        // The row position is looked up in the items list at call time, because rows can shift as
        // other tasks are inserted at the top.
        int indexOf = adapter.items.indexOf(downloadTask);
        // Rows with reason 3 keep the new numbers but are not redrawn. The pair payload
        // (boostSpeed, speed) allows a partial rebind instead of a full one.
        if (downloadTask.reason!=3){
            adapter.notifyItemChanged(indexOf, Pair.create(Long.valueOf(boostSpeed),Long.valueOf(speed)));
        }
    }

    @Override
    public final void onDownloadsDeleted(long[] longs) {
        if (Looper.myLooper() != Looper.getMainLooper()) { AppUtils.runOnMainThread(() -> onDownloadsDeleted(longs)); return; }
        AppUtils.runOnMainThread(new PendingAction(this, 2));
        DownloadListAdapter a = this.adapter;

        // Ids not in the list are skipped; the remaining ids are still removed.
        for (long j : longs){
            DownloadTask2 downloadTask2 = a.getItemById(j);
            if(downloadTask2 == null) continue;
            a.removeItem(downloadTask2);
        }
        // The data-set redraw runs once, after all removals, rather than once per removed item.
        a.notifyDataSetChanged();
        a.clearAll();
    }

    @Override
    public final void onDownloadsUpdated(ArrayList list) {
        if (Looper.myLooper() != Looper.getMainLooper()) { AppUtils.runOnMainThread(() -> onDownloadsUpdated(list)); return; }
        // An empty batch skips the loop and the 1001 empty-view update, and goes straight to the
        // empty-list check below.
        if (list.size() != 0) {
            Iterator<DownloadTask2> iterator = ((ArrayList<DownloadTask2>) list).iterator();
            while (true) {
                if (!iterator.hasNext())
                    break;
                DownloadTask2 downloadTask2 = iterator.next();

                DownloadListAdapter a = this.adapter;
                // For each task, an unknown id whose status is not 8 is inserted at the top, and a
                // known id with status 8 is removed. Every other case hits continue, which also
                // skips the notifyDataSetChanged at the end of the loop. Example: the batch [A new
                // with status 2, B present with status 8, C present with status 2] inserts A,
                // removes B and leaves C untouched.
                if (!DownloadListAdapter.containsId(a, downloadTask2.id)) {
                    if (downloadTask2.status==8) {
                        continue;
                    } else {
                        // A copy with the task at index 0 replaces a.items, and the previous list
                        // is kept. The diff callback therefore gets the old list alongside the
                        // adapter that now holds the new one.
                        ArrayList<DownloadTask2> arrayList = new ArrayList<>(a.items);
                        arrayList.add(0, downloadTask2);
                        List<DownloadTask2> list2 = a.items;
                        a.items = arrayList;
                        androidx.recyclerview.widget.DiffUtil.calculateDiff(new DownloadDiffCallback(a, list2, 0)).dispatchUpdatesTo(a);
                        a.notifyDataSetChanged();
                        EmptyLayout emptyLayout = ((DownloadingFragment) a.listener).emptyLayout;
                        // Once at least one row exists, status 1001 is set directly and applied
                        // through updateStatusView.
                        emptyLayout.status = 1001;
                        emptyLayout.updateStatusView();
                        a.notifyDataSetChanged();
                    }
                }
                else{
                    if (downloadTask2.status==8) {
                        DownloadTask2 existingTask = a.getItemById(downloadTask2.id);
                        a.removeItem(existingTask);
                    } else {
                        continue;
                    }
                }
                a.notifyDataSetChanged();
            }
            DownloadListAdapter a = this.adapter;
            a.getClass();
            AppUtils.runOnMainThread(new PendingAction(a, 3));
            EmptyLayout emptyLayout = ((DownloadingFragment) a.listener).emptyLayout;
            emptyLayout.status = 1001;
            emptyLayout.updateStatusView();
        }
        // This check runs for both empty and non-empty batches. When no rows are left, the 1003
        // empty status and the cleared selection override the 1001 set above.
        if (this.adapter.items.isEmpty()) {
            EmptyLayout emptyLayout = ((DownloadingFragment) this.adapter.listener).emptyLayout;
            emptyLayout.setEmptyStatus(1003);
            ((DownloadingFragment) this.adapter.listener).clearSelection();
        }
    }

    @Override
    public final void onDownloadAdded(boolean z, long j, DownloadTask2 downloadTask2) {
        if (Looper.myLooper() != Looper.getMainLooper()) { AppUtils.runOnMainThread(() -> onDownloadAdded(z, j, downloadTask2)); return; }
        DownloadListAdapter a = this.adapter;
        // The unbraced if governs the whole if/else below. A known id j changes nothing, and an
        // unknown id with status 8 is also ignored. The boolean z is never read.
        if(!DownloadListAdapter.containsId(a, j))
        if(downloadTask2.status==8){
        }else{
            ArrayList<DownloadTask2> arrayList = new ArrayList<>(a.items);
            arrayList.add(0, downloadTask2);
            List<DownloadTask2> list2 = a.items;
            a.items = arrayList;
            androidx.recyclerview.widget.DiffUtil.calculateDiff(new DownloadDiffCallback(a, list2, 0)).dispatchUpdatesTo(a);
            a.notifyDataSetChanged();
            EmptyLayout emptyLayout = ((DownloadingFragment) a.listener).emptyLayout;
            emptyLayout.status = 1001;
            emptyLayout.updateStatusView();
            a.notifyDataSetChanged();
        }
        // clearAll runs on every call, whether or not a row was inserted.
        a.clearAll();

    }

    @Override
    public final void onStatusChanged(int i, int i2, long j) {
        if (Looper.myLooper() != Looper.getMainLooper()) { AppUtils.runOnMainThread(() -> onStatusChanged(i, i2, j)); return; }
        DownloadListAdapter a = this.adapter;
        DownloadTask2 downloadTask2 = a.getItemById(j);
        if (downloadTask2 == null)
            return;

        // i is the new status and i2 the reason. Status 8 removes the row. Any other status is
        // copied onto the task together with the reason, and only that row is redrawn. An id not
        // found in the adapter already returned early above.
        if (i==8) {
            if (DownloadListAdapter.containsId(a, j)
            ) {
                a.removeItem(downloadTask2);
            }

        }
        else{
            if(DownloadListAdapter.containsId(a, j))
            {
                downloadTask2.status = i;
                downloadTask2.reason = i2;
                a.notifyItemChanged(a.items.indexOf(downloadTask2));
            }
        }


    }
}
