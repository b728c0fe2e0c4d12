/*
 * Opens the remove-ads purchase dialog on a tap, with the stored price text, unless the user is
 * premium or no price is known yet.
 */
package app.settings.listeners;

import android.preference.Preference;

import app.dialog.UpdatePromptDialog;
import polaris.downloader.BrowserApp;
import polaris.downloader.settings.fragment.NewSettingsFragment;
import settings.AppSettings;

/** The remove-ads row: while ads are not removed, a tap opens the purchase dialog. */
public final class RemoveAdClickListener implements Preference.OnPreferenceClickListener {
    public final NewSettingsFragment fragment;

    public RemoveAdClickListener(NewSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppSettings settings = BrowserApp.attachedInstance.appSettings;
        // An empty price text shows no dialog, since the prompt would have no price to offer.
        if (!settings.isPremium() && settings.getPriceText().length() > 0) {
            new UpdatePromptDialog(fragment.getActivity(), 0).showPurchaseDialog(settings.getPriceText(), settings.getPriceText());
        }
        // True marks the click handled, whether or not a dialog opened.
        return true;
    }
}
