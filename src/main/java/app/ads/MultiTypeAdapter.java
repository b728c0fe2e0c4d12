/*
 * Bundles many unrelated callbacks into one class whose int type picks the branch taken in each
 * switching method. The work covers lazy creation of the shared AppSettings, binder-to-interface
 * conversion for ad client creators, alpha and size interpolation for transitions, media data
 * sources, Glide URL loaders, an always-empty chunk iterator, video preloader registration and
 * applying remote-config ad settings. Transition code forms a pipeline: evaluateFit builds a
 * FitResult, and shouldMaskStartBounds and applyMask then read its widths or heights. State shared
 * across calls lives outside the class, in AppSettings.INSTANCE, VideoCacheRegistry.preloaders,
 * the preference store and the ProphetAdManager singleton; instances hold only type.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.g_2;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzcl;
import com.google.android.gms.ads.internal.client.zzdc;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.zzbkq;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.play_billing.j0_2;
import com.google.android.gms.stats.zzd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import video.DefaultUserAgent;
import video.PreloadListener;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUriLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;
import loader.ModelLoaderFactory;


import androidx.datastore.core.CorruptionException;
import app.datastore.core.DataTransform;

import dialog.DialogHelper;

import fit.FitResult;
import transition.FadeEvaluator;
import transition.FitEvaluator;
import transition.TransitionMath;

import frames.EventListener;
import frames.FrameProcessor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.util2.AppUtils;
import settings.AppSettings;

import observer.PreloadObserver;
import videocache.VideoCacheRegistry;
import videocache.VideoPreloader;

import polaris.ad.prophet.ProphetAdManager;
import polaris.ad.prophet.ProphetBean;
import polaris.storage.AdStorage;
import polaris.storage.PrefStorage;

import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each instance provides only the behaviours selected by type; methods without a switch act the
 * same for every type. The type 14 branches in evaluateFit, applyMask and shouldMaskStartBounds work on
 * heights, while the defaults work on widths, so all three must change together.
 */
public final class MultiTypeAdapter implements OnSuccessListener, SuccessContinuation, MediaChunkIterator, ModelLoaderFactory, DialogHelper, DataTransform, zzd, FadeEvaluator, FitEvaluator, FrameProcessor, EventListener, DefaultUserAgent, zzq {
    // Selects which of the implemented behaviours this instance provides.
    public final int type;
    /**
     * Shared instances for types 22 to 29, the values zza_4 switches on; 29 has no case there and
     * so takes the default branch.
     */
    public static final MultiTypeAdapter TYPE_29 = new MultiTypeAdapter(29);
    public static final MultiTypeAdapter TYPE_28 = new MultiTypeAdapter(28);
    public static final MultiTypeAdapter TYPE_27 = new MultiTypeAdapter(27);
    public static final MultiTypeAdapter TYPE_26 = new MultiTypeAdapter(26);
    public static final MultiTypeAdapter TYPE_25 = new MultiTypeAdapter(25);
    public static final MultiTypeAdapter TYPE_24 = new MultiTypeAdapter(24);
    public static final MultiTypeAdapter TYPE_23 = new MultiTypeAdapter(23);
    public static final MultiTypeAdapter TYPE_22 = new MultiTypeAdapter(22);

    public MultiTypeAdapter(int i) {
        this.type = i;
    }

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second read
     * under the lock stops two threads that both passed the first check from each building an
     * AppSettings. The instance is built from the application context, which outlives whatever
     * context the caller passes.
     */
    public final AppSettings getInstance(final Context context) {
        final AppSettings instance = AppSettings.INSTANCE;
        if (instance == null) {
            synchronized (this) {
                final AppSettings instance2 = AppSettings.INSTANCE;
                if (instance2 == null) {
                    final Context applicationContext = context.getApplicationContext();
                    final AppSettings appSettings = new AppSettings(applicationContext);
                    AppSettings.INSTANCE = appSettings;
                    return appSettings;
                }
                return instance2;
            }
        }
        return instance;
    }

    @Override
    public final Object transform(final CorruptionException error) {
        // Never returns normally: rethrow hands back the checked CorruptionException itself,
        // unwrapped, and the throw keyword only satisfies the compiler.
        throw MultiTypeAdapter.<RuntimeException>rethrow(error);
    }

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final byte[] getBytes() {
        return null;
    }

    /**
     * Returns two alpha values in 0..255 plus a flag. Type 10 keeps the first opaque and ramps the
     * second in, type 11 ramps the first out against an opaque second, and type 12 crossfades both
     * over the same span n2..n3. The default splits the span at a point d from j0_2.d with 0.35f,
     * so the first ramps out over n2..d and the second in over d..n3.
     */
    @Override
    public final n0_2 evaluateFade(final float n, final float n2, final float n3) {
        switch (this.type) {
            case 10: {
                return new n0_2(255, TransitionMath.lerpInt(n2, n3, n, 0, 255), true);
            }
            case 11: {
                return new n0_2(TransitionMath.lerpInt(n2, n3, n, 255, 0), 255, false);
            }
            case 12: {
                return new n0_2(TransitionMath.lerpInt(n2, n3, n, 255, 0), TransitionMath.lerpInt(n2, n3, n, 0, 255), false);
            }
            default: {
                final float d = j0_2.d(n3, n2, 0.35f, n2);
                return new n0_2(TransitionMath.lerpInt(n2, d, n, 255, 0), TransitionMath.lerpInt(d, n3, n, 0, 255), false);
            }
        }
    }

    /**
     * Default trims both sides evenly by half the width difference scaled by n: startWidth 100,
     * endWidth 60 and n 0.5 give abs 40, so left and right each move in by 10 and the rect loses
     * 20 in width. Type 14 instead raises only the bottom, by the full height difference times n.
     * The default branch returns before the case 14 label, so there is no fall-through.
     */
    @Override
    public final void applyMask(final RectF rectF, final float n, final FitResult bounds) {
        switch (this.type) {
            default: {
                final float abs = Math.abs(bounds.endWidth - bounds.startWidth);
                rectF.left += abs / 2.0f * n;
                rectF.right -= abs / 2.0f * n;
                return;
            }
            case 14: {
                rectF.bottom -= Math.abs(bounds.endHeight - bounds.startHeight) * n;
            }
        }
    }

    /**
     * Turns a binder into a creator interface. In each inline case a null binder gives null;
     * queryLocalInterface returns the object itself when the binder lives in this process, and
     * otherwise the binder is wrapped in a proxy that forwards calls across processes. Types 22,
     * 24, 25 and 26 hand the binder to a static zzb method instead. The default branch, taken for
     * any type other than 22 to 28, gives the settings manager creator; case labels after it are
     * still matched by value. A non-null argument that is not an IBinder fails the cast.
     */
    @Override
    public final Object zza_4(final Object o) {
        switch (this.type) {
            case 27: {
                final IBinder binder = (IBinder)o;
                final zzbu noCreator = null;
                zzbu builderCreator;
                if (binder == null) {
                    builderCreator = noCreator;
                }
                else {
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                    if (queryLocalInterface instanceof zzbu) {
                        builderCreator = (zzbu)queryLocalInterface;
                    }
                    else {
                        builderCreator = new zzbu(binder);
                    }
                }
                return builderCreator;
            }
            case 28: {
                final IBinder binder2 = (IBinder)o;
                zzcl preloaderCreator;
                if (binder2 == null) {
                    preloaderCreator = null;
                }
                else {
                    final IInterface queryLocalInterface2 = binder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
                    if (queryLocalInterface2 instanceof zzcl) {
                        preloaderCreator = (zzcl)queryLocalInterface2;
                    }
                    else {
                        preloaderCreator = new zzcl(binder2);
                    }
                }
                return preloaderCreator;
            }
            default: {
                final IBinder binder3 = (IBinder)o;
                zzdc settingsCreator;
                if (binder3 == null) {
                    settingsCreator = null;
                }
                else {
                    final IInterface queryLocalInterface3 = binder3.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (queryLocalInterface3 instanceof zzdc) {
                        settingsCreator = (zzdc)queryLocalInterface3;
                    }
                    else {
                        settingsCreator = new zzdc(binder3);
                    }
                }
                return settingsCreator;
            }
            case 22: {
                return zzbsy.zzb((IBinder)o);
            }
            case 24: {
                return zzbyg.zzb((IBinder)o);
            }
            case 25: {
                return zzbsr.zzb((IBinder)o);
            }
            case 23: {
                final IBinder binder4 = (IBinder)o;
                zzdx testerCreator;
                if (binder4 == null) {
                    testerCreator = null;
                }
                else {
                    final IInterface queryLocalInterface4 = binder4.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    if (queryLocalInterface4 instanceof zzdx) {
                        testerCreator = (zzdx)queryLocalInterface4;
                    }
                    else {
                        testerCreator = new zzdx(binder4, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    }
                }
                return testerCreator;
            }
            case 26: {
                return zzbkq.zzb((IBinder)o);
            }
        }
    }

    /**
     * The lifecycle and event callbacks onStart, onFinish, onStop, onFrame, onEvent and reset do
     * nothing for every type.
     */
    @Override
    public final void onStart() {
    }

    /**
     * The chunk iterator is always empty: isEnded is true and next never advances, so these
     * getters never have a current chunk and throw NoSuchElementException.
     */
    @Override
    public final long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public final long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public final DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFrame(final Bitmap bitmap, final BitmapPool bitmapPool) {
    }

    /**
     * Default expects a ParcelFileDescriptor and reads the whole file. Type 18 takes an
     * AssetFileDescriptor, whose descriptor can refer to a larger containing file, so the start
     * offset and length limit reading to the asset's own bytes. The default returns before the
     * case 18 label.
     */
    @Override
    public final void setDataSource(final MediaMetadataRetriever mediaMetadataRetriever, final Object o) {
        switch (this.type) {
            default: {
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor)o).getFileDescriptor());
                return;
            }
            case 18: {
                final AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor)o;
                mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            }
        }
    }

    @Override
    public final boolean shouldMaskStartBounds(final FitResult bounds) {
        // True when the start size is larger than the end size, measured on the same axis that
        // applyMask uses.
        switch (this.type) {
            default: {
                return bounds.startWidth > bounds.endWidth;
            }
            case 14: {
                return bounds.startHeight > bounds.endHeight;
            }
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final ModelLoader createDecoder(final MultiModelLoaderFactory permissionManager) {
        // Both branches build a loader from GlideUrl to InputStream; only type 5 uses the HTTP URI
        // loader.
        switch (this.type) {
            default: {
                return new UrlLoader(permissionManager.build(GlideUrl.class, InputStream.class));
            }
            case 5: {
                return new HttpUriLoader(permissionManager.build(GlideUrl.class, InputStream.class));
            }
        }
    }

    /**
     * Interpolates one shared size between a start and an end value and scales the other dimension
     * of each to match, keeping the ratios n5:n4 and n7:n6. Type 14 interpolates d between n4 and
     * n6 and scales n5 and n7 by d/n4 and d/n6; the default swaps those roles. Default example: n5
     * 200, n7 100 and a lerp result of 150 give factors 0.75 and 1.5, so n4 400 becomes 300 and n6
     * 50 becomes 75. A zero divisor yields an infinite or NaN factor.
     */
    @Override
    public final FitResult evaluateFit(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        switch (type) {
            case 14: {
                final float d = TransitionMath.lerp(n4, n6, n2, n3, n, true);
                final float n8 = d / n4;
                final float n9 = d / n6;
                return new FitResult(n8, n9, d, n5 * n8, d, n7 * n9);
            }
            default: {
                final float d2 = TransitionMath.lerp(n5, n7, n2, n3, n, true);
                final float n10 = d2 / n5;
                final float n11 = d2 / n7;
                return new FitResult(n10, n11, n4 * n10, d2, n6 * n11, d2);
            }
        }
    }

    @Override
    public final void onEvent(final long n, final String s) {
    }

    /**
     * The VideoCacheRegistry class lock makes the look-up and put atomic, so callers with the same
     * uLe() key share one VideoPreloader, and each caller adds its listener to it. A null model
     * skips registration, but the observer in g_2.c is still notified and must be a b_2 or the
     * cast fails.
     */
    public final void initCache(final Context context, final com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.a_2 model, final PreloadListener listener) {
        final ConcurrentHashMap cache = VideoCacheRegistry.preloaders;
        synchronized (VideoCacheRegistry.class) {
            if (model != null) {
                final ConcurrentHashMap registry = VideoCacheRegistry.preloaders;
                VideoPreloader preloader = (VideoPreloader) registry.get(model.uLe());
                if (preloader == null) {
                    preloader = new VideoPreloader(context, model);
                    registry.put(model.uLe(), preloader);
                    model.HFI();
                    model.uLe();
                }
                preloader.addListener(listener);
                model.HFI();
                model.uLe();
            }
        }
        final PreloadObserver observer;
        if ((observer = g_2.c) != null) {
            final com.google.android.gms.ads.nonagon.signalgeneration.b_2 signalGenerator = (com.google.android.gms.ads.nonagon.signalgeneration.b_2)observer;
            signalGenerator.g();
        }
    }

    /**
     * fetchAndActivate starts a fetch but is not awaited, so the reads below see whichever values
     * are already active. DisableProphetAll is copied into the ProphetAll preference, as false
     * when remote config is absent.
     */
    @Override
    public final void onSuccess(final Object o) {
        if (AppUtils.remoteConfig != null) {
            AppUtils.remoteConfig.fetchAndActivate();
        }
        final Gson gson = new Gson();
        AdStorage.getInstance();
        final FirebaseRemoteConfig config = AppUtils.remoteConfig;
        boolean b;
        if (config == null) {
            b = false;
        }
        else {
            b = config.getBoolean("DisableProphetAll");
        }
        PrefStorage.getInstance().prefs.edit().putBoolean("ProphetAll", b).apply();
        final FirebaseRemoteConfig remoteConfig = AppUtils.remoteConfig;
        final ProphetBean prophetBean = null;
        String s;
        if (remoteConfig == null) {
            s = "";
        }
        else {
            s = remoteConfig.getString("ProphetConfig");
        }
        AdStorage.getInstance();
        final String string = PrefStorage.getInstance().prefs.getString("ProphetConfig", "");
        ProphetBean fromJson = prophetBean;
        // An empty remote string leaves the config null, whatever is stored. Otherwise the remote
        // copy is saved and used if nothing is stored or if its version is strictly greater. With
        // remote version 3 and stored version 3, the stored copy wins and nothing is written.
        // Malformed JSON makes Gson throw.
        if (!TextUtils.isEmpty(s)) {
            fromJson = gson.fromJson(s, ProphetBean.class);
            if (TextUtils.isEmpty(string)) {
                AdStorage.getInstance();
                PrefStorage.getInstance().putString("ProphetConfig", s);
            }
            else {
                final ProphetBean prophetBean2 = gson.fromJson(string, ProphetBean.class);
                if (fromJson.getVersion() > prophetBean2.getVersion()) {
                    AdStorage.getInstance();
                    PrefStorage.getInstance().putString("ProphetConfig", s);
                }
                else {
                    fromJson = prophetBean2;
                }
            }
        }
        // The chosen config, possibly null, is always assigned, but refresh runs only once the
        // manager has a context.
        final ProphetAdManager manager = ProphetAdManager.getInstance();
        manager.config = fromJson;
        final Context managerContext = manager.context;
        if (managerContext != null) {
            manager.refresh(managerContext);
        }
    }

    @Override
    public final void reset() {
    }

    /**
     * Ignores its input and returns an already completed task holding TRUE, so a chained
     * continuation proceeds at once.
     */
    @Override
    public final Task then(final Object o) {
        return Tasks.forResult(Boolean.TRUE);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Generic casts are erased, so this cast is not checked at runtime and the original
        // throwable propagates; the RuntimeException return type lets callers write throw for flow
        // analysis.
        throw (T) thrown;
    }
}
