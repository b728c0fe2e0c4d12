/*
 * Handles taps on download notifications. onReceive dispatches by intent action. The status-click
 * action finds the task by id and, by its status and reason, pauses it, removes it, opens the
 * finished file, or routes it through storage and network checks to a retry, a start or a
 * mobile-data dialog. The other two actions open FilesActivity with tab index 1. The static
 * helpers decide whether a download may go ahead over mobile data, using Wi-Fi state and the
 * DownloadWhitelist site set, and show a dialog on the current BrowserActivity when needed.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;

import androidx.core.content.ContextCompat;

import alert.AlertUtil;
import app.download.video.DialogUtils;
import app.dispatch.DownloadOpener;
import app.dispatch.TaskHub;
import app.download.DownloadNotifier;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.support.StringRes;
import app.util.CompatHelper;
import app.util2.AppUtils;
import whitelist.DownloadWhitelist;

public class DownloadStatusNotificationReceiver extends BroadcastReceiver {
    /** At the app's start: the receiver the app holds (TaskHub) hears the notifications' three actions. */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter("polaris.view.videodownloader.intent.action.download_nofity_onclick");
        filter.addAction("polaris.view.videodownloader.intent.action.open_download_activity");
        filter.addAction("polaris.view.videodownloader.intent.action.download_nofity_not_done_onclick");
        ContextCompat.registerReceiver(context, (BroadcastReceiver) TaskHub.getInstance().fourth, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // Accepts the file's folder or else the browser's download folder; shows a storage warning otherwise.
    public static boolean isFileInBrowserDirectory(DownloadTask2 downloadInfo) {
        // A null or empty path returns false at once, without the storage warning.
        if (TextUtils.isEmpty(downloadInfo.filePath)) {
            return false;
        }
        String downloadPath = new File(downloadInfo.filePath).getParent();
        try {
            if (CompatHelper.isDirectoryWritable(downloadPath, null, true)) {
                return true;
            }
            if (CompatHelper.isDirectoryWritable(BrowserApp.attachedInstance.appSettings.getDownloadPath(), null, true)) {
                return true;
            }
        } catch (DownloadPathException e) {
            // A DownloadPathException from either check falls through to the warning and false.
            e.printStackTrace();
        }
        AlertUtil.showStorageHint();
        return false;
    }

    /**
     * Off Wi-Fi, for a site not yet whitelisted, asks before using mobile data; continue (action
     * 2) whitelists the site and starts the download. On Wi-Fi, or for a whitelisted site, it
     * starts at once. With no current activity, nothing happens.
     */
    public static void promptMobileDownload(DownloadTask2 download2) {
        if (!AppUtils.isWifiConnected(BrowserApp.instance)
                && !DownloadWhitelist.getInstance().allowedSites.contains(download2.website)) {
            BrowserActivity activity = BrowserActivity.current;
            if (activity == null) { return; }
            DialogUtils.showMessageDialog(activity, StringRes.s_download_hint_mobile, StringRes.action_continue, StringRes.action_pause,
                    new DownloadActionListener(download2, 2), new com.google.android.gms.ads.internal.util.h_2(3), new DialogCancelListener(2));
        } else {
            AlertUtil.startDownload(download2);
        }
    }

    /**
     * Uses the same mobile-data gate, but continue uses action 5, which whitelists the site and
     * then removes an active task or prompts a retry. Past the gate, an active task is removed and
     * an inactive one gets the retry prompt. Unlike promptMobileDownload, it also skips the dialog
     * when the activity is finishing.
     */
    public static void handleDownloadWithDialog(DownloadTask2 downloadTask) {
        if (!AppUtils.isWifiConnected(BrowserApp.instance) && !DownloadWhitelist.getInstance().allowedSites.contains(downloadTask.website)) {
            Activity activity = BrowserActivity.current;
            if (activity != null && !activity.isFinishing()) {
                DialogUtils.showMessageDialog(activity, StringRes.s_download_hint_mobile, StringRes.action_continue, StringRes.action_pause,
                        new DownloadActionListener(downloadTask, 5), new com.google.android.gms.ads.internal.util.h_2(9), new DialogCancelListener(7));
            }
            return;
        } else {
            if (DownloadManager2.getInstance().isTaskActive(downloadTask.id)) {
                DownloadManager2.getInstance().removeTask(downloadTask.id);
                return;
            }
        }
        AlertUtil.promptRetry(downloadTask);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Sets up app globals for this context before any manager call.
        AppGlobal.init(context);

        if ("polaris.view.videodownloader.intent.action.download_nofity_onclick".equals(intent.getAction())) {
            // A missing extra and the default -1 both end handling with no action.
            if (!intent.hasExtra("download_notification_status_key_id")) return;
            int downloadId = intent.getIntExtra("download_notification_status_key_id", -1);
            if (downloadId == -1) { return; }
            DownloadTask2 download = DownloadManager2.getInstance().findTask(downloadId);
            if (download == null) { return; }
            // Whether the manager reports the task active decides cases 1 and 2.
            boolean active = DownloadManager2.getInstance().isTaskActive(downloadId);
            // A case that breaks out of this switch reaches pauseTask below; a case that returns
            // never pauses.
            switch (download.status) {
                case 1:
                    if (!active) { return; }
                    break;
                case 2:
                    // Status 2 pauses an active task unless its reason is 3.
                    if (download.reason != 3 && active) { break; }
                    return;
                case 4:
                    // default is listed first but takes only reasons other than 11, 12 and 13.
                    // Those need a writable folder; then, with no network, the task is removed,
                    // and otherwise it goes through the mobile-data gate.
                    switch (download.reason) {
                        default:
                            if (!isFileInBrowserDirectory(download)) return;
                            if (!AppUtils.isNetworkConnected(context)) {
                                DownloadManager2.getInstance().removeTask(download.id);
                                return;
                            }
                            handleDownloadWithDialog(download);
                            return;
                        // Reasons 11, 12 and 13 break out twice and pause the task.
                        case 11:
                        case 12:
                        case 13:
                            break;
                    }
                    break;
                // Passes "notification_complete_click" to j0_2.t and cancels the notification
                // whose id is downloadId plus 4096 (id 5 gives 4101). It then opens the file.
                case 8:
                    com.google.android.gms.internal.play_billing.j0_2.t(null, "notification_complete_click");
                    DownloadNotifier.notificationManager.cancel(downloadId + 4096);
                    AppGlobal.init(context);
                    DownloadOpener.open(context, true, download);
                    return;
                // After the storage check, reason 1008 starts the download directly with no
                // network, and goes to promptMobileDownload with one. Any other reason with no
                // network removes the task. Reason 1003 with a file path opens the file. Reason
                // 1001 goes to promptMobileDownload, and the rest go through
                // handleDownloadWithDialog.
                case 16:
                    if (!isFileInBrowserDirectory(download)) return;
                    int retryReason = download.reason;
                    boolean networkConnected = AppUtils.isNetworkConnected(context);
                    if (retryReason != 1008) {
                        if (!networkConnected) {
                            DownloadManager2.getInstance().removeTask(download.id);
                            return;
                        }
                        if (download.reason == 1003) {
                            String path = download.filePath;
                            if (!TextUtils.isEmpty(path)) {
                                AlertUtil.openFileWith(download, path);
                                return;
                            }
                        }
                        if (download.reason != 1001) {
                            handleDownloadWithDialog(download);
                            return;
                        }
                    } else if (!networkConnected) {
                        AlertUtil.startDownload(download);
                        return;
                    }
                    promptMobileDownload(download);
                    return;
                default:
                    return;
            }
            // Reached only by break: status 1 when active, status 2 when active with a reason
            // other than 3, or status 4 with reason 11, 12 or 13.
            DownloadManager2.getInstance().pauseTask(download.id);
        } else if ("polaris.view.videodownloader.intent.action.open_download_activity".equals(intent.getAction())) {
            Intent intent2 = new Intent(context, FilesActivity.class);
            // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT; a receiver's context starts it in a
            // new task. A failure to start the activity is only logged.
            intent2.setFlags(131072 | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both notification actions open FilesActivity with TAB_INDEX 1.
            intent2.putExtra("TAB_INDEX", 1);
            try {
                context.startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("polaris.view.videodownloader.intent.action.download_nofity_not_done_onclick".equals(intent.getAction())) {
            // Handled the same way as the open-download-activity action.
            Intent intent3 = new Intent(context, FilesActivity.class);
            intent3.setFlags(131072 | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent3.putExtra("TAB_INDEX", 1);
            try {
                context.startActivity(intent3);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
