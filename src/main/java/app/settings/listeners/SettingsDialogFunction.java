/*
 * Fills an AlertDialog.Builder for one of two settings dialogs chosen by kind, receiving the
 * builder and the current activity. Kind 0 builds the search engine chooser from a fixed list of
 * one custom engine and eleven preset engines, titled from their string resources, with the saved
 * choice checked and a DialogClickListener handling picks. Any other kind builds the download task
 * count chooser with items one to six and passes picks to a DialogChoiceClickListener. Both kinds
 * add an OK button with no listener, which only closes the dialog.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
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

import app.browser.tasks.DialogChoiceClickListener;

public final class SettingsDialogFunction implements Function2 {
    public final int kind;
    public final NewSettingsFragment fragment;
    public final PreferenceHolder holder;

    public SettingsDialogFunction(NewSettingsFragment newSettingsFragment, PreferenceHolder preferenceHolder, int i) {
        this.kind = i;
        this.fragment = newSettingsFragment;
        this.holder = preferenceHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num;
        Unit unit = Unit.INSTANCE;
        PreferenceHolder preferenceHolder = this.holder;
        NewSettingsFragment newSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AlertDialog.Builder builder = (AlertDialog.Builder) obj;
                Activity activity = (Activity) obj2;
                Intrinsics.checkNotNullParameter(builder, "$this$showCustomDialog");
                Intrinsics.checkNotNullParameter(activity, "it");
                builder.setTitle(newSettingsFragment.getResources().getString(StringRes.title_search_engine));
                if (newSettingsFragment.searchEngineProvider != null) {
                    BrowserApp browserApp = BrowserApp.attachedInstance;
                    AppSettings appSettings;
                    String customUrl = (browserApp == null || (appSettings = browserApp.appSettings) == null) ? null : (String) appSettings.searchUrlDelegate.getValue(appSettings, AppSettings.delegatedProperties[17]);
                    // The custom engine cannot be built without a saved URL, so a missing
                    // application instance, missing settings or missing URL throws here.
                    Intrinsics.checkNotNull(customUrl);
                    // This order must match the choice numbers used by DialogClickListener: the
                    // saved choice is used as the checked index, and the clicked index picks from
                    // this same list, with CustomSearch at 0 and PresetSearch1 to PresetSearch11
                    // at 1 to 11.
                    Iterable engines = ArraysKt.asList(new SearchEngine[]{new CustomSearch("file:///android_asset/lightning.png", customUrl, StringRes.search_engine_custom), new PresetSearch1(), new PresetSearch2(), new PresetSearch3(), new PresetSearch4(), new PresetSearch5(), new PresetSearch6(), new PresetSearch7(), new PresetSearch8(), new PresetSearch9(), new PresetSearch10(), new PresetSearch11()});
                    // collectionSizeOrDefault gives the list's size, twelve, as the initial
                    // capacity, and would fall back to 10 only for an iterable that is not a
                    // collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(engines, 10));
                    Iterator it = engines.iterator();
                    while (it.hasNext()) {
                        arrayList.add(newSettingsFragment.getString(((SearchEngine) it.next()).titleRes));
                    }
                    CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
                    BrowserApp browserApp2 = BrowserApp.attachedInstance;
                    AppSettings appSettings2;
                    if (browserApp2 == null || (appSettings2 = browserApp2.appSettings) == null) {
                        num = null;
                    } else {
                        num = Integer.valueOf(((Number) appSettings2.searchChoiceDelegate.getValue(appSettings2, AppSettings.delegatedProperties[16])).intValue());
                    }
                    // If the saved choice cannot be read, no items are set, and the dialog shows
                    // only its title and OK button.
                    if (num != null) {
                        builder.setSingleChoiceItems(charSequenceArr, num.intValue(), new DialogClickListener((Object) engines, (Object) newSettingsFragment, (Object) preferenceHolder, 0));
                    }
                    builder.setPositiveButton(StringRes.action_ok, (DialogInterface.OnClickListener) null);
                    break;
                } else {
                    // Reached when the fragment's searchEngineProvider is unset; the title has
                    // been set, but the list and button are never added.
                    Intrinsics.throwUninitializedPropertyAccessException("searchEngineProvider");
                    throw null;
                }
            default:
                AlertDialog.Builder builder2 = (AlertDialog.Builder) obj;
                Activity activity2 = (Activity) obj2;
                Intrinsics.checkNotNullParameter(builder2, "$this$showCustomDialog");
                Intrinsics.checkNotNullParameter(activity2, "it");
                builder2.setTitle(newSettingsFragment.getResources().getString(StringRes.download_task_count));
                // Six fixed items, so a stored count of 4 checks the item "4" at index 3.
                String[] strArr = {"1", "2", "3", "4", "5", "6"};
                BrowserApp browserApp3 = BrowserApp.attachedInstance;
                AppSettings appSettings3;
                if (browserApp3 == null || (appSettings3 = browserApp3.appSettings) == null) {
                    num = null;
                } else {
                    // the stored count starts at 1, the list index at 0
                    num = Integer.valueOf(appSettings3.getDownloadTaskCount() - 1);
                }
                if (num != null) {
                    // Picks go to DialogChoiceClickListener kind 1 together with the holder; as in
                    // the engine branch, no items appear if the settings cannot be read.
                    builder2.setSingleChoiceItems((CharSequence[]) strArr, num.intValue(), new DialogChoiceClickListener(preferenceHolder, 1));
                }
                builder2.setPositiveButton(StringRes.action_ok, (DialogInterface.OnClickListener) null);
                break;
        }
        return unit;
    }
}
