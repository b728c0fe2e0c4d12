/*
 * Handles the popup menu choices for one download row. Delete opens a yes/no dialog whose callback
 * carries the row's id. Redownload clears the row's status text, sets status -1, refreshes the row
 * and resumes the task. Revisit opens the task's URL in the current browser activity and then
 * finishes the host activity. Every branch returns false.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.internal.util.g_2;
import com.google.android.gms.internal.play_billing.j0_2;

import java.util.Objects;

import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.support.StyleRes;
import app.download.video.DialogClickListener;
import app.download.video.DialogUtils;
import app.download.video.TabMode;

public final class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadListAdapter adapter;

    public final DownloadTask2 item;

    public final View view;

    public DownloadMenuListener(DownloadListAdapter adapter, DownloadTask2 item, View textView) {
        this.adapter = adapter;
        this.item = item;
        this.view = textView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        DownloadListAdapter adapter = this.adapter;
        DownloadTask2 item = this.item;
        if (it.getItemId() == IdRes.delete_file) {
            String[] strArr = new String[1];
            long id = item.id;
            Context context = adapter.context;
            long[] jArr = {id};
            // The title is formatted with a count of 1, since only this row is deleted.
            String format = String.format(context.getResources().getString(StringRes.delete_item_title), new Object[]{Integer.valueOf(1)});
            // The single message string is passed with the callback to the positive-button
            // listener.
            strArr[0] = context.getResources().getString(StringRes.s_download_clean_deletefile);
            Context context3 = adapter.context;
            String string = context3.getResources().getString(StringRes.action_yes);
            String string2 = context3.getResources().getString(StringRes.action_no);
            DownloadDialogCallback downloadDialogCallback = new DownloadDialogCallback(jArr, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleRes.AppCompatDialogStyle);
            builder.setTitle(format);
            // A button is added only when its label string is non-null.
            if (string != null) {
                builder.setPositiveButton(string, new g_2(1, strArr, downloadDialogCallback));
            }
            if (string2 != null) {
                builder.setNegativeButton(string2, new DialogClickListener(downloadDialogCallback, 2));
            }
            // If showing the dialog throws, "bad token" is logged and the analytics event below is
            // still sent.
            try {
                DialogUtils.resizeDialog(context, builder.show());
            } catch (Exception e) {
                Log.e("DialogHelp", "bad token");
            }
            j0_2.t(null, "downloading_delete");
        } else if (it.getItemId() == IdRes.redownload) {
            try {
                ((TextView) view.findViewById(IdRes.status)).setText("");
                // Status -1 makes bindItemView show the download-speed text with the pause icon
                // until newer data arrives.
                item.status = -1;
                int indexOf = adapter.items.indexOf(item);
                adapter.notifyItemChanged(indexOf);
            } catch (Exception e) {
                // A failure while updating the row is swallowed, and the task is still resumed
                // below.
                Objects.toString(e.getCause());
            }
            // Resumes through DownloadManager2 by id, after the row has been redrawn.
            DownloadManager2.getInstance().resumeTask(item.id);
        } else if (it.getItemId() == IdRes.revisit) {
            j0_2.t(null, "downloading_resivitwebsite");
            try {
                // The host activity is finished only after openUrl returns. If openUrl throws, the
                // exception is printed and the activity stays open.
                BrowserActivity.current.openUrl(item.url);
                Context context4 = adapter.context;
                if (context4 != null) {
                    ((Activity) context4).finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
