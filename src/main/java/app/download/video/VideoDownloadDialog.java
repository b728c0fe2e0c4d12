/*
 * Bottom sheet that lists the streams of one video and tracks which rows are selected. Its
 * download button starts one download per selected stream and then closes the sheet. An adapter
 * reads videoInfo, context, selectedHolders and both schedulers from this dialog, and each row
 * holder writes back into selectedHolders and renamingPosition. The constructor only passes
 * context and theme to BottomSheetDialog, so these fields must be assigned before the list is
 * shown.
 */
package app.download.video;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import app.media.DownloadController;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadTask3;
import polaris.downloader.download.Request;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;
import io.reactivex.Scheduler;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import app.dispatch.ContextHolder;

public final class VideoDownloadDialog extends BottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
	public ListView streamList;
	public TextView downloadButton;
	public DownloadController downloader;
	/**
	 * Position of the row being renamed; the other rows leave edit mode when they are redrawn.
	 */
	public int renamingPosition;
	public VideoInfo videoInfo;
	/**
	 * Holds StreamViewHolder objects, one for each ticked row.
	 */
	public ArrayList selectedHolders;
	public Context context;
	/**
	 * The adapter fetches missing stream sizes on subscribeScheduler and handles the results on
	 * observeScheduler.
	 */
	public Scheduler subscribeScheduler;
	public Scheduler observeScheduler;

	public final void setDownloadEnabled(boolean enabled) {
		TextView textView;
		int icon;
		// The text stays white in both states; only clickability and the background show the
		// state.
		if (enabled) {
			this.downloadButton.setClickable(true);
			this.downloadButton.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.white));
			textView = this.downloadButton;
			icon = DrawableRes.bg_download;
		} else {
			this.downloadButton.setClickable(false);
			this.downloadButton.setTextColor(BrowserApp.instance.getResources().getColor(ColorRes.white));
			textView = this.downloadButton;
			icon = DrawableRes.bg_download_disable;
		}
		textView.setBackgroundResource(icon);
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == IdRes.cancel_button) {
			dismiss();
		} else if (view.getId() == IdRes.download_button) {
			if (this.downloader != null) {
				Iterator it = this.selectedHolders.iterator();
				while (it.hasNext()) {
					StreamViewHolder streamViewHolder = (StreamViewHolder) it.next();
					DownloadController controller = this.downloader;
					StreamInfo stream = streamViewHolder.stream;
					// The name is the row's title text, which includes the extension unless the
					// row is still in edit mode.
					String fileName = streamViewHolder.titleField.getText().toString();
					controller.getClass();
					Intrinsics.checkNotNullParameter(stream, "stream");
					Intrinsics.checkNotNullParameter(fileName, "fileName");
					try {
						ContextHolder contextHolder = (ContextHolder) controller.contextHolder;
						// The second Request argument is the page URL from the controller's
						// context holder, or null when there is no holder.
						Request request = new Request(Uri.parse(stream.getUrl()), contextHolder != null ? contextHolder.getUrl() : null);
						long length = stream.getLength();
						DownloadTask3 downloadTask = new DownloadTask3((BrowserActivity) controller.activity, request, stream.getUrl(), (String) null, stream.getMimeType(), length, fileName);
                        downloadTask.scheduleStart();
					} catch (Exception e) {
						// A failure on one stream is logged, and the loop continues with the rest.
						e.printStackTrace();
					}
				}
			}
			String event = "download_dialog_video_passive_single_download_click";
			// A video with more than one stream logs the multiple event, however many rows are
			// selected; a video with one stream logs the single event.
			if (this.videoInfo.getStreams().size() > 1) {
				event = "download_dialog_video_passive_multiple_download_click";
			}
			Analytics.logEvent(null, event);
			Analytics.getInstance().getClass();
			Analytics.logEvent(null, "download_dialog_video_download_click");
			// The analytics events and dismiss run even when downloader is null and no download
			// was started.
			dismiss();
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		DownloadController controller = this.downloader;
		if (controller != null) {
			controller.getClass();
		}
	}

	public VideoDownloadDialog(Context context, int theme) {
		super(context, theme);
	}
}
