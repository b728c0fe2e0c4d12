/*
 * Stores the proxy choice from the dialog's buttons and, after a positive answer, has TorLauncher
 * apply it.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;

import polaris.downloader.BrowserApp;

public final class ProxyDialogListener implements DialogInterface.OnClickListener {

    public final TorLauncher owner;

    public final boolean torEnabled;

    public final Activity activity;

    public ProxyDialogListener(final TorLauncher eventListener, final boolean torEnabled, final Activity activity) {
        owner = eventListener;
        this.torEnabled = torEnabled;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so any other button
        // leaves the setting unchanged.
        if (n != -2) {
            if (n == -1) {
                // startTor reads this saved choice, so it must be written before the call.
                BrowserApp.attachedInstance.appSettings.setProxyChoice((this.torEnabled ? 1 : 2));
                this.owner.getClass();
                TorLauncher.startTor(this.activity);
            }
            return;
        }
        BrowserApp.attachedInstance.appSettings.setProxyChoice(0);
    }
}
