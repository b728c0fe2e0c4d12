/*
 * Bundles many small callback adapters into one class: each instance holds a delegate object and
 * an integer type, and each interface method casts the delegate to the class its branch expects
 * and forwards the call to it. The type is fixed at construction and picks the branch in the
 * methods that switch on it; methods without a switch ignore it. commitContent is reached from
 * ContentInputConnection, which wraps an input method's content item in ContentInfoHolder and
 * falls back to the wrapped connection when this class reports the content was not taken. The
 * other methods serve player, download, crash-reporting, task, reflection and drawing callbacks.
 */
package app.content;

import android.animation.Animator;
import android.content.ClipData;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.applovin.exoplayer2.c.i;
import com.applovin.exoplayer2.e.p_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.rtsp.RtpDataLoadable$EventListener;
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel$InterleavedBinaryDataListener;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import adblock.AdListLoader;
import callbacks.AdHost;
import repository.BookmarkEntry;
import app.browser.callback.SwitchCallback;
import app.download.model.CacheManager;
import drawing.CanvasDrawer;
import history.HistoryDao;
import m7.l_2;
import m7.u_2;
import polaris.downloader.IncognitoActivity;
import settings.AppSettings;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

public final class ContentDispatcher implements RequirementsWatcher.Listener, CacheWriter.ProgressListener, io.reactivex.functions.Action, com.applovin.exoplayer2.e.a_2.d_2, i.a_2, m_2.b_2.a_2, AnimatableView.Listener, ProgressiveMediaExtractor.Factory, Deferred.DeferredHandler, Continuation, ObjectConstructor, CanvasDrawer, RtpDataLoadable$EventListener {
    // Selects which of the bundled behaviours this instance performs on its delegate.
    public final int type;
    /**
     * Cast to a different class in each method and branch, so an instance only works for the
     * methods matching the delegate it was given.
     */
    public final Object delegate;

    /**
     * Nothing checks that type and delegate belong together; a mismatched pair only shows up later
     * as a ClassCastException in the method that casts.
     */
    public ContentDispatcher(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Hands an input method's content item to the delegate view through the receive-content path.
     * It returns true only when the view consumed all of it; false tells ContentInputConnection to
     * pass the item to the wrapped connection instead.
     */
    public boolean commitContent(AdHost adHost, int flags, Bundle bundle) {
        // Bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION. On API 25 or later the
        // URI permission is requested before the view sees the content, and the platform info
        // object is carried in the extras.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoAccess) adHost.owner).requestPermission();
            } catch (Exception unused) {
                // A failed permission request ends the commit here, so the wrapper's fallback gets
                // the item.
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoAccess) adHost.owner).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copied so that the caller's bundle is not changed by the added extra.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoAccess contentInfoAccess = (ContentInfoAccess) adHost.owner;
        // The clip holds exactly one item, the content URI, labelled with the item's own
        // description.
        ClipData clipData = new ClipData(((ContentInfoAccess) adHost.owner).getDescription(), new ClipData.Item(contentInfoAccess.getContentUri()));
        // The library builder picks the platform (API 31+) or the legacy form itself; source 2 on
        // either path.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfoAccess.getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat build = builder.build();
        // performReceiveContent returns the part that was not consumed, so null means the view
        // handled everything.
        return ViewCompat.performReceiveContent((View) this.delegate, build) == null;
    }

    // The handle's accessibility action; its private expand-or-collapse is reached through a click.
    public boolean isDragHandleVisible(View view) {
        return ((BottomSheetDragHandleView) this.delegate).performClick();
    }

    public void applyFocusable(boolean enabled) {
        // Type 10 sets the search bar's touch focusability; every other type goes to the end-icon
        // branch.
        switch (this.type) {
            case 10:
                ((SearchBar) this.delegate).setFocusableInTouchMode(enabled);
                return;
            default:
                com.google.android.material.textfield.i endIconDelegate = (com.google.android.material.textfield.i) this.delegate;
                TextView textView = endIconDelegate.h;
                // Only a text view with input type 0 (InputType.TYPE_NULL) is affected; in every
                // other case the call does nothing.
                if (textView != null && textView.getInputType() == 0) {
                    // View constants: 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES, so
                    // enabling hides the view from accessibility and disabling exposes it.
                    int importance = enabled ? 2 : 1;
                    endIconDelegate.d.setImportantForAccessibility(importance);
                    return;
                }
                return;
        }
    }

    @Override
    public Object construct() {
        // Type 20 calls a no-argument constructor; any other type allocates the class without
        // running a constructor, so its fields keep their default values.
        switch (this.type) {
            case 20:
                Constructor constructor = (Constructor) this.delegate;
                try {
                    // The null argument array means no arguments are passed.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped, so the attached cause is the
                    // actual failure rather than the reflection wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
                }
            default:
                Class cls = (Class) this.delegate;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Each call builds a new adapter over the same extractor factory; the player ID is not
        // used.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.delegate);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Type 14 hands a now-available native component to the deferred proxy; any other type
        // registers the delegate as the rollouts listener once the remote-config provider has
        // resolved.
        switch (this.type) {
            case 14:
                CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) this.delegate;
                crashlyticsNativeComponentDeferredProxy.getClass();
                Logger.getLogger().d("Crashlytics native component now available.");
                // provider.get() is only called here, after the deferred dependency has become
                // available.
                crashlyticsNativeComponentDeferredProxy.b.set((CrashlyticsNativeComponent) provider.get());
                return;
            default:
                ((FirebaseRemoteConfigInterop) provider.get()).registerRolloutsStateSubscriber("firebase", (CrashlyticsRemoteConfigListener) this.delegate);
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber");
                return;
        }
    }

    /**
     * Chains animations: when the animatable view finishes, the delegate animator starts.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public void onAnimationEnd() {
        ((Animator) this.delegate).start();
    }

    @Override // the display listener of the bundled ExoPlayer copy
    public void onDefaultDisplayChanged(Display display) {
        // Type 8 passes the display to a static helper taking the delegate; every other type
        // recomputes the two timing fields inline.
        switch (this.type) {
            case 8:
                m_2.a((m_2) this.delegate, display);
                return;
            default:
                // The served VideoFrameReleaseHelper keeps these fields private; the bundled copy's are open.
                m_2 videoFrameReleaseHelper = (m_2) this.delegate;
                videoFrameReleaseHelper.getClass();
                // Long.MIN_VALUE + 1 marks both values as unset when no display is available.
                long offset = -9223372036854775807L;
                if (display != null) {
                    // Frame duration in nanoseconds; at 60 Hz this is 1e9 / 60, truncated to
                    // 16,666,666.
                    long refreshRate = (long) (1.0E9d / ((double) display.getRefreshRate()));
                    videoFrameReleaseHelper.k = refreshRate;
                    // 80 percent of the frame duration: for 60 Hz, 16,666,666 * 80 / 100 =
                    // 13,333,332 ns. Multiplying before dividing keeps the integer result exact.
                    offset = (refreshRate * 80) / 100;
                } else {
                    Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                    videoFrameReleaseHelper.k = -9223372036854775807L;
                }
                videoFrameReleaseHelper.l = offset;
                return;
        }
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public void onProgress(long contentLength, long bytesDone, long newBytes) {
        // The served ProgressiveDownloader keeps its listener private: the delegate is that listener.
        Downloader.ProgressListener progressListener = (Downloader.ProgressListener) this.delegate;
        // A null listener turns progress reports into a no-op.
        if (progressListener != null) {
            // Percentage of bytes done; an unknown (-1) or zero length reports -1.0 instead of
            // dividing. Example: 250 of 1000 bytes gives 25.0.
            progressListener.onProgress(contentLength, bytesDone, (contentLength == -1 || contentLength == 0) ? -1.0f : (((float) bytesDone) * 100.0f) / ((float) contentLength));
        }
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int requirements) {
        int parallelDownloads = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
        // The manager's own handler is private: the manager takes the watcher's requirements, and
        // its own watcher reports changes of the state of requirements it already has.
        ((DownloadManager) this.delegate).setRequirements(requirementsWatcher.getRequirements());
    }

    @Override // com.google.android.exoplayer2.source.rtsp.RtpDataLoadable.EventListener
    public void onTransportReady(String transport, m7.c_2 dataChannel) {
        l_2 loader = (l_2) this.delegate;
        // The transport string is stored on the delegate first, whether or not a binary listener
        // follows.
        loader.c = transport;
        RtspMessageChannel$InterleavedBinaryDataListener binaryListener = dataChannel.c();
        com.google.android.exoplayer2.source.rtsp.f_2 period = loader.d;
        // The listener is registered under the data channel's local port, and the flag set, only
        // when the channel supplies one; the call after the branch runs in both cases.
        if (binaryListener != null) {
            com.google.android.exoplayer2.source.rtsp.c_2 client = period.f;
            int localPort = dataChannel.getLocalPort();
            u_2 channel = client.l;
            channel.e.put(localPort, binaryListener);
            period.x = true;
        }
        period.m();
    }

    @Override
    public void releaseOutputBuffer(i buffer) {
        // Type 6 releases through a static helper taking the delegate; any other type calls the
        // delegate's own method. Both cast the buffer, so a buffer of another class throws.
        switch (this.type) {
            case 6:
                com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.delegate, (k_2) buffer);
                return;
            default:
                ((com.applovin.exoplayer2.i.d_2) this.delegate).a((k_2) buffer);
                return;
        }
    }

    @Override
    public void run() throws IOException {
        // Types 3, 4 and 16 clear a whole table and close its database, type 25 applies the cookie
        // setting, and every other type loads the ad-host list from the assets.
        switch (this.type) {
            case 3:
                SQLiteDatabase bookmarkDatabase = ((BookmarkEntry) this.delegate).getDatabase();
                // A null where clause deletes every row; the handle is closed right afterwards and
                // not used again here.
                bookmarkDatabase.delete("bookmark", null, null);
                bookmarkDatabase.close();
                return;
            case 4:
                CacheManager cacheManager = (CacheManager) this.delegate;
                cacheManager.getClass();
                // The database comes from the manager's delegated property, the first entry of its
                // property array.
                SQLiteDatabase downloadDatabase = (SQLiteDatabase) cacheManager.databaseDelegate.getValue(cacheManager, CacheManager.delegatedProperties[0]);
                downloadDatabase.delete("download", null, null);
                downloadDatabase.close();
                return;
            case 16:
                SQLiteDatabase historyDatabase = ((HistoryDao) this.delegate).getDatabase();
                historyDatabase.delete("history", null, null);
                historyDatabase.close();
                return;
            case 25:
                int defaultFlag = IncognitoActivity.DEFAULT_FLAG;
                CookieManager instance = CookieManager.getInstance();
                AppSettings appSettings = ((IncognitoActivity) this.delegate).settings;
                // Without settings, the cookie policy is left as it is.
                if (appSettings != null) {
                    instance.setAcceptCookie(((Boolean) appSettings.cookieDelegate.getValue(appSettings, AppSettings.properties[9])).booleanValue());
                    return;
                }
                return;
            default:
                AdListLoader adListLoader = (AdListLoader) this.delegate;
                AssetManager assets = adListLoader.context.getAssets();
                // Opening throws IOException if the asset is missing, which run declares.
                InputStreamReader inputStreamReader = new InputStreamReader(assets.open("hosts.txt"));
                StringBuilder sb = new StringBuilder();
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList<String> arrayList = new ArrayList<>(1);
                try {
                    // The list handed to the callback is what gets added to hosts once the whole
                    // file has been read.
                    TextStreamsKt.forEachLine(inputStreamReader, new SwitchCallback(2, sb, arrayList));
                } catch (Throwable error) {
                    // closeFinally closes the reader while keeping the original error, recording
                    // any close failure as suppressed, and then the error is rethrown.
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(inputStreamReader, error);
                    }
                }
                // On success the reader is closed with no pending error.
                CloseableKt.closeFinally(inputStreamReader, null);
                // Hosts are added only after the whole file has been read, so a read failure adds
                // none of them.
                adListLoader.hosts.addAll(arrayList);
                // Measured from just before reading began, so the open call is not counted.
                String message = "Loaded ad list in: " + (System.currentTimeMillis() - currentTimeMillis) + " ms";
                adListLoader.logger.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        Task nextTask;
        boolean enqueued;
        // Type 18 turns a report-sending result into a Boolean, 19 releases a latch, 22 runs a
        // runnable and returns a completed task, and any other type forwards a successful result
        // to the delegate SuccessContinuation.
        switch (this.type) {
            case 18:
                ((SessionReportingCoordinator) this.delegate).getClass();
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
                    Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.getSessionId());
                    File reportFile = crashlyticsReportWithSessionId.getReportFile();
                    // The report counts as enqueued even when its file cannot be deleted; only the
                    // log level differs.
                    if (reportFile.delete()) {
                        Logger.getLogger().d("Deleted report file: " + reportFile.getPath());
                        enqueued = true;
                    } else {
                        Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.getPath());
                        enqueued = true;
                    }
                } else {
                    Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                }
                return Boolean.valueOf(enqueued);
            case 19:
                ExecutorService executorService = Utils.a;
                ((CountDownLatch) this.delegate).countDown();
                return null;
            case 22:
                ((Runnable) this.delegate).run();
                // An already completed task, so a continueWithTask chain proceeds at once.
                return Tasks.forResult(null);
            default:
                if (task.isSuccessful()) {
                    nextTask = ((SuccessContinuation) this.delegate).then(task.getResult());
                } else if (task.getException() != null) {
                    nextTask = Tasks.forException(task.getException());
                } else {
                    nextTask = Tasks.forCanceled();
                }
                return nextTask;
        }
    }

    @Override // the seek converter of the bundled ExoPlayer copy (the served one is protected)
    public long timeUsToTargetTime(long timeUs) {
        // Type 5 defers to the delegate; any other type converts the time into a FLAC sample
        // number from the stream's sample rate, so at 44,100 Hz, 1,000,000 µs maps to sample
        // 44,100.
        switch (this.type) {
            case 5:
                return ((p_2) this.delegate).a(timeUs);
            default:
                return ((FlacStreamMetadata) this.delegate).getSampleNumber(timeUs);
        }
    }

    // The clip operation of NavigationView / MaskableFrameLayout: their private super-draw is not
    // reachable from here, so the view is drawn through its public draw.
    @Override // drawing.CanvasDrawer
    public void run(Canvas canvas) {
        // Type 9 draws a navigation view; every other type draws a maskable frame layout.
        switch (this.type) {
            case 9:
                ((NavigationView) this.delegate).draw(canvas);
                return;
            default:
                ((MaskableFrameLayout) this.delegate).draw(canvas);
                return;
        }
    }
}
