/*
 * Holds one stream row of the video download dialog and handles its rename buttons. Outside edit
 * mode the row shows the full file name; in edit mode the field holds the name without its
 * extension. Leaving edit mode appends the stored extension again. Starting a rename records this
 * row's position in the dialog and redraws the list, and the OK button saves the edited name,
 * extension included, as the row's originalTitle.
 */
package app.download.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;
import android.widget.Toast;

public final class StreamViewHolder implements View.OnClickListener {
	public final VideoDownloadDialog dialog;

	public int position;
	public boolean editing;
	public StreamInfo stream;
	public CheckBox selectBox;
	public TextView sizeView;
	public EditText titleField;
	public TextView videoTime;
	public TextView renameButton;
	public TextView renameCancelButton;
	public TextView renameOkButton;
	public ImageView renameIcon;
	public ImageView thumbImage;
	public ImageView fileIcon;
	public View fileIconContainer;
	public View thumbContainer;
	/**
	 * The full name with its extension, as shown outside edit mode.
	 */
	public String originalTitle;
	/**
	 * Includes the leading dot, for example ".mp4".
	 */
	public String extension;

	public StreamViewHolder(final VideoDownloadDialog videoDownloadDialog) {
		this.dialog = videoDownloadDialog;
	}

	public final void setEditing(final Boolean editing) {
		boolean isEditing = editing.booleanValue();
		// A call with the current state is ignored, so the extension is appended only once each
		// time the row leaves edit mode.
		if (this.editing == isEditing) {
			return;
		}
		this.editing = isEditing;
		if (isEditing) {
			this.titleField.setEnabled(true);
			this.titleField.setSelection(this.titleField.getText().length());
			String str = this.originalTitle;
			if (str != null) {
				int lastIndexOf = str.lastIndexOf(".");
				// Only a dot after the first character counts, so "clip.mp4" is edited as "clip"
				// while ".mp4" stays whole.
				if (lastIndexOf > 0) {
					String title = this.originalTitle.substring(0, lastIndexOf);
					this.titleField.setText(title);
				}
			}
			this.sizeView.setVisibility(View.INVISIBLE);
			this.renameButton.setVisibility(View.GONE);
			this.renameIcon.setVisibility(View.GONE);
			this.renameOkButton.setVisibility(View.VISIBLE);
			this.renameCancelButton.setVisibility(View.VISIBLE);
			this.titleField.setFocusable(true);
			this.titleField.setFocusableInTouchMode(true);
			this.titleField.requestFocus();
			((InputMethodManager) this.dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			return;
		}
		this.titleField.setEnabled(false);
		if (this.titleField.getText() != null && this.extension != null) {
			EditText editText = this.titleField;
			// For example, "clip" with the extension ".mp4" becomes "clip.mp4".
			String title = this.titleField.getText().toString() + this.extension;
			editText.setText(title);
		}
		this.sizeView.setVisibility(View.VISIBLE);
		this.renameButton.setVisibility(View.VISIBLE);
		this.renameIcon.setVisibility(View.VISIBLE);
		this.renameOkButton.setVisibility(View.GONE);
		this.renameCancelButton.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(final View view) {
		if (view.getId() == IdRes.rename_button) {
			// When redrawn, the adapter turns off edit mode on every row whose position differs
			// from renamingPosition, so only this row stays in edit mode.
			this.dialog.renamingPosition = this.position;
			setEditing(true);
			((BaseAdapter) this.dialog.streamList.getAdapter()).notifyDataSetChanged();
		} else if (view.getId() == IdRes.rename_cancel_button) {
			String str = this.originalTitle;
			if (str != null) {
				int lastIndexOf = str.lastIndexOf(".");
				if (lastIndexOf > 0) {
					String title = this.originalTitle.substring(0, lastIndexOf);
					this.titleField.setText(title);
				} else {
					this.titleField.setText(this.originalTitle);
				}
			}
			// setEditing then appends the extension to the restored name.
			setEditing(false);
		} else if (view.getId() == IdRes.rename_ok_button) {
			if (this.titleField.getText().toString().isEmpty()) {
				Context context = titleField.getContext();
				int name_empty_prompt = StringRes.name_empty_prompt;
				try {
					// Duration 0 is Toast.LENGTH_SHORT, and the row stays in edit mode.
					Toast.makeText(context, name_empty_prompt, 0).show();
				} catch (Exception e) {
				}
				return;
			}
			setEditing(false);
			// This is read after setEditing, so the saved title includes the appended extension.
			this.originalTitle = this.titleField.getText().toString();
		}
	}
}
