/*
 * Bottom sheet where the user picks one stream from a list, can rename the file, and starts a
 * download through an AppHelper callback. The constructor inflates the layout, finds the views,
 * registers itself as click listener for five buttons, and backs the sticky-header list with a
 * StreamListAdapter. The adapter's checked flags decide which stream index goes to
 * AppHelper.download. Rename mode swaps the rename button and icon for OK and cancel buttons and
 * edits fileName, so fileName must be set beforehand.
 */
package app.download.video;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashSet;

import analytics.Analytics;
import injection.Injector;
import app.network.cache.AppGraph;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.support.StyleRes;
import io.reactivex.Scheduler;
import android.widget.Toast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class MultipleDownloadDialog extends BottomSheetDialog
    implements View.OnClickListener, DialogInterface.OnDismissListener {

  static {
    HashSet hashSet = new HashSet();
    hashSet.add("1080");
    hashSet.add("high");
    hashSet.add("720");
    hashSet.add("480");
    hashSet.add("medium");
    hashSet.add("360");
    hashSet.add("low");
    hashSet.add("240");
  }

  public final StickyListHeadersListView downloadList;
  public final ImageView thumbImage;
  public final View thumbContainer;
  public final TextView videoTime;
  public final TextView renameCancelButton;
  public final TextView renameOkButton;
  public final TextView renameButton;
  public final ImageView renameIcon;
  public final EditText videoTitleInput;
  public final FrameLayout periodLayout;
  public final Context context;
  /**
   * Appended back onto fileName when a rename is cancelled. It starts empty and nothing in this
   * class assigns it.
   */
  public String fileSuffix = "";
  /**
   * Receives the download request. When it is null, the download button only logs analytics and
   * closes the sheet.
   */
  public AppHelper callback;
  /**
   * Taken from the injected AppGraph: primaryStore is the IO scheduler and secondaryStore is the
   * foreground scheduler.
   */
  public final Scheduler primaryStore;
  public final Scheduler secondaryStore;
  /**
   * Name shown in the title field. It must be non-null before setRenameMode(true) or the rename
   * cancel button runs.
   */
  public String fileName;

  public MultipleDownloadDialog(Context context) {
    super(context, StyleRes.BottomSheetEdit);
    AppGraph appGraph = Injector.getGraph();
    primaryStore = (Scheduler) appGraph.ioSchedulerProvider.get();
    secondaryStore = (Scheduler) appGraph.foregroundSchedulerProvider.get();
    setContentView(LayoutRes.dialog_multiple_download);
    renameButton = findViewById(IdRes.rename_button);
    renameIcon = findViewById(IdRes.rename_icon);
    renameCancelButton = findViewById(IdRes.rename_cancel_button);
    renameOkButton = findViewById(IdRes.rename_ok_button);
    thumbImage = findViewById(IdRes.thumb_image);
    thumbContainer = findViewById(IdRes.thumb_container);
    videoTime = findViewById(IdRes.video_time);
    videoTitleInput = findViewById(IdRes.video_title);
    downloadList = findViewById(IdRes.download_list);
    periodLayout = findViewById(IdRes.period);
    findViewById(IdRes.download_button).setOnClickListener(this);
    findViewById(IdRes.cancel_button).setOnClickListener(this);
    findViewById(IdRes.rename_button).setOnClickListener(this);
    findViewById(IdRes.rename_ok_button).setOnClickListener(this);
    findViewById(IdRes.rename_cancel_button).setOnClickListener(this);
    this.context = context;
    adapter = new StreamListAdapter(this, this);
    downloadList.setAdapter(adapter);
    downloadList.setOnItemClickListener(new com.google.android.material.textfield.r_2(this, 1));
    downloadList.setAreHeadersSticky(false);
  }

  public final StreamListAdapter adapter;

  public final void setRenameMode(boolean z) {
    if (z) {
      videoTitleInput.setEnabled(true);
      videoTitleInput.setSelection(videoTitleInput.getText().length());
      // Example: "clip.mp4" becomes "clip" in the field. A name without a dot, or ".mp4" where the
      // only dot is at index 0, is left whole.
      int lastIndexOf = fileName.lastIndexOf(".");
      if (lastIndexOf > 0) {
        fileName = fileName.substring(0, lastIndexOf);
        videoTitleInput.setText(fileName);
      }
      renameButton.setVisibility(View.GONE);
      renameIcon.setVisibility(View.GONE);
      renameOkButton.setVisibility(View.VISIBLE);
      renameCancelButton.setVisibility(View.VISIBLE);
      videoTitleInput.setFocusable(true);
      videoTitleInput.setFocusableInTouchMode(true);
      videoTitleInput.requestFocus();
      ((InputMethodManager) context.getSystemService("input_method")).toggleSoftInput(0, 2);
      return;
    }
    videoTitleInput.setEnabled(false);
    renameButton.setVisibility(View.VISIBLE);
    renameOkButton.setVisibility(View.GONE);
    renameIcon.setVisibility(View.VISIBLE);
    renameCancelButton.setVisibility(View.GONE);
  }

  @Override
  public final void onClick(View view) {
    if (view.getId() == IdRes.cancel_button) {
      dismiss();
    } else if (view.getId() == IdRes.download_button) {
      AppHelper callback = this.callback;
      if (callback != null) {
        try {
          // Index of the first checked stream, or -1 if none is checked.
          int i = 0;
          while (true) {
            if (i >= adapter.checked.size()) {
              i = -1;
              break;
            } else if (adapter.checked.get(i)) {
              break;
            } else {
              i++;
            }
          }
          // The title text has ".m3u8" replaced by ".mp4" before it is passed on. With nothing
          // checked the index is -1, and any exception from download is swallowed.
          callback.download(i, videoTitleInput.getText().toString().replace(".m3u8", ".mp4"));
        } catch (Exception e) {
        }
      }
      // Both events are logged and the sheet is dismissed whether or not a callback was set.
      Analytics.getInstance().getClass();
      Analytics.logEvent(null, "download_dialog_video_proactive_download_click");
      Analytics.getInstance().getClass();
      Analytics.logEvent(null, "download_dialog_video_download_click");
      dismiss();
    } else if (view.getId() == IdRes.rename_button) {
      setRenameMode(true);
    } else if (view.getId() == IdRes.rename_cancel_button) {
      setRenameMode(false);
      // Rebuilds the name by appending fileSuffix to the stripped fileName and puts it back in the
      // field.
      fileName = fileName + fileSuffix;
      videoTitleInput.setText(fileName);
    } else if (view.getId() == IdRes.rename_ok_button) {
      // An empty title keeps rename mode open and shows a short toast instead. Toast failures are
      // ignored.
      if (videoTitleInput.getText().toString().isEmpty()) {
        Context context = videoTitleInput.getContext();
        try {
          Toast.makeText(context, StringRes.name_empty_prompt, 0).show();
        } catch (Exception e) {
        }
        return;
      }
      setRenameMode(false);
      // The text as typed becomes fileName, with no suffix added.
      fileName = videoTitleInput.getText().toString();
      videoTitleInput.setText(fileName);
    }
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    AppHelper callback = this.callback;
    if (callback != null) {
      callback.getClass();
    }
  }
}
