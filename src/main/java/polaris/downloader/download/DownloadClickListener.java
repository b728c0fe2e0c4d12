/*
 * A dialog button handler whose fields mean different things in each mode. Mode 0 confirms pausing
 * a download row: owner is the DownloadListAdapter, holder the row's DownloadViewHolder,
 * requestCode the adapter position and launcher the DownloadTask2. Any other mode resolves a
 * Google Play services error: owner is the GoogleApiAvailability, holder the Activity, requestCode
 * the error code and launcher an ActivityResultLauncher.
 */
package polaris.downloader.download;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.GoogleApiAvailability;

import polaris.downloader.BrowserApp;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.StringRes;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object holder;
    public final int requestCode;
    public final Object launcher;
    public DownloadClickListener(int requestCode, int mode, Object owner, Object holder, Object launcher) {
        this.mode=mode;
        this.owner = owner;
        this.holder = holder;
        this.requestCode = requestCode;
        this.launcher = launcher;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode){
            case 0:
            {
                DownloadViewHolder viewHolder =
                        (DownloadViewHolder) holder;
                // The row gets its paused colour, text and icon and is redrawn before the manager
                // is asked to pause the task by id.
                viewHolder.sizeText.setTextColor(
                        BrowserApp.
                                instance.
                                getResources().
                                getColor(ColorRes.
                                        download_pause_color));
                viewHolder.sizeText.setText(StringRes.
                        download_detail_pause);
                viewHolder.thumbnail.setImageResource(DrawableRes.
                        ic_file_download_blue_24dp);

                ((DownloadListAdapter) owner).notifyItemChanged(requestCode);
                DownloadManager2.getInstance().pauseTask(((DownloadTask2)launcher).id);
                return;
            }
            default:{
                dialogInterface.dismiss();

                Activity activity = (Activity) holder;
                // The error code is passed with request code 0. When no resolution intent comes
                // back, the dialog is only dismissed and nothing is launched.
                PendingIntent pendingIntent = ((GoogleApiAvailability) owner).
                        getErrorResolutionPendingIntent(activity, requestCode, 0);
                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
                    ((androidx.activity.result.ActivityResultLauncher) launcher).launch(request);
                }
                return;
            }
        }
    }
}
