/*
 * Handles a pick in the language choice dialog. The picked index is always saved under
 * "language_select", but the app locale changes only when it differs from selectedIndex. Index 0
 * uses BrowserApp.currentLocale, and other indices are looked up in
 * DownloadConstants.supportedLocales. After a switch, if a BrowserActivity is current,
 * MainActivity is started again so the new locale takes effect.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;

import choosers.ChoiceDialog;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.download.DownloadConstants;

import app.util2.AppUtils2;

public final class LanguageSelectFunction implements Function3 {
    /**
     * Index that was selected when the dialog opened; picking it again saves the preference and
     * changes nothing else.
     */
    public final int selectedIndex;

    public LanguageSelectFunction(int i) {
        this.selectedIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context context;
        ChoiceDialog dialog = (ChoiceDialog) obj;
        int intValue = ((Integer) obj2).intValue();
        Intrinsics.checkNotNullParameter(dialog, "<unused var>");
        Intrinsics.checkNotNullParameter((CharSequence) obj3, "<unused var>");
        SharedPreferences.Editor edit = AppUtils2.getInstance(BrowserApp.attachedInstance).prefs.edit();
        edit.putInt("language_select", intValue);
        // commit writes synchronously, so the choice is already stored before any activity restart
        // below.
        edit.commit();
        if (this.selectedIndex != intValue) {
            if (intValue == 0) {
                // Both the localized context and the app locale are updated before restarting, so
                // the new activity starts with the chosen locale.
                AppUtils2.createLocalizedContext(BrowserApp.attachedInstance, BrowserApp.currentLocale);
                AppUtils2.setAppLocale(BrowserApp.attachedInstance, BrowserApp.currentLocale);
                if (BrowserActivity.current != null) {
                    Context context2 = BrowserApp.attachedInstance;
                    Intrinsics.checkNotNull(context2);
                    Intent intent = new Intent(context2, MainActivity.class);
                    intent.setFlags(268468224);
                    context2.startActivity(intent);
                }
            } else {
                Locale locale = (Locale) DownloadConstants.supportedLocales.get(intValue);
                // If the index has no entry in supportedLocales, the locale and activities stay
                // unchanged even though the index was already saved.
                if (locale != null) {
                    AppUtils2.createLocalizedContext(BrowserApp.attachedInstance, locale);
                    AppUtils2.setAppLocale(BrowserApp.attachedInstance, locale);
                    if (BrowserActivity.current != null) {
                        context = BrowserApp.attachedInstance;
                        Intrinsics.checkNotNull(context);
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setFlags(268468224);
                        context.startActivity(intent2);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
