/*
 * Implements many small, unrelated Kotlin lambdas in one Function1 class. The kind fixed at
 * construction picks the branch that dispatch runs on every invoke. Branches write a string to a
 * file, pass a file to j0_2.l, test for null or zero, narrow or filter tasks and download entries,
 * and map or copy lists. Others collect nested Bundles under WEBVIEW_ keys, store download and
 * toggle settings in AppSettings, or supply default session configs after a corruption error.
 * Instances hold no state beyond kind, and any Throwable a branch raises leaves invoke unchanged
 * and undeclared.
 */
package app.actions;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.play_billing.j0_2;
import com.google.firebase.sessions.settings.SessionConfigsSerializer;

import kotlin.Pair;
import kotlin.Unit;

import androidx.datastore.core.CorruptionException;

import app.network.cache.AppGraph;

import download.DownloadTask;

import entries.DownloadEntry;

import kotlin.jvm.functions.Function1;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jsoup.nodes.Document;

import polaris.downloader.BrowserApp;

import kotlin.reflect.KProperty;

import results.ResultEntry;

import settings.AppSettings;

import task.TaskBase;

import kotlin.text.StringsKt;

public final class FunctionDispatcher<P, R> implements Function1<P, R> {
    /**
     * Selects the branch once for the instance's lifetime; a value with no matching case falls to
     * the default branch, which only casts its input to File.
     */
    public final int kind;

    public FunctionDispatcher(int i) {
        this.kind = i;
    }

    // Typed so Kotlin callers can pass it where (Boolean) -> Unit is expected.
    @Override
    @SuppressWarnings("unchecked")
    public final R invoke(P obj) {
        // The cast is unchecked, so a caller expecting the wrong R gets a ClassCastException where
        // it uses the result, not here.
        return (R) dispatch(obj);
    }

    private Object dispatch(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    // Expects a Pair of File and String; the FileWriter is opened with append
                    // false, so an existing file is truncated and replaced with exactly this
                    // content.
                    Pair pair = (Pair) obj;
                    File file = (File) pair.getFirst();
                    Object rawContent = pair.getSecond();
                    // A null second component fails here, before the FileWriter is created, so the
                    // file on disk is left untouched.
                    Intrinsics.checkNotNullExpressionValue(rawContent, "component2(...)");
                    String content = (String) rawContent;
                    Writer writer = new FileWriter(file, false);
                    try {
                        writer.write(content);
                    } catch (Throwable th) {
                        try {
                            // Rethrowing inside try/finally lets closeFinally close the writer
                            // with the original failure as cause, so a failure while closing is
                            // added as suppressed rather than hiding the write error.
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(writer, th);
                        }
                    }
                    // On the success path the writer is closed with no cause, so a flush or close
                    // failure propagates as the branch's own exception.
                    CloseableKt.closeFinally(writer, (Throwable) null);
                    return Unit.INSTANCE;
                case 1:
                    Pair pair2 = (Pair) obj;
                    // A null Pair is rejected before getFirst is called; only the first component
                    // is used and the second is ignored.
                    Intrinsics.checkNotNullParameter(pair2, "<destruct>");
                    File file2 = (File) pair2.getFirst();
                    return j0_2.l(file2, "file://");
                case 2:
                    Intrinsics.checkNotNullParameter((Document) obj, "$this$andBuild");
                    return Unit.INSTANCE;
                case 3:
                    // Returns true only for a null input; any non-null value, whatever its type,
                    // gives false.
                    return Boolean.valueOf(obj == null);
                case 4:
                    Throwable throwable = (Throwable) obj;
                    AppGraph appGraph = BrowserApp.component;
                    return Unit.INSTANCE;
                case 5:
                    Long l = (Long) obj;
                    AppGraph appGraph2 = BrowserApp.component;
                    Intrinsics.checkNotNullParameter(l, "it");
                    // Zero maps to true and every other value to false, e.g. 0 gives true and 5
                    // gives false; a null Long is rejected by the check above.
                    return Boolean.valueOf(l.longValue() == 0);
                case 6:
                    TaskBase taskBase = (TaskBase) obj;
                    // Yields the same object typed as DownloadTask, or null for any other TaskBase
                    // subtype and for null input.
                    return taskBase instanceof DownloadTask ? (DownloadTask) taskBase : null;
                case 7:
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(list, "it");
                    List list2 = list;
                    // The input is a List and therefore a Collection, so the new list's capacity
                    // is the input size; the default of 10 does not apply here.
                    Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // Every element must be a ResultEntry or the cast throws; the output keeps
                        // the input order, one value per entry.
                        arrayList.add(((ResultEntry) it.next()).value);
                    }
                    // Callers receive a read-only wrapper, so adding to or removing from the
                    // returned list throws UnsupportedOperationException.
                    return java.util.Collections.unmodifiableList((List) arrayList);
                case 8:
                    Bundle bundle = (Bundle) obj;
                    Intrinsics.checkNotNullParameter(bundle, "bundle");
                    Set<String> keySet = bundle.keySet();
                    Intrinsics.checkNotNullExpressionValue(keySet, "keySet(...)");
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : keySet) {
                        String str = (String) obj2;
                        Intrinsics.checkNotNull(str);
                        // The prefix match is case-sensitive, e.g. "WEBVIEW_state" is kept and
                        // "webview_state" is dropped.
                        if (StringsKt.startsWith(str, "WEBVIEW_", false)) {
                            arrayList2.add(obj2);
                        }
                    }
                    // Second pass: each kept key is replaced by the Bundle stored under it;
                    // Bundle.getBundle gives null when that value is not a Bundle, so the result
                    // can contain nulls.
                    Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(bundle.getBundle((String) it2.next()));
                    }
                    return arrayList3;
                case 9:
                    List list3 = (List) obj;
                    Intrinsics.checkNotNullParameter(list3, "it");
                    // Kotlin's toList returns a separate list, so later changes to the input are
                    // not seen through the result; case 10 behaves the same.
                    return CollectionsKt.toList(list3);
                case 10:
                    List list4 = (List) obj;
                    Intrinsics.checkNotNullParameter(list4, "it");
                    return CollectionsKt.toList(list4);
                case 11:
                    Boolean wifiOnly = (Boolean) obj;
                    // Unboxing throws NullPointerException for a null input, before any setting is
                    // written.
                    boolean booleanValue = wifiOnly;
                    BrowserApp app = BrowserApp.app;
                    // When the app instance or its settings are not set yet, the stored value is
                    // skipped, but the j0_2.t call below still runs.
                    if (app != null) {
                        AppSettings appSettings = app.settings;
                        if (appSettings != null) {
                            // The delegate's setValue receives property metadata from
                            // SETTING_PROPERTIES; index 47 is paired with downloadWifiOnly here,
                            // 50 with turboDownloadMode, 1 with primaryToggle and 15 with
                            // secondaryToggle.
                            KProperty property = AppSettings.SETTING_PROPERTIES[47];
                            appSettings.downloadWifiOnly.setValue(appSettings, property, wifiOnly);
                        }
                    }
                    // The event name follows the new value: true gives the "_turn_on" name and
                    // false the "_turn_off" one.
                    String str2 = booleanValue ? "settings_downloadwifionly_turn_on" : "settings_downloadwifionly_turn_off";
                    j0_2.t(null, str2);
                    return Unit.INSTANCE;
                case 12:
                    Boolean turbo = (Boolean) obj;
                    boolean booleanValue2 = turbo;
                    BrowserApp app2 = BrowserApp.app;
                    if (app2 != null) {
                        AppSettings appSettings2 = app2.settings;
                        if (appSettings2 != null) {
                            KProperty property2 = AppSettings.SETTING_PROPERTIES[50];
                            appSettings2.turboDownloadMode.setValue(appSettings2, property2, turbo);
                        }
                    }
                    String str3 = booleanValue2 ? "settings_turbodownloadmode_turn_on" : "settings_turbodownloadmode_turn_off";
                    j0_2.t(null, str3);
                    return Unit.INSTANCE;
                case 13:
                    ((Boolean) obj).getClass();
                    return Unit.INSTANCE;
                case 14:
                    Boolean bool = (Boolean) obj;
                    // getClass() acts as a null check: a null Boolean throws before the settings
                    // are touched.
                    bool.getClass();
                    BrowserApp app3 = BrowserApp.app;
                    if (app3 != null) {
                        AppSettings appSettings3 = app3.settings;
                        if (appSettings3 != null) {
                            KProperty property3 = AppSettings.SETTING_PROPERTIES[1];
                            appSettings3.primaryToggle.setValue(appSettings3, property3, bool);
                        }
                    }
                    return Unit.INSTANCE;
                case 15:
                    Boolean bool2 = (Boolean) obj;
                    bool2.getClass();
                    BrowserApp app4 = BrowserApp.app;
                    if (app4 != null) {
                        AppSettings appSettings4 = app4.settings;
                        if (appSettings4 != null) {
                            KProperty property4 = AppSettings.SETTING_PROPERTIES[15];
                            appSettings4.secondaryToggle.setValue(appSettings4, property4, bool2);
                        }
                    }
                    return Unit.INSTANCE;
                case 16:
                    List list5 = (List) obj;
                    Intrinsics.checkNotNullParameter(list5, "it");
                    // Returns the same list instance after the null check, unlike cases 9 and 10,
                    // which return a copy.
                    return list5;
                case 17:
                    List list6 = (List) obj;
                    Intrinsics.checkNotNullParameter(list6, "it");
                    Collection arrayList4 = new ArrayList();
                    for (Object obj3 : list6) {
                        // Keeps only DownloadEntry elements in their original order, in a new
                        // list.
                        if (obj3 instanceof DownloadEntry) {
                            arrayList4.add(obj3);
                        }
                    }
                    return (List) arrayList4;
                case 18:
                    DownloadEntry downloadEntry = (DownloadEntry) obj;
                    Intrinsics.checkNotNullParameter(downloadEntry, "it");
                    // Identity mapping; only rejects null.
                    return downloadEntry;
                case 19:
                    Intrinsics.checkNotNullParameter((CorruptionException) obj, "ex");
                    // Maps a CorruptionException to the serializer's default value, so the caller
                    // gets default session configs in place of the data that failed to parse.
                    return SessionConfigsSerializer.INSTANCE.getDefaultValue();
                case 20:
                    Pair pair3 = (Pair) obj;
                    File file3 = (File) pair3.getFirst();
                    Object rawContent2 = pair3.getSecond();
                    Intrinsics.checkNotNullExpressionValue(rawContent2, "component2(...)");
                    String content2 = (String) rawContent2;
                    // Same file-overwrite behaviour as case 0, with the same null and close
                    // handling.
                    Writer writer2 = new FileWriter(file3, false);
                    try {
                        writer2.write(content2);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(writer2, th);
                        }
                    }
                    CloseableKt.closeFinally(writer2, (Throwable) null);
                    return Unit.INSTANCE;
                case 21:
                    Pair pair4 = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair4, "<destruct>");
                    File file4 = (File) pair4.getFirst();
                    // Same as case 1: only the pair's File is used.
                    return j0_2.l(file4, "file://");
                case 22:
                    Pair pair5 = (Pair) obj;
                    File file5 = (File) pair5.getFirst();
                    Object rawContent3 = pair5.getSecond();
                    Intrinsics.checkNotNullExpressionValue(rawContent3, "component2(...)");
                    String content3 = (String) rawContent3;
                    Writer writer3 = new FileWriter(file5, false);
                    try {
                        writer3.write(content3);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(writer3, th);
                        }
                    }
                    CloseableKt.closeFinally(writer3, (Throwable) null);
                    return Unit.INSTANCE;
                case 23:
                    Pair pair6 = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair6, "<destruct>");
                    File file6 = (File) pair6.getFirst();
                    return j0_2.l(file6, "file://");
                default:
                    // Any unlisted kind lands here; a non-File input throws ClassCastException,
                    // and otherwise nothing happens.
                    File file7 = (File) obj;
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // The generic helper rethrows the original Throwable itself, so callers see the same
            // IOException, RuntimeException or Error, not a wrapper; this throw statement is never
            // reached normally.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from the file writer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
