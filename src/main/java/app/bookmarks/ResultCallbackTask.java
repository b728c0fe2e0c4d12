/*
 * Packs fourteen numbered one-argument callbacks, plus a default, into one Function1. The kind set
 * at construction picks the branch in invoke, and target is the object that branch acts on. Each
 * branch casts target and the argument to its own types, so a wrong type for the chosen kind fails
 * with ClassCastException. Branches that only have side effects return Unit.INSTANCE; the others
 * return a Boolean, a String, a list of migrations, a Completable or null. Kinds outside 0 to 13
 * fall to the default branch, which sets a WebView geolocation path.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebSettings;

import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;

import functions.Action;
import kotlin.jvm.functions.Function1;

import com.google.firebase.datastorage.JavaDataStorage;
import com.google.firebase.sessions.SessionDataSerializer;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.Completable;
import kotlin.collections.CollectionsKt;

import download.store.DownloadWrapper;

import app.network.cache.AppGraph;

import app.download.video.ActionHolder;

import polaris.downloader.support.RawResources;


import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;

import kotlin.collections.AbstractCollection;

import app.bookmarks2.BookmarkHost;
import app.bookmarks2.Host;

import app.util2.AppUtils2;

import entries.DownloadEntry;
import entries.FolderEntry;

import app.dispatch.ContextHolder;

import app.events.ActionRunnable;


import repository.BookmarkEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;


import dates.DateKeyHelper;

import androidx.datastore.core.CorruptionException;

import kotlin.reflect.KProperty;



import debug.DebuggerState;

import selection.UrlSelectionHandler;
import selection.ResultHolder;

import app.settings.listeners.PreferenceHolder;

import options.OptionList;

import holders.SetHolder;

public final class ResultCallbackTask implements Function1 {
    /**
     * Object the selected branch works on; its expected type depends on kind, for example a
     * DownloadWrapper for 0 or an Activity for 1.
     */
    public final Object target;
    /**
     * Branch selector read on every invoke; it never changes after construction.
     */
    public final int kind;

    public ResultCallbackTask(Object en, int i) {
        this.kind = i;
        this.target = en;
    }

    /**
     * Dispatches on kind; obj must match the type the chosen branch casts it to.
     */
    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 0: {
                // The intent is only null-checked; the result comes from the connectivity service
                // held in the wrapper's first slot.
                Intent it = (Intent) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                DownloadWrapper wrapper = (DownloadWrapper) this.target;
                ConnectivityManager cm = (ConnectivityManager) wrapper.first;
                NetworkInfo info = cm.getActiveNetworkInfo();
                // False when there is no active network, and also when one exists but is not
                // connected.
                boolean yes = info != null && info.isConnected();
                return yes;
            }
            case 1: {
                ActionHolder holder = (ActionHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "$this$RecyclerViewStringAdapter");
                Activity act = (Activity) this.target;
                // Resolves the holder's string resource id against the activity, giving the label
                // for that action.
                String str = act.getString(holder.actionId);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                return str;
            }
            case 2: {
                ActionHolder holder = (ActionHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "item");
                // The action runs before the dialog is dismissed, so it executes while the dialog
                // is still showing.
                holder.invoke();
                ((Dialog) this.target).dismiss();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                Long id = (Long) obj;
                BrowserApp br = (BrowserApp) this.target;
                AppGraph appGraph = BrowserApp.component;
                // The id is only null-checked; the bookmarks loaded do not depend on it.
                Intrinsics.checkNotNullParameter(id, "it");
                ArrayList list = new ArrayList<>();
                InputStream is = null;
                BufferedReader reader = null;

                try {

                    try {
                        is = br.getResources().openRawResource(RawResources.default_bookmarks);
                        reader = new BufferedReader(new InputStreamReader(is));

                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }

                            try {

                                // Example: a line with folder "News", title "Docs" and order 2
                                // becomes a DownloadEntry in the folder named News at position 2;
                                // a line missing any of the four keys throws JSONException and is
                                // only logged.
                                JSONObject obje = new JSONObject(line);
                                String folder2 = obje.getString("folder");
                                String url = obje.getString("url");
                                String title = obje.getString("title");
                                int order = obje.getInt("order");
                                FolderEntry folder = FolderEntry.fromName(folder2);
                                list.add(new DownloadEntry(url, title, order, folder));

                            } catch (JSONException ex) {
                                // A bad line is skipped without stopping the loop, so later lines
                                // still load.
                                Log.e("BookmarkExporter", "Can't parse line " + line, ex);
                            }

                        }

                    } catch (IOException err) {
                        // A read error ends the loop but keeps the entries parsed so far.
                        Log.e("BookmarkExporter", "Error reading the bookmarks file", err);
                    }

                } finally {
                    // Reader first, then the raw stream; either may still be null if opening
                    // failed.
                    AppUtils2.closeQuietly(reader);
                    AppUtils2.closeQuietly(is);
                }

                // The Completable only wraps the insert of the parsed list, so nothing is written
                // until it is subscribed. Without a settings object the caller gets null instead.
                return br.settings != null ? Completable.fromAction(
                        new ActionRunnable(13, new BookmarkEntry(br), list)
                ) : null;
            }
            case 4: {
                HashSet newEntries = (HashSet) obj;
                ((SetHolder) this.target).values = newEntries;

                return Unit.INSTANCE;
            }
            case 5: {
                Context context1 = (Context) obj;
                KProperty[] settingPropertyArr = JavaDataStorage.e;
                Intrinsics.checkNotNullParameter(context1, "it");

                JavaDataStorage storage = (JavaDataStorage) this.target;
                // Field b of the storage names the SharedPreferences file whose keys move into
                // DataStore.
                String settings = storage.b;
                Set keysToMigrate = SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS();
                Intrinsics.checkNotNullParameter(settings, "sharedPreferencesName");
                Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");

                // MIGRATE_ALL_KEYS has the migration move every key; the result is a one-element
                // list.
                return CollectionsKt.listOf(
                    SharedPreferencesMigrationKt.SharedPreferencesMigration(
                        context1, settings,
                        keysToMigrate
                    )
                );
            }
            case 6: {
                List collections = (List) obj;
                DebuggerState state = (DebuggerState) this.target;
                // Clearing and then adding replaces the contents in place, keeping the same
                // collection object for anyone holding it.
                state.entries.clear();
                state.entries.addAll(collections);
                return Unit.INSTANCE;
            }
            case 7: {
                ContextHolder holder = (ContextHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "it");
                UrlSelectionHandler proc = (UrlSelectionHandler) this.target;
                BrowserActivity act = (BrowserActivity) proc.activity;
                // Tabs are refreshed and the host adapter redrawn before the count and the
                // filtered results are applied.
                act.refreshTabs();
                Host host = act.host;

                if (host != null) {
                    RecyclerView.Adapter adapter = host.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                ResultHolder result = proc.holder;
                int size = result.items.size();
                ((BrowserActivity) proc.activity).updateItemCount(size);
                // minus returns a new list without the holder; result.items itself is not changed.
                List filtered = CollectionsKt.minus(result.items, holder);
                proc.applyResults(filtered);

                return Unit.INSTANCE;
            }
            case 8: {
                MutablePreferences editor = (MutablePreferences) obj;
                DateKeyHelper helper = (DateKeyHelper) this.target;
                // null check on the helper
                helper.getClass();

                // Counts the Set-valued keys that contain today's date; the total is stored under
                // DEFAULT_KEY.
                long openDays = 0;

                Iterator iterator = editor.asMap().entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Only Set-valued preferences are touched; other entries stay as they are.
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key prefKey = (Preferences.Key) entry.getKey();
                        Set<String> lastUsedForKey = (Set) entry.getValue();
                        String date = helper.formatDate(System.currentTimeMillis());
                        // Example: keys A={d1, today} and B={d1}: A is trimmed to {today} and
                        // counted, B is removed, so DEFAULT_KEY becomes 1.
                        if (lastUsedForKey.contains(date)) {
                            Object[] varargs = new Object[]{date};
                            HashSet newEntries = new HashSet(1);

                            Object obje = varargs[0];
                            Objects.requireNonNull(obje);

                            if (!newEntries.add(obje)) {
                                String message = "duplicate element: " + obje;
                                throw new IllegalArgumentException(message);
                            }

                            // Keeps only today's entry, stored as an unmodifiable one-element set.
                            editor.set(prefKey, Collections.unmodifiableSet(newEntries));
                            ++openDays;
                        } else {
                            editor.remove(prefKey);
                        }
                    }
                }

                Preferences.Key prefKey = DateKeyHelper.DEFAULT_KEY;
                // When no key holds today's date, the total key is removed instead of being stored
                // as zero.
                if (openDays == 0L) {
                    editor.remove(prefKey);
                } else {
                    editor.set(prefKey, openDays);
                }

                // All changes are made on the passed MutablePreferences, so nothing is returned.
                return null;
            }
            default: {
                // Reached for any kind outside 0 to 13; points WebView geolocation storage at the
                // given file's path.
                File file = (File) obj;
                WebSettings settings2 = (WebSettings) this.target;
                String path = file.getPath();
                settings2.setGeolocationDatabasePath(path);
                return Unit.INSTANCE;
            }
            case 10: {
                Boolean saved = (Boolean) obj;
                BookmarkHost admin = (BookmarkHost) this.target;
                // The saved flag is ignored; finishing just clears the pending reference on the
                // host.
                admin.pending = null;
                return Unit.INSTANCE;
            }
            case 11: {
                PreferenceHolder genera = (PreferenceHolder) obj;
                Intrinsics.checkNotNullParameter(genera, "it");
                Action func = (Action) this.target;
                // The preference holder is only null-checked; the stored action runs on every
                // call.
                func.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                CorruptionException ex = (CorruptionException) obj;
                Intrinsics.checkNotNullParameter(ex, "ex");
                SessionDataSerializer session = (SessionDataSerializer) this.target;

                // Used when stored data is corrupt: the serializer's default value replaces it
                // instead of the exception propagating.
                Object defaultData = session.getDefaultValue();
                return defaultData;
            }
            case 13: {
                int value = (Integer) obj;
                OptionList list2 = (OptionList) this.target;
                // Example: value 2 with names[2] "Theme" and option label "Dark" gives "Theme:
                // Dark"; an index outside names throws ArrayIndexOutOfBoundsException.
                return list2.names[value] + ": " + list2.getOption(value).getLabel();
            }
            case 9:
                // Renders one element of a collection; the collection itself prints as a marker so
                // a self-containing collection does not recurse, and null prints as "null".
                return obj == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
