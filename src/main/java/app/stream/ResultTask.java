/*
 * Acts as a Callable whose call switches on kind to one of fourteen jobs: decoding image bytes,
 * reading the allow-list, download and history tables, checking for an earlier crash, counting
 * bookmarks, fetching crash reporting settings over HTTP, restoring saved tabs from a parcel file,
 * removing an installation, wrapping a JavaScript reply proxy, reading config, passing the input
 * through, or writing icon files. Each branch casts input to the type it needs, so the input and
 * kind given to the constructor must match or a ClassCastException is thrown. Results come back as
 * plain Object, and some branches return null.
 */
package app.stream;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.internal.play_billing.j0_2;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import allowlist.AllowListDao;
import allowlist.AllowListEntry;
import app.download.model.CacheManager;
import app.tasks.Dispatcher;
import app.util2.AppUtils2;
import app.util2.FileUtils;
import app.util2.IconUtils;
import repository.BookmarkEntry;
import repository.BookmarkItem;
import bridge.JsReplyProxyWrapper;
import kotlin.jvm.internal.Intrinsics;
import download.store.DownloadWrapper;
import history.HistoryDao;
import c3.DownloadRequest;
import kotlin.io.CloseableKt;
import polaris.downloader.support.DrawableRes;
import settings.SettingsCall;
import settings.SettingsHttpCall;
import settings.SettingsRequest;
import tabs.ResultHolder;

/**
 * Runs one of several background jobs, selected by {@code kind}, on {@code input}.
 */
public final class ResultTask implements Callable {
    public final int kind;
    public final Object input;

    public ResultTask(Object input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        switch (this.kind) {
            case 0:
                Supplier<ListeningExecutorService> supplier = DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE;
                byte[] bytes = (byte[]) this.input;
                // decodeByteArray yields null for bytes it cannot decode, including an empty
                // array, and the check then throws IllegalArgumentException with the given
                // message.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Assertions.checkArgument(bitmap != null, "Could not decode image data");
                return bitmap;
            case 1:
                AllowListDao allowListDao = (AllowListDao) this.input;
                SQLiteDatabase allowListDb = (SQLiteDatabase) allowListDao.databaseDelegate.getValue(allowListDao, AllowListDao.delegatedProperties[0]);
                // Fetches every column of every row, newest created first; the loop reads columns
                // by position (1 as text, 2 as a long), so it depends on the table's column order.
                Cursor allowListCursor = allowListDb.query("allowList", null, null, null, null, null, "created DESC");
                Intrinsics.checkNotNullExpressionValue(allowListCursor, "query(...)");
                ArrayList allowList;
                try {
                    allowList = new ArrayList();
                    while (allowListCursor.moveToNext()) {
                        String string = allowListCursor.getString(1);
                        // A null in column 1 makes this check throw, which aborts the whole load
                        // after the cursor is closed below.
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        allowList.add(new AllowListEntry(string, allowListCursor.getLong(2)));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(allowListCursor, th);
                    }
                }
                CloseableKt.closeFinally(allowListCursor, null);
                return allowList;
            case 2:
                CacheManager cacheManager = (CacheManager) this.input;
                SQLiteDatabase downloadDb = (SQLiteDatabase) cacheManager.databaseDelegate.getValue(cacheManager, CacheManager.delegatedProperties[0]);
                // Rows come newest id first, each built by CacheManager.fromCursor at the cursor's
                // current position.
                Cursor downloadCursor = downloadDb.query("download", null, null, null, null, null, "id DESC");
                Intrinsics.checkNotNullExpressionValue(downloadCursor, "query(...)");
                ArrayList downloads;
                try {
                    downloads = new ArrayList();
                    while (downloadCursor.moveToNext()) {
                        downloads.add(CacheManager.fromCursor(downloadCursor));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(downloadCursor, th);
                    }
                }
                CloseableKt.closeFinally(downloadCursor, null);
                return downloads;
            case 3:
                HistoryDao historyDao = (HistoryDao) this.input;
                // Limited to the 100 most recent rows by time.
                Cursor historyCursor = historyDao.getDatabase().query("history", null, null, null, null, null, "time DESC", "100");
                Intrinsics.checkNotNullExpressionValue(historyCursor, "query(...)");
                ArrayList history;
                try {
                    history = new ArrayList();
                    while (historyCursor.moveToNext()) {
                        history.add(HistoryDao.fromCursor(historyCursor));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(historyCursor, th);
                    }
                }
                CloseableKt.closeFinally(historyCursor, null);
                return history;
            case 4:
                com.google.firebase.crashlytics.internal.common.b_2 controller = ((CrashlyticsCore) this.input).h;
                // getClass() serves as a null check, throwing NullPointerException if the field is
                // unset before any file access.
                controller.getClass();
                CrashlyticsWorkers.checkBackgroundThread();
                Dispatcher dispatcher = (Dispatcher) controller.c;
                // A marker file, named by dispatcher.primary inside the store in
                // dispatcher.secondary, counts once: it is deleted before true is returned, so a
                // later call falls through to the session check.
                if (((FileStore) dispatcher.secondary).getCommonFile((String) dispatcher.primary).exists()) {
                    Logger.getLogger().v("Found previous crash marker.");
                    ((FileStore) dispatcher.secondary).getCommonFile((String) dispatcher.primary).delete();
                    return Boolean.TRUE;
                }
                String sessionId = controller.f();
                // When f returns null the result is false; otherwise hasCrashDataForSession
                // decides for that session.
                if (sessionId != null) {
                    return Boolean.valueOf(controller.j.hasCrashDataForSession(sessionId));
                } else {
                    return Boolean.FALSE;
                }
            case 5:
                // Counts rows in the bookmark table and returns the count boxed as Long.
                return Long.valueOf(DatabaseUtils.queryNumEntries(((BookmarkEntry) ((BookmarkItem) this.input)).getDatabase(), "bookmark"));
            case 6:
                SettingsController settingsController = (SettingsController) ((DownloadWrapper) this.input).second;
                SettingsCall settingsCall = (SettingsCall) settingsController.f;
                SettingsRequest settingsRequest = settingsController.b;
                SettingsHttpCall httpCall = (SettingsHttpCall) settingsCall;
                String url = httpCall.url;
                Logger logger = httpCall.logger;
                CrashlyticsWorkers.checkBlockingThread();
                // Stays null if building, sending or reading the request throws IOException; that
                // error is only logged, so the caller sees null rather than an exception.
                Object settingsJson = null;
                try {
                    HashMap queryParams = SettingsHttpCall.buildQueryParams(settingsRequest);
                    HttpGetRequest request = httpCall.requestFactory.buildHttpGetRequest(url, queryParams).header("User-Agent", "Crashlytics Android SDK/" + CrashlyticsCore.getVersion()).header("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa");
                    // Request-specific headers are added after the fixed ones and before the
                    // request is executed.
                    SettingsHttpCall.applyHeaders(request, settingsRequest);
                    logger.d("Requesting settings from " + url);
                    logger.v("Settings query params were: " + queryParams);
                    settingsJson = httpCall.parseResponse(request.execute());
                } catch (IOException e) {
                    logger.e("Settings request failed.", e);
                }
                return settingsJson;
            case 7:
                Context context = ((ResultHolder) this.input).context;
                String name = FileUtils.NAME;
                // The file is deleted on every exit path below, success or failure, so saved tab
                // state can be restored at most once.
                File file = new File(context.getFilesDir(), "SAVED_TABS.parcel");
                FileInputStream fileInputStream = null;
                try {
                    try {
                        fileInputStream = new FileInputStream(file);
                        Parcel parcel = Parcel.obtain();
                        // The buffer length comes from the channel's current size; the data is
                        // read into it once and unmarshalled in full.
                        byte[] parcelData = new byte[(int) fileInputStream.getChannel().size()];
                        fileInputStream.read(parcelData, 0, parcelData.length);
                        parcel.unmarshall(parcelData, 0, parcelData.length);
                        // unmarshall leaves the position at the end of the data, so it is rewound
                        // before the bundle is read.
                        parcel.setDataPosition(0);
                        Bundle readBundle = parcel.readBundle(ClassLoader.getSystemClassLoader());
                        readBundle.putAll(readBundle);
                        parcel.recycle();
                        file.delete();
                        AppUtils2.closeQuietly(fileInputStream);
                        return readBundle;
                    } catch (FileNotFoundException e) {
                        Log.e("FileUtils", "Unable to read bundle from storage");
                        file.delete();
                        AppUtils2.closeQuietly(fileInputStream);
                        return null;
                    } catch (IOException | OverlappingFileLockException e) {
                        Log.e("FileUtils", "Unable to read bundle from storage", e);
                        file.delete();
                        AppUtils2.closeQuietly(fileInputStream);
                        return null;
                    }
                } catch (Throwable th) {
                    file.delete();
                    AppUtils2.closeQuietly(fileInputStream);
                    throw th;
                }
            case 8:
                Object lock = FirebaseInstallations.m;
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.input;
                firebaseInstallations.j(null);
                PersistedInstallationEntry entry = firebaseInstallations.d();
                // Only a registered entry triggers the remote delete, using the API key and
                // project id from the options with the entry's id and refresh token; if that call
                // throws, the local entry below is not rewritten.
                if (entry.isRegistered()) {
                    firebaseInstallations.b.deleteFirebaseInstallation(firebaseInstallations.a.getOptions().getApiKey(), entry.getFirebaseInstallationId(), firebaseInstallations.a.getOptions().getProjectId(), entry.getRefreshToken());
                }
                // The stored entry is replaced by a copy without a generated id, and null is
                // returned.
                firebaseInstallations.e(entry.withNoGeneratedFid());
                return null;
            case 9:
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) this.input;
                // Each call builds a new wrapper around the given proxy.
                return new JsReplyProxyWrapper(jsReplyProxyBoundaryInterface);
            case 10:
                // Looks up the config for the firebase namespace.
                return ((RemoteConfigComponent) this.input).get("firebase");
            case 11:
                // Passes the input through unchanged.
                return this.input;
            case 12:
                // Delegates to the storage client's read; its exceptions propagate out of call.
                return ((ConfigStorageClient) this.input).read();
            default:
                // Writes the themed folder icon, then the default site icon, before building
                // the returned path (the bookmark page factory).
                DownloadRequest iconCache = (DownloadRequest) this.input;
                // Any kind above 12 lands here, so input must be a DownloadRequest.
                Bitmap themedBitmap = IconUtils.tintToBitmap((Application) iconCache.application, DrawableRes.ic_folder, false);
                // A null bitmap fails this check before any file is written.
                Intrinsics.checkNotNullExpressionValue(themedBitmap, "tintToBitmap(...)");
                DownloadRequest.writeBitmap(themedBitmap, (File) iconCache.folderIcon);
                DownloadRequest.writeBitmap(iconCache.favicons.defaultIcon(null), (File) iconCache.defaultIcon);
                return j0_2.l(iconCache.pageFileFor(null), "file://");
        }
    }
}
