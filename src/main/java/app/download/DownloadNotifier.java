/*
 * Turns download progress and status callbacks into one custom-layout notification per task. Both
 * onProgressUpdated and onStatusChanged look the task up in DownloadManager2 and build a fresh
 * notification through buildNotification. They fill its RemoteViews through the text, icon and
 * progress-bar helpers, then post it under the offset id. Two pieces of per-instance state link
 * the calls: whenById keeps each download's timestamp for later progress posts, and speedSamples
 * holds recent speeds for a moving average that any status change resets. onDownloadsDeleted
 * cancels the notifications and drops their stored timestamps.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.internal.util.PermissionManager;

import channel.NotificationChannels;

import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.MipmapRes;
import polaris.downloader.support.StringRes;

import listener.DownloadListener2;

import compat.NotificationBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentSkipListMap;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.download.DownloadFormat;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.DownloadTask2;

import app.util2.AppUtils;

/**
 * Posts one notification per download under the id task id + 4096. onProgressUpdated, onStatusChanged
 * and onDownloadsDeleted must all use that same offset.
 */
public final class DownloadNotifier implements DownloadListener2 {
    /**
     * Obtained once in the static block from the application instance, so BrowserApp.instance must
     * already be set when this class is first loaded.
     */
    public static final NotificationManager notificationManager;

    /**
     * True when Build.HOST contains either marker string in any letter case. buildNotification
     * then uses the platform download icons instead of the launcher icon.
     */
    public static final boolean isCustomRom;
    /**
     * Maps the download id, as a decimal string, to the notification timestamp. It is written by
     * the status-2 branch of onStatusChanged and by the first progress post, read by later
     * progress posts, and removed on delete.
     */
    public final ConcurrentSkipListMap whenById = new ConcurrentSkipListMap();
    public final Context context = BrowserApp.instance;
    /**
     * Recent speed values for the moving average in onProgressUpdated. They are cleared on every
     * status change.
     */
    public final LinkedList speedSamples = new LinkedList();

    static {
        Object systemService =
                BrowserApp.instance.getSystemService("notification");
        notificationManager = (NotificationManager) systemService;

        String host = Build.HOST;
        isCustomRom = host != null
                && (host.toLowerCase().contains("cyanogenmod")
                || host.toLowerCase().contains("exodus"));
    }


    /**
     * Shows at most one of the three bars, all set to the same value out of 100: status 2 shows
     * the normal bar, 8 the paused bar and 4 the error bar. Any other status hides all three,
     * which the finished branch does by passing 1. Visibility 0 shows a view and 8 removes it from
     * the layout.
     */
    public static void updateProgressBars(Notification notification, int status, int progress, boolean indeterminate) {
        //下载进度
        notification.contentView.setProgressBar(
                IdRes.download_progress,
                100,
                progress,
                indeterminate
        );
        notification.contentView.setViewVisibility(IdRes.download_progress, status == 2 ? 0 : 8);

        //暂停状态下的背景
        notification.contentView.setProgressBar(
                IdRes.download_progress_paused,
                100,
                progress,
                indeterminate
        );
        notification.contentView.setViewVisibility(IdRes.download_progress_paused, status == 8 ? 0 : 8);


        //失败/错误状态下的背景
        notification.contentView.setProgressBar(
                IdRes.download_progress_error,
                100,
                progress,
                indeterminate
        );
        notification.contentView.setViewVisibility(
                IdRes.download_progress_error,
                status == 4 ? 0 : 8
        );
    }

    /**
     * Makes the status icon visible and picks its drawable: 2, 3, 6, 8 and 9 give the pause icon,
     * 7 the danger icon, and anything else the start icon. 10 gives the done icon and also reveals
     * download_notify_icon. Callers pass icon codes, not the task status; for example the status-4
     * branch passes 1, which yields the start icon.
     */
    public static void updateStatusIcon(Notification notification, int status) {
        int ic_download_start;
        notification.contentView.setViewVisibility(IdRes.icon_status, 0);
        if (status != 2) {
            if (status == 3 || status == 6 || status == 8 || status == 9) {
                ic_download_start = DrawableRes.ic_download_pause;
            } else {
                if (status == 7) {
                    ic_download_start = DrawableRes.ic_download_danger;
                } else {
                    if (status == 10) {
                        ic_download_start = DrawableRes.ic_download_done;
                        notification.contentView.setViewVisibility(IdRes.download_notify_icon, 0);
                    } else {
                        ic_download_start = DrawableRes.ic_download_start;
                    }
                }
            }
        } else {
            ic_download_start = DrawableRes.ic_download_pause;
        }
        notification.contentView.setImageViewResource(IdRes.icon_status, ic_download_start);
    }

    /**
     * Replaces the click targets that buildNotification set on the icon container and the text
     * with a broadcast carrying a different action, so it must run after buildNotification. The
     * request code is the task id cast to int. An exception here is swallowed, and the earlier
     * targets may then stay in place.
     */
    public final void bindClickIntent(Notification notification, DownloadTask2 task) {
        try {
            Intent intent = new Intent();
            intent.setAction("polaris.view.videodownloader.intent.action.download_nofity_not_done_onclick");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, (int) task.id, intent, 201326592);
            notification.contentView.setOnClickPendingIntent(IdRes.notification_icon_container, pendingIntent);
            notification.contentView.setOnClickPendingIntent(IdRes.download_notify_text, pendingIntent);
        } catch (Exception unused) {
        }
    }

    /**
     * Rebuilds and reposts the notification on each progress tick. It writes the new sizes into
     * the task and averages the speed. It then sets the left text to a speed or remaining-time
     * string and the right text to the raw speed, and shows the normal bar.
     */
    @Override
    public final void onProgressUpdated(long downloadId, long downloadedSize, long diff1, long totalSize, long diff2, long speed) {
        // Same key format as whenById entries written elsewhere and removed in onDownloadsDeleted.
        String idKey = Long.toString(downloadId);

        DownloadManager2 dm = DownloadManager2.getInstance();
        DownloadTask2 downloadTask = dm.findTask(downloadId);

        // Unknown ids and failed builds post nothing.
        if (downloadTask == null) {
            return;
        }

        Notification notification;
        if ((notification = buildNotification(downloadTask))==null){
            return;
        }

        downloadTask.downloadedSize = downloadedSize;
        downloadTask.totalSize = totalSize;
        // Used as the left text's visibility: 0 shows it when the total size is known, and 4 hides
        // it while keeping its space.
        int progress = (totalSize>0) ? 0: 4;
        // Bytes still to download, divided by the averaged speed below to get seconds.
        long residueTime = totalSize - downloadedSize;

        // Average the last speed samples
        long change = 0;
        synchronized (this) {
            // Keeps at most five samples: with five stored, the oldest is dropped before adding.
            // For example, stored 100, 200 and 300 plus a new 400 give (100+200+300+400)/4 = 250.
            if (speedSamples.size() > 4) {
                speedSamples.removeFirst();
            }
            speedSamples.add(Long.valueOf(speed));
            Iterator sampleIterator = speedSamples.iterator();
            long sum = 0;
            while (sampleIterator.hasNext()) {
                Long value = (Long) sampleIterator.next();
                sum += value;
            }
            // Integer division; the list cannot be empty here because a sample was just added.
            change = sum / speedSamples.size();

        }
        // Falls back to the latest raw speed when the average is not positive.
        if (change <= 0) {
            change = speed;
        }

        // If change is still not positive, the speed string is shown, which for such values is the
        // B/s form. Otherwise the remaining time is residueTime/change seconds, shown as seconds
        // under 60, whole minutes under 3600, else whole hours. For example, 12,000,000 bytes left
        // at 100,000 B/s is 120 s, shown as 2 with the minute suffix. A non-positive residue is
        // shown as it is, with the seconds suffix.
        setLeftText(notification, progress, (change <= 0) ? change < 1000 ? change + "B/s" : change < 1024 * 1000 ? String.format("%.0fKB/s", change / 1024.0) : change < 1024 * 1000 * 1024 ? String.format("%.1fMB/s", change / (1024.0 * 1024)) : String.format("%.2fGB/s", change / (1024.0 * 1024 * 1024)) :
                String.format(AppUtils.getString2(StringRes.download_detail_left_time), (residueTime>0) ? residueTime/change>=60 ? residueTime/change<3600 ? String.valueOf(residueTime/change/60L) + AppUtils.getString2(StringRes.download_detail_left_time_minute): String.valueOf(residueTime/change/3600L) + AppUtils.getString2(StringRes.download_detail_left_time_hour) : String.valueOf(residueTime/change) + AppUtils.getString2(StringRes.download_detail_left_time_second) : String.valueOf(residueTime) + AppUtils.getString2(StringRes.download_detail_left_time_second))
                , ColorRes.notification_color);
        // Under 1000 the speed is shown in bytes, under 1,024,000 as whole KB, under 1,048,576,000
        // as MB with one decimal, else as GB with two. For example, 512,000 gives 500KB/s and
        // 3,145,728 gives 3.0MB/s.
        setRightText(notification, 0, speed < 1000 ? speed + "B/s" : speed < 1024 * 1000 ? String.format("%.0fKB/s", speed / 1024.0) : speed < 1024 * 1000 * 1024 ? String.format("%.1fMB/s", speed / (1024.0 * 1024)) : String.format("%.2fGB/s", speed / (1024.0 * 1024 * 1024)), ColorRes.notification_color);

        // The bar is indeterminate whenever the total size is not positive.
        updateProgressBars(notification, 2, (int) downloadTask.getProgress(), !(downloadTask.totalSize > 0));

        // Keep the notification from being cleared while downloading
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // Reuse the stored 'when' for this download, else remember this one
        if (whenById.containsKey(idKey)) {
            // buildNotification always stamps the current time, so reusing the stored value keeps
            // the timestamp fixed across ticks.
            notification.when = ((Long) this.whenById.get(idKey)).longValue();
        } else {
            long when = notification.when;
            this.whenById.put(Long.toString(downloadId), Long.valueOf(when));
        }
        // The int cast keeps only the low 32 bits of the id before 4096 is added. onStatusChanged
        // and onDownloadsDeleted compute the same value, so all three address the same
        // notification.
        notificationManager.notify((int) downloadTask.id + 4096, notification);
    }

    /**
     * Creates a new notification on each call, with a fresh layout, a file-name title, an icon and
     * click targets. It returns null if the builder throws, and callers treat null as nothing to
     * post.
     */
    public final Notification buildNotification(DownloadTask2 downloadTask) {
        Notification notification;
        Context context = this.context;
        // On matching hosts, status 2 gives the platform downloading icon and any other status the
        // done icon. Elsewhere the launcher mipmap is used whatever the status.
        int runningIcon = isCustomRom ? (downloadTask.status == 2) ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done : MipmapRes.ic_launcher;
        NotificationBuilder builder;
        try {
            builder = new NotificationBuilder(context, null);
            builder.notification.icon = MipmapRes.nova_icon_launch_statusbar;
            // On API 26 and later the channel is created on every build. Creating a channel whose
            // id already exists does not fail.
            if (Build.VERSION.SDK_INT >= 26) {
                builder.channelId = "download_notify";
                // Android O and later require a notification channel
                PermissionManager.prepareChannel();
                NotificationChannel channel = NotificationChannels.createChannel();
                notificationManager.createNotificationChannel(channel);
            }

            notification = builder.build();
        } catch (Exception unused) {
            return null;
        }
        notification.contentView = new RemoteViews(this.context.getPackageName(), LayoutRes.browser_download_notification);
        int viewId = IdRes.notification_title;
        this.context.getResources();
        // The title is the part of filePath after the last character with code 47, or the whole
        // path when there is none. A null path gives an empty title.
        String fileName = downloadTask.filePath;
        if (fileName == null) {
            fileName = "";
        } else {
            int slashIndex = fileName.lastIndexOf(47);
            if (slashIndex >= 0) {
                fileName = fileName.substring(slashIndex + 1);
            }
        }

        String title = TextUtils.isEmpty(fileName) ? "" : fileName;
        notification.contentView.setTextViewText(viewId, title);
        viewId = IdRes.notification_icon;
        notification.contentView.setImageViewResource(viewId, runningIcon);

        // Opens FilesActivity with both extras set to 1. The same PendingIntent goes to five
        // views, and bindClickIntent or the finished branch later replaces the icon container and
        // text targets.
        Intent intent = new Intent(BrowserApp.instance, FilesActivity.class);
        intent.setFlags(131072);
        intent.putExtra("TAB_INDEX", 1);
        intent.putExtra("DOWNLOADING_CLICK", 1);
        // The request code is the task id, so each download gets its own PendingIntent.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(this.context, (int) downloadTask.id, intent, 201326592);
        RemoteViews remoteViews1 = notification.contentView;
        remoteViews1.setOnClickPendingIntent(IdRes.notification_icon_container, pendingIntent1);
        RemoteViews remoteViews2 = notification.contentView;
        remoteViews2.setOnClickPendingIntent(IdRes.download_notify_text, pendingIntent1);
        RemoteViews remoteViews3 = notification.contentView;
        remoteViews3.setOnClickPendingIntent(IdRes.download_progress_paused, pendingIntent1);
        RemoteViews remoteViews4 = notification.contentView;
        remoteViews4.setOnClickPendingIntent(IdRes.download_progress_error, pendingIntent1);
        RemoteViews remoteViews5 = notification.contentView;
        remoteViews5.setOnClickPendingIntent(IdRes.notification_title, pendingIntent1);

        try {
            intent = new Intent();
            intent.setAction("polaris.view.videodownloader.intent.action.download_nofity_onclick");
            // The receiver gets the task id as an int extra. If building this throws, the
            // notification has no contentIntent and no target on download_notify_icon.
            intent.putExtra("download_notification_status_key_id", (int) downloadTask.id);
            pendingIntent1 = PendingIntent.getBroadcast(this.context, (int) downloadTask.id, intent, 201326592);
            RemoteViews remoteViews6 = notification.contentView;
            remoteViews6.setOnClickPendingIntent(IdRes.download_notify_icon, pendingIntent1);
            // A tap on the notification sends the same action: pause, resume, retry or open the file.
            notification.contentIntent = pendingIntent1;
        } catch (Exception unused) {
        }

        // onProgressUpdated overwrites this from whenById after the first post.
        notification.when = System.currentTimeMillis();
        return notification;
    }


    /**
     * The status argument goes straight to setViewVisibility, so callers pass 0 to show and 8, or
     * 4 from onProgressUpdated, to hide. The color id is resolved through the context's resources
     * on each call.
     */
    public final void setLeftText(Notification notification, int status, String text, int colorId) {
        notification.contentView.setTextViewText(IdRes.notification_text_left, text);
        notification.contentView.setViewVisibility(IdRes.notification_text_left, status);
        notification.contentView.setTextColor(IdRes.notification_text_left, context.getResources().getColor(colorId));
    }

    @Override
    public final void onDownloadsDeleted(long[] downloadIds) {
        for (int i = 0; i<downloadIds.length; i++){
            notificationManager.cancel((int) downloadIds[i]+4096);
            String idkey = Long.toString(downloadIds[i]);
            ConcurrentSkipListMap whenKey = this.whenById;
            if (whenKey.containsKey(idkey)){
                whenKey.remove(idkey);
            }
        }
    }

    @Override
    public final void onDownloadsUpdated(ArrayList task2s) {
    }

    /**
     * Same as setLeftText, but for the notification_text view on the right.
     */
    public final void setRightText(Notification notification, int status, String text, int colorId){
        notification.contentView.setTextViewText(IdRes.notification_text, text);
        notification.contentView.setViewVisibility(IdRes.notification_text, status);
        notification.contentView.setTextColor(IdRes.notification_text, context.getResources().getColor(colorId));
    }

    @Override
    public final void onDownloadAdded(boolean flag, long downloadId, DownloadTask2 task) {
        this.onStatusChanged(task.status, task.reason, downloadId);
    }

    /**
     * Rebuilds the notification for the task and fills it by status. Only statuses 1, 2, 4, 8 and
     * 16 post anything; other statuses return after building. The code argument selects the
     * message in the 4 and 16 branches, while the 2 branch reads task.reason instead.
     */
    @Override
    public final void onStatusChanged(int status, int code, long downloadId) {
        DownloadManager2 dm = DownloadManager2.getInstance();
        DownloadTask2 task = dm.findTask(downloadId);

        if (task == null){
            return;
        }

        Notification notification;
        try {
           if((notification = buildNotification(task))==null){
               return;
           }
        } catch (Exception unused){
            return;
        }
        // Clearing here makes the next progress average start over after any status change,
        // including unhandled ones.
        this.speedSamples.clear();

        switch (status) {
            case 1: {
                updateStatusIcon(notification, 2);
                setLeftText(notification, 0, context.getString(StringRes.download_detail_waiting), ColorRes.notification_color);
                setRightText(notification, 0, DownloadFormat.formatProgress(task.totalSize, 0), ColorRes.notification_color);
                // Overwrites the text just set with the task's actual downloaded size. The
                // visibility and color from setRightText remain.
                notification.contentView.setTextViewText(IdRes.notification_text, DownloadFormat.formatProgress(task.totalSize, task.downloadedSize));

                // Status 8 here selects the paused-style bar, shown as indeterminate.
                updateProgressBars(notification, 8, 0, true);
                bindClickIntent(notification, task);
                break;
            }

            case 2: {
                int progress = (int) task.getProgress();
                updateProgressBars(notification, 2, progress, false);
                // Reason 3 shows the pause-conducting text with the start icon (icon code 4 falls
                // through to it) and a visible size. Other reasons show the speeding text with the
                // pause icon and hide the right text.
                if (task.reason!= 3){
                    updateStatusIcon(notification, 2);
                    setLeftText(notification, 0, context.getString(StringRes.download_detail_speeding), ColorRes.notification_color);
                    setRightText(notification, 8, DownloadFormat.formatProgress(task.totalSize, task.downloadedSize), ColorRes.notification_color);
                } else {
                    updateStatusIcon(notification, 4);
                    setLeftText(notification, 0, context.getString(StringRes.download_detail_pause_conducting), ColorRes.notification_color);
                    setRightText(notification, 0, DownloadFormat.formatProgress(task.totalSize, task.downloadedSize), ColorRes.notification_color);
                }
                // Overwrites any earlier timestamp, so each entry into this status sets the time
                // that later progress posts reuse.
                long when = notification.when;
                String key = Long.toString(downloadId);
                this.whenById.put(key, when);
                bindClickIntent(notification, task);
                break;
            }

            // Starts with the error bar and the start icon, then the code refines it. Codes 12 and
            // 1006 show their message in download_fab_color and 13 in the normal color; all three
            // hide the right text and switch to the danger icon. Any other code shows the pause
            // text and swaps the error bar for the paused bar.
            case 4: {
                updateStatusIcon(notification, 1);
                setRightText(notification, 0, DownloadFormat.formatProgress(task.totalSize, task.downloadedSize), ColorRes.notification_color);
                updateProgressBars(notification, 4, (int) task.getProgress(), false);

                switch (code) {
                    case 12: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_stop_no_connectivity), ColorRes.download_fab_color);
                        setRightText(notification, 8, "", ColorRes.notification_color);
                        updateStatusIcon(notification, 7); }
                        break;
                    case 13: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_stop_no_wifi_connectivity), ColorRes.notification_color);
                        setRightText(notification, 8, "", ColorRes.notification_color);
                        updateStatusIcon(notification, 7);
                        break;
                    }
                    case 1006: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_space_invalid), ColorRes.download_fab_color);
                        setRightText(notification, 8, "", ColorRes.notification_color);
                        updateStatusIcon(notification, 7);
                        break;
                    }
                    default: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_pause), ColorRes.notification_color);
                        updateProgressBars(notification, 8, (int) task.getProgress(), false);
                        break;
                    }
                }

                bindClickIntent(notification, task);
                break;
            }

            case 8: {
                // Icon code 10 shows the done icon and download_notify_icon, and passing 1 to
                // updateProgressBars hides all three bars.
                updateStatusIcon(notification, 10);
                updateProgressBars(notification, 1, 100, true);
                int color = context.getResources().getColor(ColorRes.notification_color);
                RemoteViews views = notification.contentView;
                views.setTextColor(IdRes.notification_text_left, color);
                setLeftText(notification, 0, context.getString(StringRes.download_notify_finish), ColorRes.notification_color);
                // When the total is negative, the size shown falls back to the file's length if
                // the file can be read, else to downloadedSize. For example, a total of -1 and a
                // 2,048-byte file give formatSize(2048).
                long fileSize = task.downloadedSize;
                try {
                    if (task.totalSize < 0) {
                        if (!TextUtils.isEmpty(task.filePath)) {
                            File f = new File(task.filePath);
                            if (f.exists() && f.canRead()) {
                                fileSize = f.length();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long total = task.totalSize >= 0 ? task.totalSize : fileSize;
                setRightText(notification, 0, DownloadFormat.formatSize(total), ColorRes.notification_color);
                // break only leaves the switch. With no path or no file the notification is still
                // posted, without the APK intent, the replaced click targets or auto-cancel.
                if (task.filePath == null) {
                    break;
                }
                File file = new File(task.filePath);
                if (!file.exists()) {
                    break;
                }
                // For a path ending in .apk in any letter case, the contentIntent from
                // buildNotification is replaced with a view intent for the package. The file is
                // shared through FileProvider under the package name plus .provider, with read
                // permission granted.
                if (task.filePath.toLowerCase().endsWith(".apk")) {
                    Intent intent1 = new Intent("android.intent.action.VIEW");
                    intent1.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "application/vnd.android.package-archive");
                    intent1.setFlags(335544320);
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    notification.contentIntent = PendingIntent.getActivity(context, (int) downloadId, intent1, 201326592);
                }
                // The icon container and text get the same broadcast that buildNotification put on
                // the icon, replacing the FilesActivity target. Auto-cancel removes the
                // notification when it is tapped.
                Intent intent = new Intent();
                intent.setAction("polaris.view.videodownloader.intent.action.download_nofity_onclick");
                intent.putExtra("download_notification_status_key_id", (int) task.id);
                PendingIntent intent1 = PendingIntent.getBroadcast(context, (int) task.id, intent, 201326592);

                views = notification.contentView;
                views.setOnClickPendingIntent(IdRes.notification_icon_container, intent1);
                views = notification.contentView;
                views.setOnClickPendingIntent(IdRes.download_notify_text, intent1);
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                break;
            }

            case 16: {
                // Shows the danger icon and error bar. Codes 1006 and 1008 replace the left text
                // and hide the right text; any other code shows the failed text and keeps the size
                // on the right.
                updateStatusIcon(notification, 7);
                setRightText(notification, 0, DownloadFormat.formatProgress(task.totalSize, task.downloadedSize), ColorRes.notification_color);
                updateProgressBars(notification, 4, (int) task.getProgress(), false);

                switch (code) {
                    case 1006: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_space_invalid), ColorRes.download_fab_color);
                        setRightText(notification, 8, "", ColorRes.notification_color);
                        break;
                    }
                    case 1008: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_detail_stop_cant_continue), ColorRes.notification_color);
                        setRightText(notification, 8, "", ColorRes.notification_color);
                        break;
                    }
                    default: {
                        setLeftText(notification, 0, context.getResources().getString(StringRes.download_status_failed), ColorRes.download_fab_color);
                        break;
                    }
                }

                bindClickIntent(notification, task);
                break;
            }

            default:
                return;
        }

        int id = (int) task.id + 4096;
        notificationManager.notify(id, notification);
    }
}
