/*
 * A click handler for list rows in two modes, set by the constructor used. For download rows (mode
 * 0) it re-reads the task by id and acts on its current status. It may resume, pause, remove,
 * retry or open the download, often updating the row's text, icon and status straight away. It
 * then calls DownloadManager2 or shows a confirmation dialog whose buttons are RetryClickListener,
 * DownloadActionListener or DownloadClickListener. For file rows (mode 1) it toggles the
 * selection, shows images in a photo viewer or opens the file, then logs an analytics event.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import java.io.File;
import java.io.Serializable;

import alert.AlertUtil;
import analytics.Analytics;
import app.download.video.DialogUtils;
import app.download.video.PhotoViewDialog;
import app.dispatch.DownloadOpener;
import app.dispatch.NoOpClickListener;
import app.filelist.FileListAdapter;
import app.filelist.FileViewHolder;
import files.FileItem;
import polaris.downloader.BrowserApp;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.StringRes;
import app.util2.AppUtils;
import app.util2.FileUtil;
import app.util2.PathUtils;
import whitelist.DownloadWhitelist;

public final class DownloadItemClickListener implements View.OnClickListener {

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final int position;
    public final Serializable task;
    public final int mode;

    public DownloadItemClickListener(DownloadListAdapter downloadListAdapter, DownloadTask2 downloadTask, int position, DownloadViewHolder viewHolder) {
        this.mode=0;
        this.adapter = downloadListAdapter;
        this.task = downloadTask;
        this.position = position;
        this.holder = viewHolder;
    }

    public DownloadItemClickListener(FileListAdapter fileListAdapter, FileItem fileItem, FileViewHolder viewHolder, int position) {
        this.mode=1;
        this.adapter = fileListAdapter;
        this.task = fileItem;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                long id = ((DownloadTask2) task).id;
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) adapter;
                // The task captured at bind time may be stale, so the current one is fetched by
                // id. A row no longer in the adapter makes the click do nothing.
                DownloadTask2 item = downloadListAdapter.getItemById(id);
                if (item == null)
                    return;
                // Whether the manager treats the task as active is read once here, and that value
                // drives the pause-or-ask choices below.
                boolean isTaskActive = DownloadManager2.getInstance().isTaskActive(id);
                int status = item.status;
                final Context context = downloadListAdapter.context;
                int adapterPos = position;
                DownloadViewHolder holder = (DownloadViewHolder) this.holder;

                // Status -1 skips every branch and falls into the pause block at the end, the same
                // as status 2. Any status not handled below returns without a change.
                if (status != -1) {
                    if (status == 4) {
                        int reason = item.reason;
                        // Reasons 11, 12 and 13 skip the storage and network path and go straight
                        // to removeTask. When offline, the row is first marked -1 with reason 12.
                        if (reason != 12 && reason != 11 && reason != 13) {
                            if (!DownloadListAdapter.isStorageAvailable(item)) {
                                return;
                            }
                            // Online, the row is shown as -1 and the download is toggled, unless
                            // the Wi-Fi and whitelist check below stops to ask first.
                            if (AppUtils.isNetworkConnected(context)) {
                                holder.sizeText.setText("");
                                item.status = -1;
                                downloadListAdapter.notifyItemChanged(adapterPos);
                                if (!AppUtils.isWifiConnected(context)) {
                                    DownloadWhitelist whitelist = DownloadWhitelist.getInstance();
                                    String url = item.url;
                                    // Ask before downloading over mobile data unless the url was allowed already
                                    if (!whitelist.allowedSites.contains(url)) {
                                        if (context != null) {
                                            Activity activity = (Activity) context;
                                            if (activity.isFinishing()) {
                                                return;
                                            }
                                            // Continue (RetryClickListener mode 1) whitelists the
                                            // url and starts the download. Pause (mode 2) puts the
                                            // row back to status 4.
                                            DialogUtils.showMessageDialog(activity, StringRes.s_download_hint_mobile,
                                                    StringRes.action_continue, StringRes.action_pause,
                                                    new RetryClickListener(downloadListAdapter, item, 1),
                                                    new RetryClickListener(downloadListAdapter, item, 2),
                                                    new DialogCancelListener(12));
                                        }
                                        return;
                                    }
                                }
                                downloadListAdapter.toggleDownload(item);
                                return;
                            }
                            // Offline with storage available, the row is drawn with the speed text
                            // and the pause icon, then execution falls through to removeTask.
                            holder.sizeText.setTextColor(BrowserApp.instance.getResources()
                                    .getColor(ColorRes.downloading_default_color));
                            holder.sizeText.setText(StringRes.download_speed);
                            holder.thumbnail.setImageResource(DrawableRes.ic_pause_black_24dp);
                            downloadListAdapter.notifyItemChanged(adapterPos);
                        } else if (!AppUtils.isNetworkConnected(context)) {
                            item.status = -1;
                            downloadListAdapter.notifyItemChanged(adapterPos);
                            item.reason = 12;
                        }
                        DownloadManager2.getInstance().removeTask(item.id);
                        return;
                    }
                    if (status == 8) {
                        DownloadOpener.open(context, false, item);
                        return;
                    }
                    if (status == 16) {
                        Analytics.getInstance().getClass();
                        // Each retry click is logged before the network and storage checks.
                        Analytics.logEvent(null, "downloading_retry");
                        // Offline with storage available, the outcome depends on the reason.
                        // Reason 1008 checks the network again. Reason 1003 with a non-empty
                        // message shows that message. Reason 1001 resumes, and any other reason
                        // does nothing. If storage is unavailable, the row is reset to 16.
                        if (!AppUtils.isNetworkConnected(context)) {
                            if (DownloadListAdapter.isStorageAvailable(item)) {
                                int reason = item.reason;
                                if (reason != 1008) {
                                    if (reason == 1003) {
                                        String errorMessage = item.errorMessage;
                                        if (!TextUtils.isEmpty(errorMessage)) {
                                            AlertUtil.showErrorAlert(item, errorMessage);
                                            return;
                                        }
                                    }
                                    if (item.reason != 1001) {
                                        return;
                                    }
                                    downloadListAdapter.resumeDownload(item);
                                    return;
                                }
                                // If the network is still down for reason 1008, the row shows -1
                                // for 300 ms and then returns to 16 without any retry.
                                if (AppUtils.isNetworkConnected(context)) {
                                    downloadListAdapter.resumeDownload(item);
                                    return;
                                }
                                holder.sizeText.setText("");
                                item.status = -1;
                                downloadListAdapter.notifyItemChanged(adapterPos);
                                // The delayed runnable captured adapterPos, so it redraws that
                                // position even if the list has shifted in the meantime.
                                holder.itemView.postDelayed(() -> {
                                    holder.sizeText.setText("");
                                    item.status = 16;
                                    downloadListAdapter.notifyItemChanged(adapterPos);
                                }, 300L);
                                return;
                            }
                            holder.sizeText.setText("");
                            item.status = 16;
                            downloadListAdapter.notifyItemChanged(adapterPos);
                            return;
                        }
                        // Online: the row shows -1, then removeTask runs after 300 ms.
                        holder.sizeText.setText("");
                        item.status = -1;
                        downloadListAdapter.notifyItemChanged(adapterPos);
                        holder.itemView.postDelayed(
                                () -> DownloadManager2.getInstance().removeTask(item.id), 300L);
                        return;
                    }
                    // For status 1, an active task is paused. Otherwise a resume-tips dialog is
                    // shown, whose first button is a DownloadActionListener with mode 4.
                    if (status == 1) {
                        if (isTaskActive) {
                            DownloadManager2.getInstance().pauseTask(item.id);
                            return;
                        }
                        Activity activity = (Activity) context;
                        if (activity != null && !activity.isFinishing()) {
                            DialogUtils.showMessageDialog(activity, StringRes.s_download_text_resuming_tips, StringRes.action_pause, StringRes.action_cancel, new DownloadActionListener(item, 4), new com.google.android.gms.ads.internal.util.h_2(8), new DialogCancelListener(6));
                        }
                        return;
                    }
                    if (status != 2) {
                        return;
                    }
                }
                // Reached for status 2 and -1. The row is drawn as paused and set to status 4
                // before any manager call, so the change shows at once. An active task is paused.
                // Otherwise the user is asked, and the DownloadClickListener mode 0 button repeats
                // the paused look and calls pauseTask.
                holder.sizeText.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.download_pause_color));
                holder.sizeText.setText(StringRes.download_detail_pause);
                holder.thumbnail.setImageResource(DrawableRes.ic_file_download_blue_24dp);
                item.status = 4;
                downloadListAdapter.notifyItemChanged(adapterPos);
                if (isTaskActive) {
                    DownloadManager2.getInstance().pauseTask(item.id);
                } else if (context != null) {
                    Activity activity2 = (Activity) context;
                    if (!activity2.isFinishing()) {
                        DialogUtils.showMessageDialog(activity2, StringRes.s_download_text_resuming_tips,
                                StringRes.action_pause, StringRes.action_cancel,
                                new DownloadClickListener(adapterPos, 0, downloadListAdapter, holder, item),
                                new com.google.android.gms.ads.internal.util.h_2(12),
                                new DialogCancelListener(10));
                    }
                }
                return;
            }


            default:{
                FileListAdapter fileListAdapter = (FileListAdapter) adapter;
                // In selection mode the click flips the checkbox, whose CheckChangeListener
                // toggles the selection by path.
                if (fileListAdapter.selectionMode) {
                    ((FileViewHolder) holder).checkBox.setChecked(!((FileViewHolder) holder).checkBox.isChecked());
                } else if (fileListAdapter.fileType.equals("pic")) {
                    // The viewer gets the whole item list and this row's position, so it can start
                    // on the tapped image.
                    new PhotoViewDialog(fileListAdapter.activity, fileListAdapter.items, position).show();
                } else if (!TextUtils.isEmpty(((FileItem)task).path)) {
                    String filePath = ((FileItem)task).path;
                    BrowserApp context2 = BrowserApp.instance;
                    // An inaccessible path shows the SD card failure alert, and a missing file
                    // shows the no-file alert. A failure to launch a viewer, or a security error,
                    // is swallowed without any message.
                    if (!PathUtils.isPathAccessible(context2, filePath)) {
                        AlertUtil.showAlert(context2, 0, StringRes.s_download_op_sdcard_faild,
                                StringRes.action_ok, 0, null);
                    } else{
                        try {
                            File file = new File(filePath);
                            if (file.exists()) {
                                FileUtil.openFile(context2, false, file);
                            } else {
                                AlertUtil.showAlert(context2, 0,
                                        StringRes.s_download_alert_no_file, StringRes.action_ok, StringRes.action_cancel,
                                        new NoOpClickListener());
                            }
                        } catch (ActivityNotFoundException ignored) {
                        } catch (SecurityException ignored) {
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // An event is logged for every file-row click, selection toggles included. For
                // fileType "pic", the action is "pic_click".
                bundle.putString("action", fileListAdapter.fileType + "_click");
                Analytics.getInstance().getClass();
                Analytics.logEvent(bundle,"download_downloaded_action");
                return;
            }
        }
    }
}
