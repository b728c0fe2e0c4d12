/*
 * Bundles many small, unrelated behaviours into one class, and an int kind fixed at construction
 * decides which one an instance serves. The constructors decide what the untyped primary and
 * secondary fields hold, and each method casts them to the types its kind expects. A method called
 * on an instance of another kind fails on a cast or on a null field. Some groups of methods share
 * state through those two fields: a grouped linked map (putEntry, acquireEntry, evictEldest),
 * holder-info bookkeeping (setPendingTransition, clearPending, removeCallbackFlag, removeView),
 * reference-counted locks, a key-to-hash cache, and DRM provisioning callbacks. Other methods are
 * adapters for Room queries, Rx and Tasks callbacks, location calls, billing logging and fragment
 * lifecycle forwarding.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import android.animation.Animator;
import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.appcompat.app.j0_2;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.appcompat.app.y_2;
import androidx.emoji2.text.a0_2;
import androidx.emoji2.text.c0_2;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.z_2;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.j2_2;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;


import pool.LinkedEntry;
import pool.PoolKey;

import com.android.billingclient.api.s_2;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.internal.util.client.zze;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zzbl;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.Settings;

import locks.LockPool;


import location.GeofenceCallbacks;
import location.SleepSegmentCallbacks;

import factories.ObjectFactory;

import app.misc.ExecutorConfig;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import androidx.core.util.Pools;

import processors.Factory;
import processors.Source;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import events.DownloadEvent;
import polaris.downloader.download.MultiCallback;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import signal.SpanProcessor;

import encoding.HexDigits;

import collection.SparseList;
import collection.Tombstone;
import collection.ArrayMap;


/**
 * Each interface callback reads primary and secondary under the assumption that the instance was
 * built for the matching kind. Nothing checks kind before casting, except then() and toString().
 */
public final class Dispatcher implements
    CompletableObserver,
    ActionMode.Callback,
    r_2,
    SpanProcessor,
    s_2,
    zze,
    zzapl,
    com.google.android.exoplayer2.drm.b_2.ProvisioningManager,
    RemoteCall,
    OnTokenCanceledListener, SuccessContinuation {

    /**
     * Untyped slot whose content depends on kind, for example a Room database, the list anchor of
     * the grouped map, or a wrapped delegate callback. Most methods cast it without checking for
     * null.
     */
    public Object primary;
    /**
     * Second untyped slot, also set by kind. For kind 22 it doubles as a flag: null means no
     * provisioning is running, and non-null is the session doing it.
     */
    public Object secondary;
    /**
     * Selects the behaviour set. then(), accept(), toString() and the constructors branch on it,
     * and the other methods trust the caller to use the right kind.
     */
    public final int kind;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile Dispatcher instance;

    /**
     * Takes secondary before primary, which is the reverse of the four-argument constructor, so
     * callers must pass the arguments in this order.
     */
    public Dispatcher(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The direct flag is not read; only the argument order differs from the three-argument
     * constructor.
     */
    public Dispatcher(int kind, Object primary, Object secondary, boolean direct) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The flag is not read, and both slots stay null until the caller fills them, as getInstance
     * does with primary.
     */
    public Dispatcher(int kind, boolean singleton) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object input) {
        // Kind 27 handles app settings. Every other kind treats input as a Boolean deciding
        // whether cached crash reports are sent or deleted.
        int i = this.kind;
        if (i == 27) {
            Settings settings = (Settings) input;
            // A null settings object does not fail the chain: the warning is logged and the
            // returned task completes with null.
            if (settings == null) {
                Logger.getLogger()
                    .w("Received null app settings, cannot send reports at crash time.");
                return Tasks.forResult(null);
            }
            crash.ReportTask reportType = (crash.ReportTask) this.secondary;
            Task appSettingsTask = com.google.firebase.crashlytics.internal.common.b_2.a(
                reportType.controller
            );
            com.google.firebase.crashlytics.internal.common.b_2 crashController = reportType.controller;
            // whenAll completes only after both the task from b_2.a and the report-sending task
            // finish. The string in primary is passed only for on-demand report tasks, otherwise
            // null.
            return Tasks.whenAll(appSettingsTask, crashController.m.sendReports(
                crashController.e.common,
                reportType.onDemand ? (String) this.primary : null
            ));
        }
        // input must be non-null here, because the if below unboxes it.
        Boolean shouldSend = (Boolean) input;
        com.google.firebase.crashlytics.internal.common.b_2 crashController = (com.google.firebase.crashlytics.internal.common.b_2) this.secondary;
        if (shouldSend) {
            Logger.getLogger().d("Sending cached crash reports...");
            boolean dataCollectionToken = shouldSend;
            // Permission is granted before the primary task's success chain is attached, so the
            // continuation runs with collection already allowed.
            crashController.b.grantDataCollectionPermission(dataCollectionToken);
            return ((Task) this.primary).onSuccessTask(
                crashController.e.common,
                new callbacks.AdHost(this, 13)
            );
        }
        Logger.getLogger().v("Deleting cached crash reports...");
        crash.ReportFileFilter crashFileFilter =
            com.google.firebase.crashlytics.internal.common.b_2.t;
        // Deletes every common file matching the controller's filter. A failed delete is not
        // checked, and the loop continues.
        for (File file : crashController.g.getCommonFiles(crashFileFilter)) {
            file.delete();
        }
        crashController.m.removeAllReports();
        // trySetResult rather than setResult, so completing an already finished source does not
        // throw.
        crashController.r.trySetResult(null);
        return Tasks.forResult(null);
    }

    public void setPendingTransition(ViewHolder holder, ItemHolderInfo animation) {
        // Kind 9: primary maps each ViewHolder to its j2_2 info record, created on first use.
        ArrayMap infoMap = (ArrayMap) this.primary;
        j2_2 info = (j2_2) infoMap.get(holder);
        if (info == null) {
            info = j2_2.a();
            infoMap.put(holder, info);
        }
        info.c = animation;
        // Sets bit 8 and stores the info in c. removeCallbackFlag with flag 8 later clears the bit
        // and returns that same c.
        info.a |= 8;
    }

    public void logBillingEvent(zzga event) {
        // A null event is ignored. Any failure while building or logging is caught and only logged
        // as a warning, so billing code never sees an exception from here.
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            // Kind 16: primary holds the client info attached to every logged record, and
            // secondary holds the ExecutorConfig built by the Context constructor.
            builder.zzn((zzgu) this.primary);
            builder.zzl(event);
            ExecutorConfig eventLogger = (ExecutorConfig) this.secondary;
            eventLogger.log((zzhe) builder.zzf());
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // androidx.emoji2.text.r_2
    public boolean f(
        CharSequence text,
        int textStart,
        int textEnd,
        z_2 options
    ) {
        // When bit 4 of options.c is set, no span is added but true is still returned.
        if ((options.c & 4) > 0) {
            return true;
        }
        // The spannable result is created lazily on the first call and reused afterwards, so later
        // calls add spans to the same object. Non-Spannable text is wrapped in a SpannableString
        // first.
        if (((c0_2) this.primary) == null) {
            this.primary = new c0_2(text instanceof Spannable
                    ? (Spannable) text
                    : new SpannableString(text));
        }
        ((ObjectFactory) this.secondary)
                .getClass();
        // The getClass call on secondary only throws NullPointerException when secondary is null;
        // its value is not used.
        a0_2 span = new a0_2(
                options);
        c0_2 spannable = (c0_2) this.primary;
        // Covers textStart up to textEnd. getResult later hands back this accumulated object.
        spannable.setSpan(span, textStart, textEnd, 33);
        return true;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object api, Object completer) throws RemoteException {
        // Each case passes the TaskCompletionSource into a callback object, so the location
        // service completes the task from that callback rather than here.
        switch (this.kind) {
            case 23: {
                zzaz locationService = (zzaz) api;
                TaskCompletionSource<Void> taskSource = (TaskCompletionSource) completer;
                GeofenceCallbacks callback = new GeofenceCallbacks(taskSource);
                // Kind 23: primary is the GeofencingRequest and secondary the PendingIntent.
                locationService.zzv(
                    (GeofencingRequest) this.primary,
                    (PendingIntent) this.secondary,
                    callback
                );
                return;
            }
            case 24: {
                zzaz locationClient = (zzaz) api;
                TaskCompletionSource<Void> taskSource = (TaskCompletionSource) completer;
                SleepSegmentCallbacks callback = new SleepSegmentCallbacks(taskSource);
                // Kind 24 goes through the service from getService(), with the PendingIntent in
                // primary and the request in secondary, which is the reverse of kind 23.
                zzam locationService = (zzam) locationClient.getService();
                locationService.zzv(
                    (PendingIntent) this.primary,
                    (SleepSegmentRequest) this.secondary,
                    callback
                );
                return;
            }
            default: {
                // Every kind other than 23 and 24 is treated as an activity transition request,
                // with the request in primary and the PendingIntent in secondary.
                zzaz locationService = (zzaz) api;
                TaskCompletionSource<Void> taskSource = (TaskCompletionSource) completer;
                location.ActivityTransitionCallbacks callback = new location.ActivityTransitionCallbacks(
                    taskSource);
                locationService.zzr(
                    (ActivityTransitionRequest) this.primary,
                    (PendingIntent) this.secondary,
                    callback
                );
                return;
            }
        }
    }

    public void logBillingError(zzge error) {
        // Same as logBillingEvent, but attaches an error through zzm instead of an event through
        // zzl.
        if (error == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.primary);
            builder.zzm(error);
            ExecutorConfig eventLogger = (ExecutorConfig) this.secondary;
            eventLogger.log((zzhe) builder.zzf());
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // io.reactivex.CompletableObserver
    public void onSubscribe(Disposable observer) {
        // primary is the downstream SingleObserver, so the upstream Disposable reaches it
        // unchanged and it can cancel the upstream.
        SingleObserver delegate = (SingleObserver) this.primary;
        delegate.onSubscribe(observer);
    }

    @Override // com.google.android.gms.tasks.OnTokenCanceledListener
    public void onCanceled() {
        // Cancelling the token stops updates for the callback in secondary on the client in
        // primary.
        FusedLocationProviderClient locationClient = (FusedLocationProviderClient) this.primary;
        LocationCallback callback = (LocationCallback) this.secondary;
        locationClient.removeLocationUpdates(callback);
    }

    @Override // com.google.android.gms.ads.internal.util.client.zze
    public zzt zza(String token) {
        // Returns zzt.SUCCESS whatever loadTask does, unless start() throws.
        zzf provider = (zzf) this.primary;
        Context androidContext = (Context) this.secondary;
        loaders.LoadTask loadTask = new loaders.LoadTask(provider, androidContext, token);
        loadTask.start();
        return zzt.SUCCESS;
    }

    @Override // io.reactivex.CompletableObserver
    public void onComplete() {
        // Turns a completed Completable into a single value. The callable held by the parent
        // supplies it, and exactly one of onSuccess or onError follows.
        operators.ChainOperator parent = (operators.ChainOperator) this.secondary;
        SingleObserver observer = (SingleObserver) this.primary;
        Object result;
        Callable callable = (Callable) parent.callable;
        if (callable != null) {
            try {
                result = callable.call();
            } catch (Throwable th) {
                // throwIfFatal rethrows fatal JVM errors such as VirtualMachineError. Only the
                // others reach onError.
                Exceptions.throwIfFatal(th);
                observer.onError(th);
                return;
            }
        } else {
            // A missing callable leaves result null, so the observer gets the NullPointerException
            // below instead of a success.
            parent.getClass();
            result = null;
        }
        // Single observers may not receive null, so a null from the callable becomes an error.
        if (result == null) {
            observer.onError(
                new NullPointerException("The value supplied is null")
            );
        } else {
            observer.onSuccess(result);
        }
    }

    @Override // io.reactivex.CompletableObserver
    public void onError(Throwable error) {
        ((SingleObserver) this.primary).onError(error);
    }

    @Override // com.google.android.gms.internal.ads.zzapl
    public void zza(zzapq error) {
        // Kind 19: primary is the URL that failed and secondary the bridge that is notified.
        String failedUrl = (String) this.primary;
        com.google.android.gms.ads.internal.util.m_2 bridge =
            (com.google.android.gms.ads.internal.util.m_2) this.secondary;
        String reason = error.toString();
        // The StringBuilder capacity is the 20 characters of the prefix plus 1 for the newline.
        // For example, a 25-character URL and a 30-character reason give 25 + 21 + 30 = 76.
        // String.valueOf turns a null URL into "null", which is 4 characters.
        int urlLength = String.valueOf(failedUrl).length();
        int errorLength = String.valueOf(reason).length();
        String message = com.google.android.gms.internal.play_billing.j0_2.r(
            new StringBuilder(urlLength + 21 + errorLength),
            "Failed to load URL: ", failedUrl, "\n", reason);
        int i = com.google.android.gms.ads.internal.util.zze.zza;
        zzo.zzi(message);
        // After the message is passed to zzo.zzi, the bridge is called with null.
        bridge.zzc(null);
    }

    @Override // com.google.android.exoplayer2.drm.DefaultDrmSession.ProvisioningManager
    public void provisionRequired(
        com.google.android.exoplayer2.drm.b_2 caller
    ) {
        // Kind 22: every session asking for provisioning is queued in primary, even while another
        // provisioning is running.
        HashSet<com.google.android.exoplayer2.drm.b_2> sessions =
            (HashSet) this.primary;
        sessions.add(caller);
        // Only one provisioning runs at a time. Later callers wait in the set until
        // onProvisionCompleted or onProvisionError reaches them.
        if (((com.google.android.exoplayer2.drm.b_2) this.secondary) != null) {
            return;
        }
        this.secondary = caller;
        // The request is kept on the caller in y and also sent in the message, so the session
        // keeps hold of what it asked for.
        caller.y = caller.b.getProvisionRequest();
        Handler mediaDrmHandler = (com.google.android.exoplayer2.drm.a_2) Util.castNonNull(
            caller.s
        );
        Object request = Assertions.checkNotNull(caller.y);
        mediaDrmHandler.getClass();
        // Posts message 0 to the caller's handler in s. The event carries a fresh load id, true,
        // the current elapsedRealtime and the request.
        mediaDrmHandler.obtainMessage(
            0,
            new loading.LoadEvent(
                LoadEventInfo.getNewId(),
                true,
                SystemClock.elapsedRealtime(),
                request
            )
        ).sendToTarget();
    }

    public Dispatcher(RoomDatabase db, int kind) {
        // primary keeps the database for the query and insert methods, and secondary gets an
        // Inserter whose second argument depends on kind.
        this.kind = kind;
        this.primary = db;
        switch (kind) {
            // Kinds 12, 13 and 14 map to Inserter arguments 1, 3 and 6. Any other kind uses 0.
            case 12:
                this.secondary = new records.Inserter(db, 1);
                return;
            case 13:
                this.secondary = new records.Inserter(db, 3);
                return;
            case 14:
                this.secondary = new records.Inserter(db, 6);
                return;
            default:
                this.secondary = new records.Inserter(db, 0);
                return;
        }
    }

    /**
     * Kind 9 backs the holder-info methods and removeView. Kind 15 backs putEntry, acquireEntry,
     * evictEldest and toString, with primary as the list anchor. Kind 20 backs releaseLock. Kind
     * 21 supplies the LruCache read by getCachedKey. Kind 22 backs the provisioning callbacks, where a
     * null secondary means no provisioning is in progress.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                // Holder infos keyed by ViewHolder, plus a SparseList that removeView searches by
                // identity.
                this.primary = new ArrayMap();
                this.secondary = new SparseList();
                return;
            case 15:
                // The anchor with a null key starts an empty circular list. New entries are
                // spliced in next to it, and walks stop when they reach it again.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                return;
            case 20:
                // secondary maps each safe key to its LockEntry, and primary is the pool that
                // releaseLock returns entries to once no thread is interested.
                this.secondary = new HashMap();
                this.primary = new LockPool(13);
                return;
            case 21:
                this.primary = new LruCache(1000L);
                // The thread-safe pool supplies the digest holders that computeHash borrows and
                // returns.
                this.secondary = FactoryPools.threadSafe(10, new ObjectFactory(27));
                return;
            case 22:
                // secondary stays null here, which provisionRequired reads as no provisioning
                // running.
                this.primary = new HashSet();
                return;
            default:
                // Two count arrays; clearCounts empties only primary.
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
        }
    }

    public Dispatcher(IBinder binder, Bundle serviceParams) {
        this.kind = 2;
        // Kind 2: sendMessage delivers Messages through this Messenger. The Bundle in secondary is
        // not read by the methods here.
        this.primary = new Messenger(binder);
        this.secondary = serviceParams;
    }

    public Dispatcher(Animator animator) {
        // The Animator goes into secondary and primary stays null.
        this.kind = 6;
        this.primary = null;
        this.secondary = animator;
    }

    public Dispatcher(Animation animation) {
        // The Animation goes into primary and secondary stays null, so exactly one slot is filled
        // for kind 6.
        this.kind = 6;
        this.primary = animation;
        this.secondary = null;
    }

    public Dispatcher(Context context, zzgu clientInfo) {
        this.kind = 16;
        ExecutorConfig config = new ExecutorConfig();
        try {
            // If transport setup throws anything, disabled is set and the config is still stored
            // in secondary, so the log calls still have a target.
            TransportRuntime.initialize(context);
            config.transport = TransportRuntime.getInstance()
                    .newFactory(CCTDestination.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", zzhe.class, Encoding.of("proto"), new ObjectFactory(23));
        } catch (Throwable th) {
            config.disabled = true;
        }
        this.secondary = config;
        this.primary = clientInfo;
    }

    public void putEntry(PoolKey key, Object value) {
        // Kind 15: secondary maps each key to its entry. A new entry is linked just before the
        // anchor, which is the eldest end that evictEldest walks from.
        LinkedEntry entry = (LinkedEntry) ((HashMap) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // Self-links first so the node is consistent, then splices it between the anchor's old
            // prev and the anchor.
            entry.next = entry;
            entry.prev = entry;
            LinkedEntry anchor = (LinkedEntry) this.primary;
            entry.prev = anchor.prev;
            entry.next = anchor;
            anchor.prev = entry;
            entry.prev.next = entry;
            ((HashMap) this.secondary).put(key, entry);
        } else {
            // The key is only used for lookup when an entry already exists, so it is passed to
            // offer and the stored entry's key is kept.
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        // Values pile up per key. acquireEntry and evictEldest take from the end of this list, so
        // the newest value added is the first one out.
        entry.values.add(value);
    }

    public void releaseLock(String safeKey) {
        diskcache.LockEntry lock;
        // The map and count changes happen under this instance's monitor. The unlock at the end
        // runs outside it, so the monitor is not held while unlocking.
        synchronized (this) {
            HashMap locks = (HashMap) this.secondary;
            Object lockObj = locks.get(safeKey);
            // A safe key with no entry fails here with "Argument must not be null".
            Preconditions.checkNotNull(
                lockObj,
                "Argument must not be null"
            );
            lock = (diskcache.LockEntry) lockObj;
            int i = lock.interestedThreads;
            // Each release must match an earlier registration. With interestedThreads at 0 it
            // throws instead of going negative.
            if (i < 1) {
                throw new IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " +
                        safeKey +
                        ", interestedThreads: " +
                        lock.interestedThreads
                );
            }
            int tail = i - 1;
            lock.interestedThreads = tail;
            // For example, a count of 2 drops to 1 and the entry stays mapped. A count of 1 drops
            // to 0, and the entry is removed and returned to the pool.
            if (tail == 0) {
                diskcache.LockEntry poolObj = (diskcache.LockEntry) ((HashMap) this.secondary).remove(
                    safeKey
                );
                // The entry returns to the pool only if the map held the same entry that was
                // decremented; otherwise the state is reported as an error.
                if (poolObj.equals(lock)) {
                    ((LockPool) this.primary).release(poolObj);
                } else {
                    throw new IllegalStateException(
                        "Removed the wrong lock, expected to remove: " +
                            lock +
                            ", but actually removed: " +
                            poolObj +
                            ", safeKey: " +
                            safeKey
                    );
                }
            }
        }
        lock
            .lock
            .unlock();
    }

    public Dispatcher(q0_2 legacyHost) {
        // Kind 7: every dispatch method below reads secondary as the fragment host and primary as
        // a copy-on-write list.
        this.kind = 7;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = legacyHost;
    }

    public Dispatcher(zzbl adUtil, String url, com.google.android.gms.ads.internal.util.m_2 bridge) {
        this.kind = 19;
        this.primary = url;
        this.secondary = bridge;
        // adUtil is only checked for null and is not stored.
        Objects.requireNonNull(adUtil);
    }

    public Dispatcher(ActivityRecognitionClient client, PendingIntent intent, SleepSegmentRequest request) {
        // The client is not stored. The order, with the intent in primary and the request in
        // secondary, is what accept() case 24 expects.
        this.kind = 24;
        this.primary = intent;
        this.secondary = request;
    }

    public void createMarkerFile() {
        String sessionId = (String) this.primary;
        try {
            // primary is the session id used as the file name and secondary the FileStore.
            // createNewFile returns false without error if the marker already exists.
            File marker = ((FileStore) this.secondary).getCommonFile(sessionId);
            marker.createNewFile();
        } catch (IOException err) {
            // An IOException is logged with the session id and not rethrown, so callers cannot
            // tell the marker is missing.
            Logger.getLogger()
                .e("Error creating marker: " + sessionId, err);
        }
    }

    @Override
    public void b() {
        // Ends the Animator held in primary. The logging branch only formats secondary and
        // discards the text.
        Animator animator = (Animator) this.primary;
        animator.end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString((n1_2) this.secondary);
        }
    }

    public void clearPending(ViewHolder holder) {
        ArrayMap infoMap = (ArrayMap) this.primary;
        j2_2 info = (j2_2) infoMap.get(holder);
        if (info == null) {
            return;
        }
        // Clears bit 1 only. The entry stays in the map even if no bits are left, and an absent
        // holder is ignored.
        info.a &= -2;
    }

    @Override
    public String toString() {
        int i = this.kind;
        // Only kind 15 gets the custom form. It lists entries from the anchor's next, the most
        // recently acquired end, as key and value count.
        if (i == 15) {
            StringBuilder content = new StringBuilder("GroupedLinkedMap( ");
            LinkedEntry tail = (LinkedEntry) this.primary;
            LinkedEntry entry = tail.next;
            boolean hasEntry = false;
            while (true) {
                boolean match = !entry.equals(tail);
                int count = 0;
                if (match) {
                    hasEntry = true;
                    content.append('{');
                    content.append(entry.key);
                    content.append(':');
                    ArrayList list = entry.values;
                    if (list != null) {
                        count = list.size();
                    }
                    content.append(count);
                    content.append("}, ");
                    entry = entry.next;
                } else {
                    break;
                }
            }
            // Strips the trailing ", " after the last entry. For example, entries A with 2 values
            // and B with none print "GroupedLinkedMap( {A:2}, {B:0} )", and an empty map prints
            // "GroupedLinkedMap(  )".
            if (hasEntry) {
                int len = content.length();
                int start = len - 2;
                int end = content.length();
                content.delete(start, end);
            }
            content.append(" )");
            return content.toString();
        }
        return super.toString();
    }

    // Walks from the least recently used entry, dropping entries whose value lists are empty.
    public Object evictEldest() {
        LinkedEntry entry = (LinkedEntry) this.primary;
        for (LinkedEntry eldest = entry.prev; !eldest.equals(entry); eldest =
            eldest.prev) {
            Object victim = null;
            ArrayList list = eldest.values;
            int count = 0;
            if (list != null) {
                count = list.size();
            }
            // Takes the newest value of the eldest entry that has any. That entry stays linked
            // even if its list becomes empty, and a later call drops it.
            if (count > 0) {
                ArrayList values = eldest.values;
                victim = values.remove(count - 1);
            }
            if (victim != null) {
                return victim;
            }
            // An empty entry is unlinked, removed from the map and its key offered. The loop step
            // then reads eldest.prev, which still points to the next older node because eldest's
            // own links are not cleared.
            eldest.prev.next = eldest.next;
            eldest.next.prev = eldest.prev;
            Object eldestKey = eldest.key;
            ((HashMap) this.secondary).remove(eldestKey);
            ((PoolKey) eldestKey).offer();
        }
        // Reached only when every entry was empty, and by then the walk has unlinked all of them.
        return null;
    }

    public boolean hasMediaTypes() {
        try {
            HashSet<String> cached = (HashSet) this.secondary;
            // True when the set in secondary contains either "lovin_media" or
            // "lovin_media_interstitial".
            if (!cached.contains("lovin_media")) {
                if (cached.contains("lovin_media_interstitial")) {
                    return true;
                }
                return false;
            }
            return true;
        } catch (Exception boomException) {
            boomException.getMessage();
            return false;
        }
    }

    public void removeHandler(Object owner) {
        // With no map yet, nothing was registered, so there is nothing to dispose.
        if (((HashMap) this.secondary) == null) {
            return;
        }
        // Disposables are grouped by the owner's class name, so removing for one instance disposes
        // those of every instance of the same class.
        String key = owner.getClass()
                .getName();
        if (!((HashMap) this.secondary).containsKey(key)) {
            return;
        }
        if (((HashMap) this.secondary).get(key) != null) {
            CompositeDisposable disposable = (CompositeDisposable) ((HashMap) this.secondary).get(key);
            disposable.dispose();
        }
        ((HashMap) this.secondary).remove(key);
    }

    @Override
    public void onProvisionCompleted() {
        // Clears the in-progress marker first, so a session that asks again during the loop starts
        // a new provisioning.
        this.secondary = null;
        HashSet<com.google.android.exoplayer2.drm.b_2> pending =
            (HashSet) this.primary;
        // Iterates over a copy and empties the set before calling out. Sessions that re-register
        // during a callback land in the fresh set and do not disturb this loop.
        ImmutableList<com.google.android.exoplayer2.drm.b_2> copy =
            ImmutableList.copyOf(pending);
        pending.clear();
        Iterator iter = copy.iterator();
        while (iter.hasNext()) {
            com.google.android.exoplayer2.drm.b_2 session = (com.google.android.exoplayer2.drm.b_2) iter.next();
            // Only sessions for which e() returns true are called with a(true); the others are
            // just dropped from the queue.
            if (session.e()) {
                session.a(true);
            }
        }
    }

    public void dispatchConfigChanged(boolean serialize) {
        // Forwards to the parent fragment manager's m of the host's w, passing true whatever the
        // argument. When w is null, that step is skipped.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchConfigChanged(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public Long getLongPreference(String key) {
        // Returns null both when no row matches and when the stored long_value is NULL.
        Long langValue;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT long_value FROM Preference where `key`=?",
            1
        );
        statement.bindString(1, key);
        RoomDatabase db = (RoomDatabase) this.primary;
        // Room throws if this runs on the main thread, so callers must be on a background thread.
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                langValue = cursor.getLong(0);
            } else {
                langValue = null;
            }
            return langValue;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public void removeView(ViewHolder target) {
        // Searches from the last slot down and compares by identity. Only the first match from the
        // end is marked.
        int idx = ((SparseList) this.secondary).size() - 1;
        while (idx >= 0) {
            Object view = ((SparseList) this.secondary).valueAt(idx);
            if (target == view) {
                SparseList list = (SparseList) this.secondary;
                Object[] slots = list.values;
                Object value = slots[idx];
                Object removeMarker = Tombstone.DELETED;
                // Marks the slot DELETED and sets garbage instead of shifting the array. A slot
                // already marked is left alone.
                if (value != removeMarker) {
                    slots[idx] = removeMarker;
                    list.garbage = true;
                }
                break;
            }
            idx -= 1;
        }
        ArrayMap mappings = (ArrayMap) this.primary;
        // Drops the holder's info too. a, b and c are cleared before the object is passed to
        // j2_2.d.a, so no reference to the animation infos stays on it.
        j2_2 entry = (j2_2) mappings.remove(target);
        if (entry != null) {
            entry.a = 0;
            entry.b = null;
            entry.c = null;
            j2_2.d.a(entry);
        }
    }

    /**
     * flag 4 returns b and flag 8 returns c. Null comes back when the holder is absent or the bit
     * is not set.
     */
    public ItemHolderInfo removeCallbackFlag(ViewHolder holder, int flag) {
        ArrayMap infoMap = (ArrayMap) this.primary;
        int index = infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        j2_2 info = (j2_2) infoMap.valueAt(index);
        // For example, with a = 12 (bits 4 and 8) and flag 4, a becomes 8, b is returned and the
        // entry stays. A following call with flag 8 leaves a at 0, so the entry is removed and c
        // is returned.
        if (info != null && (info.a & flag) != 0) {
            info.a &= ~flag;
            ItemHolderInfo switcher;
            if (flag == 4) {
                switcher = info.b;
            } else if (flag == 8) {
                switcher = info.c;
            } else {
                throw new IllegalArgumentException(
                    "Must provide flag PRE or POST"
                );
            }
            // Only bits 4 and 8 keep the entry. An entry left with only bit 1 is removed as well,
            // because 1 & 12 is 0.
            if ((info.a & 12) == 0) {
                infoMap.removeAt(index);
                info.a = 0;
                info.b = null;
                info.c = null;
                j2_2.d.a(info);
            }
            return switcher;
        }
        return null;
    }

    public void dispatchCreate(boolean inclusive) {
        // Forwards the create event to the parent fragment manager's m with true, only when the
        // host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchCreate(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void clearCounts() {
        ((SparseIntArray) this.primary).clear();
    }

    public void insertRecord(records.Record record) {
        // The insert runs in a transaction. setTransactionSuccessful is reached only if insert
        // returns normally, so a throw leaves endTransaction to roll it back.
        RoomDatabase db = (RoomDatabase) this.primary;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            records.Inserter inserter = (records.Inserter) this.secondary;
            inserter.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void sendMessage(
        int what,
        Bundle payload,
        Messenger replyTo
    ) throws RemoteException {
        // Message.obtain reuses a pooled Message. arg1 is set to 1 on every send, whatever the
        // caller passes.
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        message.setData(payload);
        message.replyTo = replyTo;
        ((Messenger) this.primary).send(message);
    }

    public static Dispatcher getInstance() {
        // Double-checked locking: the unsynchronized read avoids taking the class lock once
        // instance exists, and the second check stops two threads from both building one.
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    Dispatcher controller = new Dispatcher(0, false);
                    Factory factory = new Factory();
                    // primary is filled before the instance is published, so observe() on the
                    // singleton always finds a Source.
                    controller.primary = new Source(factory);
                    instance = controller;
                }
            }
        }
        return instance;
    }

    // Moves the entry to the front of the list and takes its most recently added value.
    public Object acquireEntry(PoolKey key) {
        // A miss creates a new entry and records it in the map; a hit passes the caller's key to
        // offer, as putEntry does.
        LinkedEntry entry = (LinkedEntry) ((HashMap) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((HashMap) this.secondary).put(key, entry);
        } else {
            key.offer();
        }
        // The unlink reads entry.prev and entry.next, so an entry created just above must already
        // have both links set.
        LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        LinkedEntry anchor = (LinkedEntry) this.primary;
        // Splices the entry right after the anchor, at the most recent end, which is the opposite
        // end from where evictEldest starts.
        entry.prev = anchor;
        entry.next = anchor.next;
        anchor.next.prev = entry;
        entry.prev.next = entry;
        ArrayList list = entry.values;
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        // Returns the newest value and removes it. An entry without values still moves to the
        // front and null is returned.
        if (count > 0) {
            ArrayList values = entry.values;
            return values.remove(count - 1);
        }
        return null;
    }

    @Override
    public void onProvisionError(Exception error, boolean cancelled) {
        // Like onProvisionCompleted, clears the marker and walks a copy of the queue. Here every
        // queued session is failed with the error, with code 1 if cancelled and 3 otherwise.
        this.secondary = null;
        HashSet<com.google.android.exoplayer2.drm.b_2> pending =
            (HashSet) this.primary;
        ImmutableList<com.google.android.exoplayer2.drm.b_2> copy =
            ImmutableList.copyOf(pending);
        pending.clear();
        Iterator iter = copy.iterator();
        while (iter.hasNext()) {
            com.google.android.exoplayer2.drm.b_2 session = (com.google.android.exoplayer2.drm.b_2) iter.next();
            session.getClass();
            session.c(cancelled ? 1 : 3, error);
        }
    }

    @Override
    public Object getResult() {
        // Null if f() never got past its early return, because the span object is only created
        // there.
        return (c0_2) this.primary;
    }

    public void registerListener(Object owner, Disposable callback) {
        // The map is created lazily, so removeHandler has to handle a null secondary.
        if (((HashMap) this.secondary) == null) {
            this.secondary = new HashMap();
        }
        String key = owner.getClass()
                .getName();
        // Callers with the same owner class share one CompositeDisposable. A new one is made only
        // for the first callback of that class.
        if (((HashMap) this.secondary).get(key) != null) {
            CompositeDisposable bag = (CompositeDisposable) ((HashMap) this.secondary).get(key);
            bag.add(callback);
            return;
        }
        CompositeDisposable collected = new CompositeDisposable();
        collected.add(callback);
        ((HashMap) this.secondary).put(key, collected);
    }

    public static int countGroups(int minimum, int maximum) {
        // Counts full groups of maximum within minimum steps. For example, minimum 7 and maximum 3
        // gives delta 1, 2, 3 (hit 1, reset), 1, 2, 3 (hit 2, reset), then 1. The final check 2 >
        // 3 fails, so the result is 2.
        int hits = 0, delta = 0;
        for (int idx = 0; idx < minimum; idx++) {
            delta += 1;
            if (delta == maximum) {
                hits += 1;
                delta = 0;
            } else if (delta > maximum) {
                hits += 1;
                delta = 1;
            }
        }
        // For maximum of 1 or more, delta stays below maximum after the loop, so this adds nothing
        // and the result is minimum / maximum rounded down.
        if (delta + 1 > maximum) {
            hits += 1;
        }
        return hits;
    }

    public void dispatchResume(boolean arrive) {
        // Passes resume on with true through the parent fragment manager's m when the host has a
        // w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchResume(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    /**
     * The lookup and the store each hold the cache's lock, but the hash is computed outside it. Two
     * threads that miss at once may both compute the same value. The value is stored again even on
     * a hit.
     */
    public String getCachedKey(Key key) {
        // The LruCache in primary is also the monitor for both the lookup and the store.
        Object locked =
            (LruCache) this.primary;
        String cached;
        synchronized (locked) {
            cached = (String) ((LruCache) this.primary).get(key);
        }
        if (cached == null) {
            cached = computeHash(key);
        }
        Object secondaryLocked =
            (LruCache) this.primary;
        synchronized (secondaryLocked) {
            ((LruCache) this.primary).put(key, cached);
        }
        return cached;
    }

    public ArrayList getDependencyIds(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?",
            1
        );
        // Binding NULL makes prerequisite_id=? match no row, because a comparison with NULL is
        // never true in SQL, so a null id gives an empty list.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        RoomDatabase db = (RoomDatabase) this.primary;
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            // The list is sized from the cursor's row count, and rows are added in the order the
            // query returns them.
            ArrayList dependencies = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                dependencies.add(cursor.getString(0));
            }
            return dependencies;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public ArrayList getTags(String id) {
        // DISTINCT lists each tag once even if it was stored several times for the same id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?",
            1
        );
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        RoomDatabase db = (RoomDatabase) this.primary;
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public boolean areDependenciesMet(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        );
        // A null id matches no dependency rows, so COUNT(*) is 0 and the method returns true.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        RoomDatabase db = (RoomDatabase) this.primary;
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            // The query yields 1 when the id has no prerequisite in a workspec whose state is not
            // 2. For example, two prerequisites in states 2 and 1 count 1 and give false, while
            // both in state 2 give true.
            if (cursor.moveToFirst()) {
                int flag = cursor.getInt(0);
                return flag != 0;
            }
            return false;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public void dispatchActivityCreated(boolean inclusive) {
        // Reads the host's u.i before forwarding, so the host's u must be set here. The event is
        // then passed on with true when w exists.
        q0_2 scope = (q0_2) this.secondary;
        Context context = scope.u.i;
        androidx.fragment.app.z_2 owner = scope.w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchActivityCreated(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchOptionsMenuChanged(boolean serialize) {
        // Passes options menu changes on with true through the parent fragment manager's m when
        // the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchOptionsMenuChanged(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchStart(boolean arrive) {
        // Passes start on with true through the parent fragment manager's m when the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchStart(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchPause(boolean inclusive) {
        // Passes pause on with true through the parent fragment manager's m when the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchPause(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchStop(boolean inclusive) {
        // Passes stop on with true through the parent fragment manager's m when the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchStop(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchDestroy(boolean inclusive) {
        // Like dispatchActivityCreated, reads the host's u.i first, then forwards destroy with
        // true when w exists.
        q0_2 scope = (q0_2) this.secondary;
        Context context = scope.u.i;
        androidx.fragment.app.z_2 owner = scope.w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchDestroy(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchSaveState(boolean serialize) {
        // Passes save state on with true through the parent fragment manager's m when the host has
        // a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchSaveState(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchLowMemory(boolean serialize) {
        // Passes low memory on with true through the parent fragment manager's m when the host has
        // a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchLowMemory(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchMultiWindowChanged(boolean serialize) {
        // Passes multi-window changes on with true through the parent fragment manager's m when
        // the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchMultiWindowChanged(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchPictureInPictureChanged(boolean serialize) {
        // Passes picture-in-picture changes on with true through the parent fragment manager's m
        // when the host has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchPictureInPictureChanged(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public void dispatchHidden(boolean serialize) {
        // Passes hidden changes on with true through the parent fragment manager's m when the host
        // has a w.
        androidx.fragment.app.z_2 owner = ((q0_2) this.secondary).w;
        if (owner != null) {
            owner.getParentFragmentManager().m.dispatchHidden(true);
        }
        CopyOnWriteArrayList siblings =
            (CopyOnWriteArrayList) this.primary;
        Iterator iter = siblings.iterator();
        if (iter.hasNext()) {
            helpers.StringUtil.verify(iter.next());
            throw null;
        }
    }

    public Disposable observe(Consumer onNext, Consumer onFailure) {
        // primary must be the Source set by getInstance, and its processor is the shared upstream
        // each call subscribes to again.
        Source source = (Source) this.primary;
        Flowable sourceStream = source.processor;
        // The same bufferSize is used for the buffer stage and for the main-thread hand-off.
        int bufferSize = Flowable.bufferSize();
        // Buffers items the subscriber cannot take yet instead of failing with a backpressure
        // error, up to bufferSize items.
        Flowable buffered = sourceStream.onBackpressureBuffer(bufferSize);
        // Only download events pass, cast to their class.
        MultiCallback mapper = new MultiCallback(12);
        Flowable transformed = buffered.filter(mapper).cast(DownloadEvent.class);
        // The upstream subscription happens on the io scheduler, and delivery moves to the main
        // thread below.
        Flowable subscribed = transformed.subscribeOn(Schedulers.io());
        // With delayError false, an error reaches onFailure as soon as it arrives, ahead of items
        // still queued for the main thread.
        Flowable observed = subscribed.observeOn(AndroidSchedulers.mainThread(), false, bufferSize);
        // The returned Disposable cancels the whole chain, so the caller must keep it to stop
        // receiving events.
        return observed.subscribe(onNext, onFailure);
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Asks for the insets of the host's C to be applied again before the delegate prepares the
        // menu.
        ViewGroup decorView = ((j0_2) this.secondary).C;
        ViewCompat.requestApplyInsets(decorView);
        ActionMode.Callback delegate = (ActionMode.Callback) this.primary;
        return delegate.onPrepareActionMode(actionMode, menu);
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Item clicks go straight to the wrapped callback in primary.
        ActionMode.Callback delegate = (ActionMode.Callback) this.primary;
        return delegate.onActionItemClicked(actionMode, item);
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Creation is delegated unchanged, so the wrapped callback decides whether the mode
        // starts.
        ActionMode.Callback delegate = (ActionMode.Callback) this.primary;
        return delegate.onCreateActionMode(actionMode, menu);
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public void onDestroyActionMode(ActionMode actionMode) {
        ActionMode.Callback delegate = (ActionMode.Callback) this.primary;
        // The delegate is told first, and the host's cleanup runs after it returns.
        delegate.onDestroyActionMode(actionMode);
        j0_2 host = (j0_2) this.secondary;
        // When y is set, the z callback posted on the decor view is removed so it cannot run after
        // the mode ends.
        if (host.y != null) {
            host.n.getDecorView()
                .removeCallbacks(host.z);
        }
        if (host.x != null) {
            ViewPropertyAnimatorCompat animator = host.A;
            // Any earlier animation on x is cancelled before the fade to alpha 0 replaces it in A,
            // so two animations never drive x at once.
            if (animator != null) {
                animator.cancel();
            }
            animator = ViewCompat.animate(host.x);
            animator.alpha(0.0f);
            host.A = animator;
            animator.setListener(new y_2(this, 2));
        }
        AppCompatCallback listener = host.p;
        if (listener != null) {
            // The listener gets the finishing mode from w before w is cleared below.
            listener.onSupportActionModeFinished(host.w);
        }
        host.w = null;
        ViewGroup decor = host.C;
        ViewCompat.requestApplyInsets(decor);
        // Insets are requested again after w is cleared, and L() runs last, once the host state is
        // reset.
        host.L();
    }

    public String computeHash(Key key) {
        Pools.Pool cache = (Pools.Pool) this.secondary;
        // A holder is borrowed from the pool in secondary and returned in finally, even if
        // updating or digesting throws.
        diskcache.DigestHolder holder = (diskcache.DigestHolder) cache.acquire();
        try {
            key.updateDiskCacheKey(holder.digest);
            byte[] digest = holder.digest.digest();
            // HexDigits.buffer is shared, so the writes and the copy into a new String happen
            // under its lock, and the String copies the chars before the lock is released.
            char[] dest = HexDigits.buffer;
            synchronized (dest) {
                for (int idx = 0; idx < digest.length; idx++) {
                    // Masking with 0xFF keeps negative bytes in range 0 to 255. For example, byte
                    // 0xAB gives 171, high index 171 >>> 4 = 10 and low index 171 & 0x0F = 11, so
                    // each byte fills two chars.
                    int value = digest[idx] & 0xFF;
                    int pos = 2 * idx;
                    dest[pos] = HexDigits.digits[value >>> 4];
                    dest[pos + 1] = HexDigits.digits[value & 0x0F];
                }
                return new String(dest);
            }
        } finally {
            ((Pools.Pool) this.secondary).release(holder);
        }
    }
}
