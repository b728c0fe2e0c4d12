/*
 * Callback that receives a list of suggestions, fills the path field's dropdown with them and then
 * shows the rename dialog. The dialog's OK button gets a RenameClickListener built from the name,
 * extension and path fields, the download entry, the host and the activity reference. What those
 * fields hold at click time therefore decides the result.
 */
package app.download.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.s3_2;

import kotlin.jvm.internal.Intrinsics;
import entries.DownloadEntry;
import functions.ValueCallback2;
import kotlin.Unit;
import polaris.downloader.support.StringRes;
import ui.ActivityRef;

import java.util.List;

public final class ShowDropdownAction implements ValueCallback2 {
	public final Activity activity;
	public final AutoCompleteTextView pathField;
	public final AlertDialog.Builder dialogBuilder;
	public final View dialogView;
	public final EditText fileNameField;
	public final EditText extensionField;
	public final DownloadEntry entry;
	public final s3_2 host;
	public final ActivityRef callback;

	public ShowDropdownAction(Activity activity, AutoCompleteTextView autoCompleteTextView, AlertDialog.Builder builder, View view, EditText fileNameField, EditText extensionField, DownloadEntry downloadEntry, s3_2 host, ActivityRef Model) {
		this.activity = activity;
		this.pathField = autoCompleteTextView;
		this.dialogBuilder = builder;
		this.dialogView = view;
		this.fileNameField = fileNameField;
		this.extensionField = extensionField;
		this.entry = downloadEntry;
		this.host = host;
		this.callback = Model;
	}

	@Override
	public final Object invoke(Object list) {
		Context context = this.activity;
		ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, (List) list);
		// A threshold of 1 shows matching suggestions after the first typed character.
		this.pathField.setThreshold(1);
		this.pathField.setAdapter(arrayAdapter);
		this.dialogBuilder.setView(this.dialogView);
		String string = context.getString(StringRes.action_ok);
        s3_2 serviceHolder = this.host;
        ActivityRef activityRef = this.callback;
		// show both creates and displays the dialog, so the builder needs its view and positive
		// button set before this call.
		final AlertDialog alertDialog = this.dialogBuilder.setPositiveButton(string, new RenameClickListener(this.fileNameField, this.extensionField, this.pathField, this.entry, serviceHolder, activityRef)).show();
		Intrinsics.checkNotNull(alertDialog);
		// The dialog is resized only after the null check, on the instance just shown.
		DialogUtils.resizeDialog(context, alertDialog);
		return Unit.INSTANCE;
	}
}
