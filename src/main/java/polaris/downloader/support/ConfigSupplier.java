/*
 * Produces one of several values on demand, choosing the branch by the kind number passed to the
 * constructor: kind 0 returns what ActivityHelper.provide() gives, kind 2 returns the default
 * locale's language code, and every other kind returns Unit.INSTANCE.
 */
package polaris.downloader.support;

import android.view.ViewGroup;

import java.util.Locale;

import functions.Action;
import functions.BaseAction;
import helper.ActivityHelper;
import kotlin.Unit;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.settings.fragment.NewSettingsFragment;

public final class ConfigSupplier extends BaseAction implements Action {
    public ConfigSupplier(int kind) {
        super(kind);
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return ActivityHelper.provide();
            case 1:
                ViewGroup.LayoutParams layoutParams = BrowserActivity.defaultLayoutParams;
                return unit;
            case 2:
                // An empty language code is turned into null so the check below substitutes "en";
                // a default locale of fr-FR instead yields "fr".
                String language = Locale.getDefault().getLanguage();
                if (language.length() <= 0) {
                    language = null;
                }
                // Falls back to English when the default locale has no language
                return language == null ? "en" : language;
            case 3:
                break;
            default:
                int settingsMode = NewSettingsFragment.settingsMode;
                break;
        }
        return unit;
    }
}
