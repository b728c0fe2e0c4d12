/*
 * Handles a dialog click in one of three ways picked by kind, with data cast to match. Kind 0 runs
 * an Action. Kind 1 treats which as a maximum-downloads choice: it stores it in settings, shows it
 * as the preference summary, pushes it to DownloadSettings and logs a per-row event. Any other
 * kind cancels an HttpAuthHandler. The cast happens at click time, so a data object of the wrong
 * type fails with ClassCastException only then.
 */
package app.browser.tasks;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;

import com.google.android.gms.internal.play_billing.j0_2;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.DownloadSettings;
import polaris.downloader.settings.fragment.NewSettingsFragment;

import app.settings.listeners.PreferenceHolder;

import settings.AppSettings;

import kotlin.reflect.KProperty;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as Object. Its real type must be Action, PreferenceHolder or HttpAuthHandler, matching
     * kind.
     */
    public final Object data;

    public DialogChoiceClickListener(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = data;
        switch (kind) {
            case 0:
                ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                Action action = (Action) obj;
                action.invoke();
                return;
            case 1:
                int defaultIndex = NewSettingsFragment.defaultIndex;
                BrowserApp browserApp = BrowserApp.attachedInstance;
                if (browserApp != null) {
                    AppSettings appSettings = browserApp.appSettings;
                    if (appSettings != null) {
                        KProperty settingProperty = AppSettings.delegatedProperties[51];
                        // which is zero-based, so the stored limit is which + 1. For example, the
                        // third row (which = 2) stores 3 and shows "3" as the summary.
                        Integer maxDownloads = Integer.valueOf(which + 1);
                        appSettings.maxDownloadsDelegate.setValue(appSettings, settingProperty, maxDownloads);
                    }
                }
                String summary = String.valueOf(which + 1);
                ((PreferenceHolder) obj).getClass();
                Intrinsics.checkNotNullParameter(summary, "text");
                ((PreferenceHolder) obj).preference.setSummary(summary);
                DownloadManager2.getInstance().getClass();
                // The limit is read back from settings through getDownloadTaskCount rather than
                // taken from which, and a negative value is clamped to 0 before update applies it.
                DownloadSettings.maxDownloads = Math.max(BrowserApp.attachedInstance.appSettings.getDownloadTaskCount(), 0);
                DownloadSettings.getInstance().update();
                // Rows 0 through 5 each log their own event. Any higher index logs nothing but is
                // still stored above.
                if (which == 0) {
                    j0_2.t(null, "settings_maxdownloads_choose_1");
                    return;
                } else if (which == 1) {
                    j0_2.t(null, "settings_maxdownloads_choose_2");
                    return;
                } else if (which == 2) {
                    j0_2.t(null, "settings_maxdownloads_choose_3");
                    return;
                } else if (which == 3) {
                    j0_2.t(null, "settings_maxdownloads_choose_4");
                    return;
                } else if (which == 4) {
                    j0_2.t(null, "settings_maxdownloads_choose_5");
                    return;
                } else if (which != 5) {
                    return;
                } else {
                    j0_2.t(null, "settings_maxdownloads_choose_6");
                    return;
                }
            default:
                ((HttpAuthHandler) obj).cancel();
                return;
        }
    }
}
