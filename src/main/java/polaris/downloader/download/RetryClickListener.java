/*
 * A dialog button handler for a download row. Mode 1 adds the task's url to the download
 * whitelist, so DownloadItemClickListener no longer shows its mobile-data prompt for that url. It
 * then removes the task if the manager has it active, and toggles it otherwise. Mode 0 and any
 * other mode set the task to status 4 and redraw its row.
 */
package polaris.downloader.download;

import android.content.DialogInterface;
import android.view.ViewGroup;

import polaris.downloader.browser.activity.BrowserActivity;
import whitelist.DownloadWhitelist;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadTask2 task;
    public final int mode;

    public RetryClickListener(DownloadListAdapter adapter, DownloadTask2 task, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadListAdapter adapter = this.adapter;
        DownloadTask2 task = this.task;
        switch (mode){
            case 0:
            {try {
                task.status = 4;
                adapter.notifyItemChanged(adapter.items.indexOf(task));
            } catch (Exception ignored) {
            }
                return;}
            case 1:{
                DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                whitelist.allowedSites.add(task.url);
                if(DownloadManager2.getInstance().isTaskActive(task.id))
                    DownloadManager2.getInstance().removeTask(task.id);
                else{
                    adapter.toggleDownload(task);
                }
                return;}

            default:
            {try {
                task.status = 4;
                adapter.notifyItemChanged(adapter.items.indexOf(task));
            } catch (Exception ignored) {
            }
                return;
            }
        }
    }

}
