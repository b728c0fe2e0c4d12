package app.actions;

import android.os.Bundle;

import checks.NullChecks;

import collections.CollectionUtil;
import collections.ListUtil;

import com.google.android.gms.internal.play_billing.j0_2;
import com.google.firebase.sessions.settings.SessionConfigsSerializer;

import core.UnitResult;
import core.ValuePair;

import datastore.CorruptionException;

import app.network.cache.AppGraph;

import app.dispatch.ContextHolder;

import download.DownloadTask;

import entries.DownloadEntry;
import entries.DownloadEntryBase;

import functions.ValueCallback2;

import ioutil.CloseableUtil;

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
import polaris.downloader.settings.fragment.NewSettingsFragment;

import kotlin.reflect.KProperty;

import results.ResultEntry;

import settings.AppSettings;

import task.TaskBase;

import text.TextSearchUtil;

/**
 * One callback whose behaviour is chosen by kind. Each case casts obj to the type it expects, so a
 * value of another type fails with ClassCastException.
 */
public final class FunctionDispatcher implements ValueCallback2 {
    public final int kind;

    public FunctionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Any kind without its own case, including negatives and values above 23, runs the
            // default File case.
            switch (this.kind) {
                case 0:
                    // Writes the pair's second value as the whole content of the file in first.
                    // Cases 20 and 22 repeat this exactly.
                    ValuePair pair = (ValuePair) obj;
                    File file = (File) pair.first;
                    Object rawContent = pair.second;
                    // The second value must be a non-null String; a null fails here before the
                    // file is opened.
                    NullChecks.checkExpression(rawContent, "component2(...)");
                    String content = (String) rawContent;
                    // Append is false, so any existing content is truncated and replaced.
                    Writer writer = new FileWriter(file, false);
                    try {
                        writer.write(content);
                    } catch (Throwable th) {
                        // On a failed write the writer is closed with that failure passed along,
                        // then the failure is rethrown. The close below runs only after a
                        // successful write, so the writer is closed exactly once.
                        try {
                            throw th;
                        } finally {
                            CloseableUtil.closeFinally(writer, th);
                        }
                    }
                    CloseableUtil.closeFinally(writer, (Throwable) null);
                    return UnitResult.INSTANCE;
                case 1:
                    ValuePair pair2 = (ValuePair) obj;
                    NullChecks.checkParameter(pair2, "<destruct>");
                    // Only the file is used; the pair's second value is ignored. Cases 21 and 23
                    // repeat this.
                    File file2 = (File) pair2.first;
                    return j0_2.l(file2, "file://");
                case 2:
                    // Only the null check runs; the document is left unchanged.
                    NullChecks.checkParameter((Document) obj, "$this$andBuild");
                    return UnitResult.INSTANCE;
                case 3:
                    // True only for null.
                    return Boolean.valueOf(obj == null);
                case 4:
                    // The throwable is taken in and not rethrown; the result is always Unit.
                    Throwable throwable = (Throwable) obj;
                    AppGraph appGraph = BrowserApp.component;
                    return UnitResult.INSTANCE;
                case 5:
                    Long l = (Long) obj;
                    AppGraph appGraph2 = BrowserApp.component;
                    // A null Long fails this check, so only a non-null exact zero gives true.
                    NullChecks.checkParameter(l, "it");
                    return Boolean.valueOf(l.longValue() == 0);
                case 6:
                    TaskBase taskBase = (TaskBase) obj;
                    // Narrows to DownloadTask. Any other task type, or null, yields null.
                    return taskBase instanceof DownloadTask ? (DownloadTask) taskBase : null;
                case 7:
                    List list = (List) obj;
                    NullChecks.checkParameter(list, "it");
                    List list2 = list;
                    Collection arrayList = new ArrayList(CollectionUtil.sizeOrDefault(list2, 10));
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // Every element must be a ResultEntry. The result keeps the input order
                        // and is read-only.
                        arrayList.add(((ResultEntry) it.next()).value);
                    }
                    return ListUtil.readOnly((List) arrayList);
                case 8:
                    Bundle bundle = (Bundle) obj;
                    NullChecks.checkParameter(bundle, "bundle");
                    Set<String> keySet = bundle.keySet();
                    NullChecks.checkExpression(keySet, "keySet(...)");
                    ArrayList arrayList2 = new ArrayList();
                    // Keeps only keys starting with "WEBVIEW_"; each key is asserted non-null
                    // first.
                    for (Object obj2 : keySet) {
                        String str = (String) obj2;
                        NullChecks.checkNotNull(str);
                        if (TextSearchUtil.startsWith(str, "WEBVIEW_")) {
                            arrayList2.add(obj2);
                        }
                    }
                    Collection arrayList3 = new ArrayList(CollectionUtil.sizeOrDefault(arrayList2, 10));
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        // Bundle.getBundle gives null for a key whose value is not a Bundle, so
                        // the returned list can hold nulls.
                        arrayList3.add(bundle.getBundle((String) it2.next()));
                    }
                    return arrayList3;
                case 9:
                    List list3 = (List) obj;
                    NullChecks.checkParameter(list3, "it");
                    // Cases 9 and 10 are identical.
                    return CollectionUtil.toList(list3);
                case 10:
                    List list4 = (List) obj;
                    NullChecks.checkParameter(list4, "it");
                    return CollectionUtil.toList(list4);
                case 11:
                    Boolean wifiOnly = (Boolean) obj;
                    // Unboxing a null Boolean throws here, before any setting is stored.
                    boolean booleanValue = wifiOnly;
                    int fragmentMode = NewSettingsFragment.mode;
                    BrowserApp app = BrowserApp.app;
                    // The value is stored only when the app and its settings exist. The event
                    // below is still sent when they do not.
                    if (app != null) {
                        AppSettings appSettings = app.settings;
                        if (appSettings != null) {
                            // Each setting passes its own property entry with its delegate: 47
                            // here, 50, 1 and 15 in the cases below.
                            KProperty property = AppSettings.SETTING_PROPERTIES[47];
                            appSettings.downloadWifiOnly.setValue(appSettings, property, wifiOnly);
                        }
                    }
                    String str2 = booleanValue ? "settings_downloadwifionly_turn_on" : "settings_downloadwifionly_turn_off";
                    j0_2.t(null, str2);
                    return UnitResult.INSTANCE;
                case 12:
                    Boolean turbo = (Boolean) obj;
                    boolean booleanValue2 = turbo;
                    int fragmentMode2 = NewSettingsFragment.mode;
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
                    return UnitResult.INSTANCE;
                case 13:
                    ((Boolean) obj).getClass();
                    int fragmentMode3 = NewSettingsFragment.mode;
                    return UnitResult.INSTANCE;
                case 14:
                    Boolean bool = (Boolean) obj;
                    bool.getClass();
                    int fragmentMode4 = NewSettingsFragment.mode;
                    BrowserApp app3 = BrowserApp.app;
                    if (app3 != null) {
                        AppSettings appSettings3 = app3.settings;
                        if (appSettings3 != null) {
                            KProperty property3 = AppSettings.SETTING_PROPERTIES[1];
                            appSettings3.primaryToggle.setValue(appSettings3, property3, bool);
                        }
                    }
                    return UnitResult.INSTANCE;
                case 15:
                    Boolean bool2 = (Boolean) obj;
                    bool2.getClass();
                    int fragmentMode5 = NewSettingsFragment.mode;
                    BrowserApp app4 = BrowserApp.app;
                    if (app4 != null) {
                        AppSettings appSettings4 = app4.settings;
                        if (appSettings4 != null) {
                            KProperty property4 = AppSettings.SETTING_PROPERTIES[15];
                            appSettings4.secondaryToggle.setValue(appSettings4, property4, bool2);
                        }
                    }
                    return UnitResult.INSTANCE;
                case 16:
                    List list5 = (List) obj;
                    NullChecks.checkParameter(list5, "it");
                    // Returned as is, not copied.
                    return list5;
                case 17:
                    List list6 = (List) obj;
                    NullChecks.checkParameter(list6, "it");
                    Collection arrayList4 = new ArrayList();
                    for (Object obj3 : list6) {
                        // Keeps only DownloadEntryBase elements in their original order, in a new
                        // list.
                        if (obj3 instanceof DownloadEntryBase) {
                            arrayList4.add(obj3);
                        }
                    }
                    return (List) arrayList4;
                case 18:
                    DownloadEntry downloadEntry = (DownloadEntry) obj;
                    NullChecks.checkParameter(downloadEntry, "it");
                    return downloadEntry;
                case 19:
                    NullChecks.checkParameter((CorruptionException) obj, "ex");
                    // Corrupt session config data is replaced by the serializer's default value
                    // instead of failing.
                    return SessionConfigsSerializer.INSTANCE.getDefaultValue();
                case 20:
                    ValuePair pair3 = (ValuePair) obj;
                    File file3 = (File) pair3.first;
                    Object rawContent2 = pair3.second;
                    NullChecks.checkExpression(rawContent2, "component2(...)");
                    String content2 = (String) rawContent2;
                    Writer writer2 = new FileWriter(file3, false);
                    try {
                        writer2.write(content2);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableUtil.closeFinally(writer2, th);
                        }
                    }
                    CloseableUtil.closeFinally(writer2, (Throwable) null);
                    return UnitResult.INSTANCE;
                case 21:
                    ValuePair pair4 = (ValuePair) obj;
                    NullChecks.checkParameter(pair4, "<destruct>");
                    File file4 = (File) pair4.first;
                    return j0_2.l(file4, "file://");
                case 22:
                    ValuePair pair5 = (ValuePair) obj;
                    File file5 = (File) pair5.first;
                    Object rawContent3 = pair5.second;
                    NullChecks.checkExpression(rawContent3, "component2(...)");
                    String content3 = (String) rawContent3;
                    Writer writer3 = new FileWriter(file5, false);
                    try {
                        writer3.write(content3);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableUtil.closeFinally(writer3, th);
                        }
                    }
                    CloseableUtil.closeFinally(writer3, (Throwable) null);
                    return UnitResult.INSTANCE;
                case 23:
                    ValuePair pair6 = (ValuePair) obj;
                    NullChecks.checkParameter(pair6, "<destruct>");
                    File file6 = (File) pair6.first;
                    return j0_2.l(file6, "file://");
                default:
                    // Only the cast runs; a non-File argument throws ClassCastException.
                    File file7 = (File) obj;
                    int mode = ContextHolder.mode;
                    return UnitResult.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOException from FileWriter, propagates
            // unwrapped.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from the file writer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
