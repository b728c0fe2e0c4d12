package app.download.video;

import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Pattern;

import handlers.DefaultHandlers;
import com.bumptech.glide.Glide;
import polaris.downloader.BrowserApp;
import polaris.downloader.extractor.ExtractorUtils;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

/**
 * One row per stream of the dialog's videoInfo. Each row stores its StreamViewHolder as the view
 * tag.
 */
public final class StreamListAdapter2 extends BaseAdapter {
	public final VideoDownloadDialog dialog;

	public StreamListAdapter2(final VideoDownloadDialog videoDownloadDialog) {
		super();
		this.dialog = videoDownloadDialog;
	}

	@Override
	public final int getCount() {
		return this.dialog.videoInfo.getStreams().size();
	}

	@Override
	public final Object getItem(int i) {
		return this.dialog.videoInfo.getStreams().get(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		final VideoDownloadDialog videoDownloadDialog = this.dialog;
		View itemView = view;
		// All setup happens when no view is passed in or the passed-in view was built for another
		// position. A view built for this position keeps the holder and content it was built with.
		if (itemView == null || ((StreamViewHolder) itemView.getTag()).position != i) {
			final StreamInfo item = (StreamInfo) getItem(i);
			View inflate = LayoutInflater.from(videoDownloadDialog.context).inflate(LayoutRes.dialog_onload_stream_item, null);
			final StreamViewHolder holder = new StreamViewHolder(videoDownloadDialog);
			holder.position = i;
			holder.stream = item;
			holder.sizeView = inflate.findViewById(IdRes.length);
			holder.renameButton = inflate.findViewById(IdRes.rename_button);
			holder.renameIcon = inflate.findViewById(IdRes.rename_icon);
			holder.renameCancelButton = inflate.findViewById(IdRes.rename_cancel_button);
			holder.renameOkButton = inflate.findViewById(IdRes.rename_ok_button);
			holder.thumbImage = inflate.findViewById(IdRes.thumb_image);
			holder.thumbContainer = inflate.findViewById(IdRes.thumb_container);
			holder.fileIcon = inflate.findViewById(IdRes.file_icon);
			holder.fileIconContainer = inflate.findViewById(IdRes.file_icon_container);
			holder.videoTime = inflate.findViewById(IdRes.video_time);
			holder.titleField = inflate.findViewById(IdRes.video_title);
			holder.selectBox = inflate.findViewById(IdRes.select_cb);
			holder.editing = false;
			View renameView = holder.renameButton;
			if (renameView != null) {
				renameView.setOnClickListener(holder);
			}
			View renameCancelView = holder.renameCancelButton;
			if (renameCancelView != null) {
				renameCancelView.setOnClickListener(holder);
			}
			View renameOkView = holder.renameOkButton;
			if (renameOkView != null) {
				renameOkView.setOnClickListener(holder);
			}
			// With a single stream, that row is always selected and its checkbox is hidden. The
			// first row built is the one the list shows; rows built later only to measure the
			// list are not selected.
			if (videoDownloadDialog.videoInfo.getStreams().size() == 1) {
				if (videoDownloadDialog.selectedHolders.isEmpty()) {
					videoDownloadDialog.selectedHolders.add(holder);
				}
				holder.selectBox.setVisibility(View.GONE);
				videoDownloadDialog.setDownloadEnabled(true);
			}
			holder.selectBox.setOnCheckedChangeListener(new SelectionListener(holder));
			String title = item.getDisplayTitle();
			if (TextUtils.isEmpty(title)) {
				title = videoDownloadDialog.context.getString(StringRes.stream_default_title);
			}
			// A NullPointerException in this block is ignored, and title keeps whatever value it
			// had reached.
			try {
				// Replace characters that are not allowed in file names
				title = Pattern.compile("[\t\\\\/:\\*\\?\\\"<>\\|]").matcher(title).replaceAll("_");
				// Html.fromHtml turns entities and tags into plain text after the character
				// replacement, which then runs again on what the entities give.
				title = Html.fromHtml(title).toString();
				title = Pattern.compile("[\t\\\\/:\\*\\?\\\"<>\\|]").matcher(title).replaceAll("_");
				if (title != null) {
					// The extension keeps its dot, so "clip.webm" gives ".webm". A title with no
					// known extension after its last dot leaves extension unset here.
					int extIndex = title.lastIndexOf(".");
					if (extIndex >= 0 && MimeTypeMap.getSingleton().hasExtension(title.substring(extIndex + 1).toLowerCase(Locale.ROOT))) {
						holder.extension = title.substring(extIndex, title.length());
					}
				}
				if (TextUtils.isEmpty(holder.extension)) {
					String extension = "";
					try {
						// Only file type 2 looks up the extension from the mime type. Other types,
						// an unknown mime type or any error all fall back to ".mp4".
						if (item.getFileType() == 2) {
							extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(item.getMimeType());
							if (!TextUtils.isEmpty(extension)) {
								extension = "." + extension;
							} else {
								extension = ".mp4";
							}
						} else {
							extension = ".mp4";
						}
					} catch (Throwable e) {
						e.printStackTrace();
						extension = ".mp4";
					}
					holder.extension = extension;
					// The row shows the name the file is saved under, extension included.
					title = title + extension;
				}
			} catch (NullPointerException e) {
			}
			// Built again for a position whose ticked row went off screen, it takes over that
			// row's tick and name.
			for (Object selected : videoDownloadDialog.selectedHolders) {
				StreamViewHolder previous = (StreamViewHolder) selected;
				if (previous.position == i && !previous.selectBox.isAttachedToWindow()) {
					title = previous.originalTitle;
					videoDownloadDialog.selectedHolders.remove(previous);
					holder.selectBox.setChecked(true);
					break;
				}
			}
			// originalTitle keeps the extension; StreamViewHolder strips it while editing.
			holder.originalTitle = title;
			holder.titleField.setText(title);
			TextView length = holder.sizeView;
			holder.videoTime.setVisibility(View.GONE);
			final VideoInfo videoInfo = videoDownloadDialog.videoInfo;
			// The thumbnail comes from the video, not the stream, so every row shows the same
			// image. Without one, a movie icon is shown.
			if (TextUtils.isEmpty(videoInfo.getThumb())) {
				holder.thumbContainer.setVisibility(View.GONE);
				holder.fileIconContainer.setVisibility(View.VISIBLE);
				ImageView imageView = holder.fileIcon;
				item.getUrl();
				int drawableId = DrawableRes.ic_movie_white_24dp;
				imageView.setImageResource(drawableId);
			} else {
				holder.fileIconContainer.setVisibility(View.GONE);
				holder.thumbContainer.setVisibility(View.VISIBLE);
				Glide.with(BrowserApp.instance).load(videoInfo.getThumb()).into(holder.thumbImage);
			}
			// A known length is shown at once. Otherwise a header request fills it in later
			// through AppHelper, except for M3U8 playlists, which get no size.
			if (item.getLength() > 0) {
				length.setText(Formatter.formatFileSize(videoDownloadDialog.context, item.getLength()));
			} else if (!ExtractorUtils.isM3U8MimeType(item.getMimeType()) && !ExtractorUtils.isM3U8Ext(ExtractorUtils.getExtension(item.getMimeType(), item.getUrl()))) {
				ExtractorUtils.fetchContentHeader(item.getUrl()).subscribeOn(videoDownloadDialog.subscribeScheduler).observeOn(videoDownloadDialog.observeScheduler).subscribe(new AppHelper(holder, item, length, 0), DefaultHandlers.errorHandler, DefaultHandlers.failureHandler);
			}
			inflate.setTag(holder);
			View downloadButton = inflate.findViewById(IdRes.download_button);
			if (downloadButton != null) {
				downloadButton.setOnClickListener(holder);
			}
			View cancelButton = inflate.findViewById(IdRes.cancel_button);
			if (cancelButton != null) {
				cancelButton.setOnClickListener(holder);
			}
			itemView = inflate;
		}
		StreamViewHolder streamViewHolder = (StreamViewHolder) itemView.getTag();
		// Each bind takes other rows out of edit mode, so only renamingPosition can stay editing.
		if (videoDownloadDialog.renamingPosition != i) {
			streamViewHolder.setEditing(false);
		}
		return itemView;
	}
}
