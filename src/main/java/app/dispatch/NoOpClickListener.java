package app.dispatch;

import android.content.DialogInterface;

/** Dialog button that does nothing beyond closing the dialog. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
