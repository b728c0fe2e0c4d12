/*
 * Carries out the popup menu choice for one adapter position: delete, share, rename or show the
 * download path. Each branch logs an analytics event named download_downloaded_action whose action
 * is fileType plus a suffix, such as "video_share", then opens a dialog or starts an activity.
 * Delete and rename only open dialogs here; ActionRunner and RenameHandler do the work once the
 * user confirms.
 */
package app.filelist;

import alerts.AlertUtil;

import analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.download.video.ActionRunner;

import app.util2.AppUtils;

import files.FileItem;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadDialogCallback;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

public final class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final FileListAdapter adapter;
    /**
     * Position captured when the menu opened, not a live index.
     */
    public final int position;

    public FileMenuClickListener(FileListAdapter fileListAdapter, int position) {
        this.adapter = fileListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FileListAdapter fileListAdapter = adapter;

        // Guards against the list having shrunk since the menu was opened; an out-of-range
        // position does nothing.
        if (position < fileListAdapter.items.size()) {

            FileItem fileItem = (FileItem) fileListAdapter.items.get(position);
            if (menuItem.getItemId() == IdRes.delete_file) {
                Context context = fileListAdapter.activity;
                String string = context.getResources().getString(StringRes.delete_double_check);

                Context context2 = fileListAdapter.activity;
                AlertUtil.showConfirmDialog(context2, null, string, context2.getResources().getString(StringRes.s_dialog_delete),
                        context.getResources().getString(StringRes.report_cancel), new ActionRunner(fileListAdapter, fileItem, 3));

                // The delete event is logged when the dialog is shown, before the user confirms or
                // cancels.
                Bundle bundle = new Bundle();
                bundle.putString("action", fileListAdapter.fileType + "_delete");
                Analytics.getInstance().getClass();
                Analytics.logEvent(bundle, "download_downloaded_action");
            } else if (menuItem.getItemId() == IdRes.share) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", fileListAdapter.fileType + "_share");
                Analytics.getInstance().getClass();
                Analytics.logEvent(bundle2, "download_downloaded_action");
                Context context3 = fileListAdapter.activity;
                String path = fileItem.path;
                Intrinsics.checkNotNullParameter(context3, "cxt");
                Intrinsics.checkNotNullParameter(path, "file_path");
                // Failures from starting the share activity are caught and printed, so the menu
                // handler still returns normally.
                try {
                    context3.startActivity(AppUtils.createShareIntent(context3, path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (menuItem.getItemId() == IdRes.rename) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("action", fileListAdapter.fileType + "_rename");
                Analytics.getInstance().getClass();
                Analytics.logEvent(bundle3, "download_downloaded_action");
                String path2 = fileItem.path;
                File file = new File(path2);

                // Stays 0 when the path does not exist or is not a regular file; the value is only
                // shown as a formatted size in the dialog.
                long length = 0;
                if (file.exists() && file.isFile()) {
                    length = file.length();
                }
                String lastPathSegment = file.getName();
                // If the path yields no name, the text after the last separator is used
                // instead.
                if (TextUtils.isEmpty(lastPathSegment) && path2.lastIndexOf(File.separator) > -1) {
                    lastPathSegment = path2.substring(path2.lastIndexOf(File.separator) + 1, path2.length());
                }
                Context context4 = fileListAdapter.activity;
                String string2 = context4.getResources().getString(StringRes.action_rename);
                Activity activity = fileListAdapter.activity;
                // RenameHandler gets the original path and name so it can detect an unchanged name
                // and rebuild the path in the same directory.
                AlertUtil.showRenameDialog(activity, string2, lastPathSegment, Formatter.formatFileSize(activity, length), context4.getString(StringRes.action_save), context4.getString(StringRes.action_cancel), new RenameHandler(fileListAdapter, path2, lastPathSegment, fileItem));
            } else if (menuItem.getItemId() == IdRes.downloadpath) {
                Bundle bundle4 = new Bundle();
                bundle4.putString("action", fileListAdapter.fileType + "_showdownloadpath");
                Analytics.getInstance().getClass();
                Analytics.logEvent(bundle4, "download_downloaded_action");
                String path3 = fileItem.path;

                String string3 = BrowserApp.instance.getResources().getString(StringRes.title_download_location);
                Context context5 = fileListAdapter.activity;
                // Shows the full path with a copy action handled by DownloadDialogCallback.
                dialogs.AlertUtil.showAlert(context5, string3, path3, null, context5.getResources().getString(StringRes.action_copy), new DownloadDialogCallback(path3, 2));
            }
        }
        // Returns false for every item, handled or not.
        return false;
    }
}
