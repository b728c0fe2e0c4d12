/*
 * Runs one of eleven unrelated jobs when called. The bytesTransferred number given at construction
 * picks the job, and onInitialized and listener are two inputs that each job casts to the types it
 * needs. The jobs include loading a bitmap, searching the history table and the download entries,
 * fetching search suggestions over HTTP, building bookmark sources and passing settings into
 * remote config. Nothing is kept between calls beyond the three final fields. Any throwable a job
 * raises, checked exceptions included, leaves call() unchanged through rethrow.
 */
package app.stream;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import text.StringUtil;
import kotlin.jvm.internal.Intrinsics;
import history.HistoryDao;
import kotlin.io.CloseableKt;
import debug.DebuggerState;
import entries.DownloadEntry;
import kotlin.text.StringsKt;
import app.dispatch.FileDataSource;
import results.ResultHolder;
import search.suggest.BaseSuggestProvider;
import kotlin.collections.CollectionsKt;
import app.network.cache.CacheControlHolder;
import repository.BookmarkItem;
import repository.BookmarkEntry;
import bookmarks.BookmarkRequest;
import io.reactivex.Single;
import sources.ConstantSource;
import app.bookmarks2.BookmarkHost;
import app.bookmarks2.BookmarkListFragment;
import app.dispatch.ContextHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    /**
     * Values 0 to 9 each have their own case; every other value runs the getDir job.
     */
    public final int bytesTransferred;
    /**
     * Typed only as Object, so a wrong type for the chosen job fails with ClassCastException at
     * the cast inside call().
     */
    public final Object listener;
    public final Object onInitialized;

    public CallableTask(int bytesTransferred, Object onInitialized, Object listener) {
        this.bytesTransferred = bytesTransferred;
        this.onInitialized = onInitialized;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            switch (this.bytesTransferred) {
                case 0:
                    // The future's get() blocks the calling thread until the load ends; a failed
                    // load comes out of get() as an exception and leaves through the catch at the
                    // end of call().
                    DataSourceBitmapLoader dataSourceBitmapLoader = (DataSourceBitmapLoader) this.onInitialized;
                    Uri uri = (Uri) this.listener;
                    // The loader's data source factory is private in the library; its public load
                    // reads the whole resource and decodes it the same way (undecodable bytes throw
                    // IllegalArgumentException).
                    return dataSourceBitmapLoader.loadBitmap(uri).get();
                case 1:
                    String searchText = (String) this.onInitialized;
                    HistoryDao historyDao = (HistoryDao) this.listener;
                    // Wraps the text in % on both sides, so "news" becomes "%news%" and matches
                    // anywhere in the title or URL; any % or _ already in the text also act as
                    // LIKE wildcards.
                    String pattern = StringUtil.append(new StringBuilder("%"), searchText, "%");
                    // Returns at most five rows, newest first by the time column; the null column
                    // list selects every column for fromCursor to read.
                    Cursor cursor = historyDao.getDatabase().query("history", null, "title LIKE ? OR url LIKE ?", new String[]{pattern, pattern}, null, null, "time DESC", "5");
                    Intrinsics.checkNotNullExpressionValue(cursor, "query(...)");
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            arrayList.add(HistoryDao.fromCursor(cursor));
                        }
                    } catch (Throwable failure) {
                        try {
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(cursor, failure);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                    return arrayList;
                case 2:
                    DebuggerState debuggerState = (DebuggerState) this.onInitialized;
                    ArrayList matches = new ArrayList();
                    // Scans the entries in list order and stops after five matches, so later
                    // matches are dropped. The title is lowercased with the default locale but
                    // compared to the filter as given, case-sensitively, and the URL test is a
                    // case-sensitive prefix test. Example: filter "doc" matches title "Docs" and a
                    // URL beginning "doc", but not a URL with "doc" only further in; filter "Doc"
                    // never matches through the title.
                    int entryCount = debuggerState.entries.size();
                    int found = 0;
                    for (int index = 0; index < entryCount && found < 5; index++) {
                        String title = ((DownloadEntry) debuggerState.entries.get(index)).title;
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String lowerCase = title.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        String filter = (String) this.listener;
                        if (StringsKt.contains(lowerCase, filter, false) || StringsKt.startsWith(((DownloadEntry) debuggerState.entries.get(index)).url, filter, false)) {
                            matches.add(debuggerState.entries.get(index));
                            found++;
                        }
                    }
                    return matches;
                case 3:
                    String path = (String) this.onInitialized;
                    // A null path falls back to the holder's defaultValue, returned as is.
                    if (path != null) {
                        return new FileDataSource(path);
                    }
                    return ((ResultHolder) this.listener).defaultValue;
                case 4:
                    String suggestQuery = (String) this.onInitialized;
                    BaseSuggestProvider baseSuggestProvider = (BaseSuggestProvider) this.listener;
                    List list = CollectionsKt.emptyList();
                    String encodedQuery;
                    // An unsupported encoding name gives the empty list and sends no request; the
                    // logger's getClass() calls only throw NullPointerException when the logger is
                    // null, and log nothing.
                    try {
                        encodedQuery = URLEncoder.encode(suggestQuery, baseSuggestProvider.encoding);
                    } catch (UnsupportedEncodingException unused) {
                        baseSuggestProvider.logger.getClass();
                        return list;
                    }
                    Intrinsics.checkNotNull(encodedQuery);
                    // The URL is built from the encoded query and the current language value.
                    HttpUrl url = baseSuggestProvider.buildUrl(encodedQuery, (String) BaseSuggestProvider.language.getValue());
                    CacheControlHolder cacheControlHolder = baseSuggestProvider.cacheHolder;
                    cacheControlHolder.getClass();
                    String encoding = baseSuggestProvider.encoding;
                    Intrinsics.checkNotNullParameter(encoding, "encoding");
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.addHeader("Accept-Charset", encoding);
                    // An empty cache-control string removes the header; otherwise the value
                    // replaces any earlier Cache-Control header.
                    String value = cacheControlHolder.cacheControl.toString();
                    if (value.isEmpty()) {
                        requestBuilder.removeHeader("Cache-Control");
                    } else {
                        requestBuilder.header("Cache-Control", value);
                    }
                    Request request = requestBuilder.build();
                    Response httpResponse;
                    try {
                        OkHttpClient httpClient = baseSuggestProvider.client;
                        httpClient.getClass();
                        // Runs the request synchronously on the calling thread; an IOException
                        // becomes a null response, which leads to the empty list.
                        httpResponse = httpClient.newCall(request).execute();
                    } catch (IOException unused2) {
                        baseSuggestProvider.logger.getClass();
                        httpResponse = null;
                    }
                    // A missing response or a missing body also ends in the empty list.
                    if (httpResponse != null) {
                        ResponseBody httpResponseBody = httpResponse.body();
                        if (httpResponseBody != null) {
                            Throwable parseFailure;
                            parse:
                            {
                                ArrayList combined;
                                try {
                                    ArrayList parsed = baseSuggestProvider.parseResults(httpResponseBody);
                                    Intrinsics.checkNotNullParameter(parsed, "<this>");
                                    Collection collection;
                                    // Keeps at most the first five parsed results: eight results
                                    // give the first five, and three give a copy of all three.
                                    // Adding the empty list first leaves combined equal to that
                                    // selection.
                                    if (5 < parsed.size()) {
                                        ArrayList firstResults = new ArrayList(5);
                                        Iterator it = parsed.iterator();
                                        int taken = 0;
                                        while (it.hasNext()) {
                                            firstResults.add(it.next());
                                            if (++taken == 5) {
                                                break;
                                            }
                                        }
                                        int takenCount = firstResults.size();
                                        if (takenCount != 0) {
                                            if (takenCount != 1) {
                                                collection = firstResults;
                                            } else {
                                                collection = CollectionsKt.listOf(firstResults.get(0));
                                            }
                                        } else {
                                            collection = CollectionsKt.emptyList();
                                        }
                                    } else {
                                        collection = CollectionsKt.toList(parsed);
                                    }
                                    List emptyList = CollectionsKt.emptyList();
                                    combined = new ArrayList(collection.size());
                                    combined.addAll(emptyList);
                                    combined.addAll(collection);
                                } catch (Throwable failure) {
                                    try {
                                        throw failure;
                                    } catch (Throwable rethrown) {
                                        try {
                                            CloseableKt.closeFinally(httpResponseBody, failure);
                                            throw rethrown;
                                        } catch (Throwable closeFailure) {
                                            parseFailure = closeFailure;
                                            break parse;
                                        }
                                    }
                                }
                                // After a successful parse the body is closed; if only the closing
                                // fails, the error is logged and the parsed results are still
                                // returned.
                                try {
                                    CloseableKt.closeFinally(httpResponseBody, null);
                                    return combined;
                                } catch (Throwable closeFailure) {
                                    parseFailure = closeFailure;
                                    list = combined;
                                }
                            }
                            Log.e("Closeable", "Unable to parse results", parseFailure);
                        }
                    }
                    return list;
                case 5:
                    // A non-null string gives a ConstantSource over an empty list, built with the
                    // value 3, instead of reading bookmarks.
                    if (((String) this.onInitialized) != null) {
                        List empty = CollectionsKt.emptyList();
                        return new ConstantSource(empty, 3);
                    }
                    BookmarkHost bookmarkHost = (BookmarkHost) this.listener;
                    BookmarkItem bookmarkItem = bookmarkHost.bookmarkModel;
                    if (bookmarkItem != null) {
                        // Single.fromCallable defers the BookmarkRequest until the Single is
                        // subscribed, so no bookmarks are read during this call.
                        return Single.fromCallable(new BookmarkRequest((BookmarkEntry) bookmarkItem, 1));
                    }
                    // An unset bookmarkModel throws UninitializedPropertyAccessException here; the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bookmarkModel");
                    throw null;
                case 6:
                    if (((String) this.onInitialized) != null) {
                        List empty = CollectionsKt.emptyList();
                        return new ConstantSource(empty, 3);
                    }
                    // Same as the previous job, except that the model comes through
                    // getBookmarkModel instead of a direct field read with its own unset check.
                    BookmarkListFragment bookmarkListFragment = (BookmarkListFragment) this.listener;
                    return Single.fromCallable(new BookmarkRequest((BookmarkEntry) bookmarkListFragment.getBookmarkModel(), 1));
                case 7:
                    FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.onInitialized;
                    firebaseRemoteConfig.getClass();
                    // Takes the map held in a and hands it to setCustomSignals on i; the job
                    // returns null because it has no result.
                    HashMap customSignals = ((CustomSignals) this.listener).a;
                    firebaseRemoteConfig.i.setCustomSignals(customSignals);
                    return null;
                // Hands the settings object to setConfigSettings on i and returns null.
                case 8:
                    ((FirebaseRemoteConfig) this.onInitialized).i.setConfigSettings((FirebaseRemoteConfigSettings) this.listener);
                    return null;
                case 9:
                    return ((ConfigCacheClient) this.onInitialized).b.write((ConfigContainer) this.listener);
                default:
                    // Context.getDir with mode 0, which is MODE_PRIVATE, gets the named app
                    // directory and creates it when it is absent.
                    return ((ContextHolder) this.onInitialized).activity.getDir((String) this.listener, 0);
            }
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw never runs; it only lets call() end without a
            // return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
