/*
 * Dialog button handler that acts on one download task according to the action code given at
 * construction. Codes 1 and 6, and any unknown code, resume the task, and 4 pauses it. Codes 2 and
 * 3 add the task's website to the download whitelist and start the download. Code 5 also adds the
 * site, then removes the task if the manager reports it active, or otherwise shows the retry
 * prompt.
 */
package polaris.downloader.download;

import android.content.DialogInterface;
import android.view.ViewGroup;

import alert.AlertUtil;
import polaris.downloader.browser.activity.BrowserActivity;
import whitelist.DownloadWhitelist;

public final class DownloadActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DownloadTask2 download;

    /**
     * resId is stored as the action code and is not read as a resource; the notification receiver
     * passes 2 and 5.
     */
    public DownloadActionListener(DownloadTask2 download, int resId) {
        this.action = resId; this.download = download;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DownloadTask2 downloadInfo = download;

        switch (this.action) {
            case 1:
                DownloadManager2.getInstance().resumeTask(downloadInfo.id);
                return;
            case 2: {
                DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                // Once the site is in allowedSites, the receiver's mobile-data checks let later
                // downloads from this website go ahead without the dialog.
                whitelist.allowedSites.add(downloadInfo.website);
                AlertUtil.startDownload(downloadInfo);
                return;
            }
            case 3: {
                DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                whitelist.allowedSites.add(downloadInfo.website);
                AlertUtil.startDownload(downloadInfo);
                return;
            }
            case 4:
                DownloadManager2.getInstance().pauseTask(downloadInfo.id);
                return;
            case 5: {
                DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                whitelist.allowedSites.add(downloadInfo.website);

                // An active task is removed instead of retried; only an inactive one reaches the
                // retry prompt.
                if (DownloadManager2.getInstance().isTaskActive(downloadInfo.id)) {
                    DownloadManager2.getInstance().removeTask(downloadInfo.id);
                    return;
                } else if (DownloadManager2.getInstance().isTaskActive(downloadInfo.id)) {
                    DownloadManager2.getInstance().removeTask(downloadInfo.id);
                    return;
                } else
                    AlertUtil.promptRetry(downloadInfo);
                return;
            }
            case 6:
                DownloadManager2.getInstance().resumeTask(downloadInfo.id);
                return;
            // Any code not listed takes the same resume path as 1 and 6.
            default:
                DownloadManager2.getInstance().resumeTask(downloadInfo.id);
        }
    }
}
