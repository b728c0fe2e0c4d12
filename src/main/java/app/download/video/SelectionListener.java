/*
 * Keeps the dialog's list of selected rows in step with one row's checkbox, and enables the
 * download button only while at least one row is selected.
 */
package app.download.video;

import android.widget.CompoundButton;

public final class SelectionListener implements CompoundButton.OnCheckedChangeListener {
	public final StreamViewHolder holder;

	public SelectionListener(final StreamViewHolder streamViewHolder) {
		this.holder = streamViewHolder;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
		StreamViewHolder streamViewHolder = this.holder;
		if (isChecked) {
			streamViewHolder.dialog.selectedHolders.add(streamViewHolder);
		} else {
			streamViewHolder.dialog.selectedHolders.remove(streamViewHolder);
		}
		// Unticking the last row gives a size of 0 and disables the button.
		int size = streamViewHolder.dialog.selectedHolders.size();
		streamViewHolder.dialog.setDownloadEnabled(size > 0);
	}
}
