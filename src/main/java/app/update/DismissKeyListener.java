package app.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialog.UpdatePromptDialog;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {

    public final UpdatePromptDialog dialog;

    public DismissKeyListener(UpdatePromptDialog promptDialog) {
        dialog = promptDialog;
    }

    // The back key closes the hosting activity and ends the process; every key is consumed.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // No key action is checked, so the first back event, normally the down event, already
        // finishes the activity.
        if (keyCode == 4) {
            Activity activity = this.dialog.activity;
            // With no activity, the back key is still consumed and nothing closes.
            if (activity != null) {
                activity.finish();
                System.exit(0);
            }
        }
        return true;
    }
}
