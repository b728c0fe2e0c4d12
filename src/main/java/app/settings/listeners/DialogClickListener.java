/*
 * Handles a dialog click in one of two ways chosen by kind, and the three constructor objects are
 * read differently for each kind. For kind 0, data is the engine list shown in the chooser, extra
 * is the settings fragment and holder is a PreferenceHolder. The clicked engine is mapped to a
 * choice number and saved to AppSettings, and then either a custom-URL edit dialog opens or the
 * preference summary is updated. For every other kind, data is a LoadRequest, extra a WebView and
 * holder a header map, and the click loads that URL with those headers.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import app.download.video.DialogUtils;
import app.download.video.MultiCallback;

import dispatch.LoadRequest;
import app.dispatch.TaskHub;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import polaris.downloader.BrowserApp;
import polaris.downloader.settings.fragment.NewSettingsFragment;

import settings.AppSettings;

import polaris.downloader.support.StringRes;

import search.CustomSearch;
import search.PresetSearch1;
import search.PresetSearch10;
import search.PresetSearch11;
import search.PresetSearch2;
import search.PresetSearch3;
import search.PresetSearch4;
import search.PresetSearch5;
import search.PresetSearch6;
import search.PresetSearch7;
import search.PresetSearch8;
import search.PresetSearch9;
import search.SearchEngine;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and fixes how data, extra and holder are cast there.
     */
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object holder;

    public DialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.data = obj;
        this.extra = obj2;
        this.holder = obj3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.holder;
        Object obj2 = this.extra;
        Object obj3 = this.data;
        switch (this.kind) {
            case 0:
                // The clicked index i is used directly as a list position, so this list must be in
                // the same order as the dialog items; SettingsDialogFunction builds both from one
                // engine list.
                SearchEngine searchEngine = (SearchEngine) ((List) obj3).get(i);
                NewSettingsFragment newSettingsFragment = (NewSettingsFragment) obj2;
                TaskHub taskHub = newSettingsFragment.searchEngineProvider;
                if (taskHub != null) {
                    Intrinsics.checkNotNullParameter(searchEngine, "searchEngine");
                    // Maps the engine class to its stored choice number: CustomSearch to 0 and
                    // PresetSearch1 through PresetSearch11 to 1 through 11, so a PresetSearch3
                    // click saves 3. Any other SearchEngine subclass throws.
                    int i2 = 0;
                    if (searchEngine instanceof CustomSearch) {
                        i2 = 0;
                    } else if (searchEngine instanceof PresetSearch1) {
                        i2 = 1;
                    } else if (searchEngine instanceof PresetSearch2) {
                        i2 = 2;
                    } else if (searchEngine instanceof PresetSearch3) {
                        i2 = 3;
                    } else if (searchEngine instanceof PresetSearch4) {
                        i2 = 4;
                    } else if (searchEngine instanceof PresetSearch5) {
                        i2 = 5;
                    } else if (searchEngine instanceof PresetSearch6) {
                        i2 = 6;
                    } else if (searchEngine instanceof PresetSearch7) {
                        i2 = 7;
                    } else if (searchEngine instanceof PresetSearch8) {
                        i2 = 8;
                    } else if (searchEngine instanceof PresetSearch9) {
                        i2 = 9;
                    } else if (searchEngine instanceof PresetSearch10) {
                        i2 = 10;
                    } else if (searchEngine instanceof PresetSearch11) {
                        i2 = 11;
                    } else {
                        throw new UnsupportedOperationException("Unknown search engine provided: " + searchEngine.getClass());
                    }
                    BrowserApp browserApp = BrowserApp.attachedInstance;
                    AppSettings appSettings;
                    // The choice is saved only when the application instance and its settings
                    // exist; the summary or dialog steps below still run either way.
                    if (!(browserApp == null || (appSettings = browserApp.appSettings) == null)) {
                        Integer choice = Integer.valueOf(i2);
                        appSettings.searchChoiceDelegate.setValue(appSettings, AppSettings.delegatedProperties[16], choice);
                    }
                    PreferenceHolder preferenceHolder = (PreferenceHolder) obj;
                    // A custom engine needs a URL, so instead of setting the summary this opens an
                    // edit dialog prefilled with the saved custom URL, which may be null, and
                    // hands the result to a MultiCallback of kind 4.
                    if (searchEngine instanceof CustomSearch) {
                        CustomSearch customSearch = (CustomSearch) searchEngine;
                        Activity activity = newSettingsFragment.getActivity();
                        if (activity != null) {
                            String customUrl = null;
                            BrowserApp browserApp2 = BrowserApp.attachedInstance;
                            if (browserApp2 != null) {
                                AppSettings appSettings2 = browserApp2.appSettings;
                                if (appSettings2 != null) {
                                    customUrl = (String) appSettings2.searchUrlDelegate.getValue(appSettings2, AppSettings.delegatedProperties[17]);
                                }
                            }
                            DialogUtils.showEditTextDialog(activity, StringRes.search_engine_custom, StringRes.search_engine_custom, customUrl, StringRes.action_ok, new MultiCallback(preferenceHolder, newSettingsFragment, customSearch, 4));
                            return;
                        }
                        // With no attached activity no dialog can be shown, so the choice is saved
                        // but nothing else happens.
                        return;
                    }
                    // Preset engines only need their display text shown as the preference summary.
                    String resolveText = newSettingsFragment.resolveText(searchEngine);
                    preferenceHolder.getClass();
                    Intrinsics.checkNotNullParameter(resolveText, "text");
                    preferenceHolder.preference.setSummary(resolveText);
                    return;
                }
                // Reached only when searchEngineProvider is unset, before any choice is mapped or
                // saved.
                Intrinsics.throwUninitializedPropertyAccessException("searchEngineProvider");
                throw null;
            default:
                String str2 = ((LoadRequest) obj3).url;
                Intrinsics.checkNotNullParameter(str2, "url");
                WebView webView = (WebView) obj2;
                Intrinsics.checkNotNullParameter(webView, "webView");
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "headers");
                // Loads the requested URL into the WebView with the extra request headers from the
                // map.
                webView.loadUrl(str2, map);
                return;
        }
    }
}
