/*
 * List adapter that shows a MultipleDownloadDialog's streams as rows grouped under audio and video
 * headers. streams and checked are parallel lists indexed by position. getView reads checked to
 * draw each row's radio icon and colors, and the dialog scans checked to find the stream to
 * download, so both lists must keep the same length. Headers come from each stream's file type,
 * which also serves as the header id.
 */
package app.download.video;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import polaris.downloader.extractor.M3U8StreamInfo;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.support.ColorRes;
import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

public final class StreamListAdapter extends BaseAdapter
    implements StickyListHeadersAdapter {

  /**
   * Holds one flag per entry in streams. getView calls checked.get(i) for every row, so a shorter
   * list throws.
   */
  public final ArrayList<Boolean> checked = new ArrayList<>();
  public final ArrayList<StreamInfo> streams = new ArrayList<>();
  public final LayoutInflater inflater;
  public final MultipleDownloadDialog dialog;

  /**
   * dialog supplies the context used in getView, and dialog2 supplies the context for the
   * inflater. MultipleDownloadDialog passes itself as both.
   */
  public StreamListAdapter(MultipleDownloadDialog dialog, MultipleDownloadDialog dialog2) {
    super();
    this.dialog = dialog;
    inflater = LayoutInflater.from(dialog2.context);
  }

  @Override
  public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
    View view2;
    TitleHolder titleHolder;
    if (view == null) {
      titleHolder = new TitleHolder();
      view2 = inflater.inflate(LayoutRes.dialog_multiple_download_item_header, viewGroup, false);
      titleHolder.titleView = view2.findViewById(IdRes.header_title);
      view2.setTag(titleHolder);
    } else {
      view2 = view;
      titleHolder = (TitleHolder) view.getTag();
    }
    int fileType = streams.get(i).getFileType();
    // Only types 1 (audio) and 2 (video) set a title. Any other type keeps whatever text a
    // recycled header view already had.
    if (fileType == 1) {
      titleHolder.titleView.setText(StringRes.stream_type_audio);
    } else if (fileType == 2) {
      titleHolder.titleView.setText(StringRes.stream_type_video);
    }
    return view2;
  }

  @Override
  public final long getHeaderId(int i) {
    // Rows with equal ids share a header, and the type number itself is the id; for example, every
    // video stream has id 2.
    return streams.get(i).getFileType();
  }

  @Override
  public final int getCount() {
    return streams.size();
  }

  @Override
  @Nullable
  public final Object getItem(int i) {
    // A position past the end yields null instead of an exception.
    return i < streams.size() ? streams.get(i) : null;
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    View view2;
    DownloadItemViewHolder dialogDownloadItemHolder;
    // A recycled row reuses the holder stored in its tag, so view lookups run only when a row is
    // first inflated.
    if (view == null) {
      dialogDownloadItemHolder = new DownloadItemViewHolder();
      view2 = inflater.inflate(LayoutRes.dialog_multiple_download_item, viewGroup, false);
      dialogDownloadItemHolder.radioIcon = view2.findViewById(IdRes.radio_icon);
      dialogDownloadItemHolder.title = view2.findViewById(IdRes.item_title);
      dialogDownloadItemHolder.detail = view2.findViewById(IdRes.item_detail);
      dialogDownloadItemHolder.existIcon = view2.findViewById(IdRes.item_exist);
      view2.setTag(dialogDownloadItemHolder);
    } else {
      view2 = view;
      dialogDownloadItemHolder = (DownloadItemViewHolder) view.getTag();
    }
    StreamInfo stream = streams.get(i);
    boolean isChecked = checked.get(i);
    dialogDownloadItemHolder.radioIcon
        .setImageResource(isChecked ? DrawableRes.ic_radio_button_checked_blue_24dp
            : DrawableRes.ic_radio_button_unchecked_black_24dp);
    String displayTitle = stream.getDisplayTitle();
    // A null or empty title falls back to the stream_default_title string.
    if (TextUtils.isEmpty(displayTitle)) {
      displayTitle = dialog.context.getString(StringRes.stream_default_title);
    }
    dialogDownloadItemHolder.title.setText(displayTitle);
    stream.getDisplayTitle();
    dialogDownloadItemHolder.title.setTextColor(ContextCompat.getColor(dialog.context,
        isChecked ? ColorRes.download_title_selected : ColorRes.download_title));
    // M3U8 streams hide the size line. The exist icon is hidden in both branches.
    if (stream instanceof M3U8StreamInfo) {
      dialogDownloadItemHolder.detail.setVisibility(View.INVISIBLE);
      dialogDownloadItemHolder.existIcon.setVisibility(View.INVISIBLE);
    } else {
      dialogDownloadItemHolder.detail.setVisibility(View.VISIBLE);
      dialogDownloadItemHolder.existIcon.setVisibility(View.INVISIBLE);
      long length = stream.getLength();
      // A length of 0 or less is treated as unknown and hides the size line. A positive length is
      // shown through Formatter.formatFileSize, with a selected or normal color depending on the
      // check state.
      if (length > 0) {
        dialogDownloadItemHolder.detail.setText(Formatter.formatFileSize(dialog.context, length));
        dialogDownloadItemHolder.detail.setTextColor(ContextCompat.getColor(dialog.context,
            isChecked ? ColorRes.download_subtitle_selected : ColorRes.download_subtitle));
      } else {
        dialogDownloadItemHolder.detail.setVisibility(View.INVISIBLE);
      }
    }
    return view2;
  }
}
