/*
 * Runs one of many small deferred actions picked by an integer kind, each acting on the single
 * target object given to the constructor. run casts target to the type its chosen kind expects, so
 * pairing a kind with a target of another type fails with ClassCastException. The actions include
 * releasing player analytics and DRM resources, tearing down a spherical video surface, animating
 * a search bar in, settling a side sheet, forwarding changed user metadata, loading an emoji font
 * and recreating an activity. Members the libraries keep private are read, set or called through
 * hidden. Any kind outside 0 to 28 falls to the default branch.
 */
package app.events;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ToolbarUtils;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import app.action.Action;
import app.anim.AnimatorStarter;
import androidx.customview.widget.ViewDragHelper;
import app.emoji.FontLoadHelper;
import app.font.FontQueryResult;
import app.host.ActionHost;
import app.keys.KeyValueMap;
import app.metadata.EmojiMetadata;
import app.reader.MetadataReader;
import app.recreate.RecreateCallbacks;
import app.recreate.RecreateSupport;
import app.sheet.SettleTracker;
import app.storage.DownloadStorage;
import app.tasks.DeferredTask;
import app.trace.TraceHelper;
import app.typeface.TypefaceFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 through 28 each have a case, and any other value, negatives
     * included, runs the default branch.
     */
    public final int kind;
    /**
     * Shared receiver for every branch; its runtime type must match the cast made by the branch
     * that kind selects.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Under the lock on g, a marked reference yields the id from getUserId and is reset to that
     * same id with the mark cleared, so a second run with no new mark writes nothing; the call to
     * a.j happens after the lock is released, so the lock is not held during it.
     */
    private final void persistUserId() {
        String str;
        UserMetadata userMetadata = (UserMetadata) this.target;
        boolean z = false;
        synchronized (userMetadata.g) {
            boolean isMarked = userMetadata.g.isMarked();
            str = null;
            if (isMarked) {
                str = userMetadata.getUserId();
                userMetadata.g.set(str, false);
                z = true;
            }
        }
        // z, not str, decides the write, so a marked reference whose user id is null still passes
        // that null on to a.j.
        if (z) {
            userMetadata.a.j(userMetadata.c, str);
        }
    }

    /**
     * Every case returns after its one action; the only failures caught here are those of the font
     * load in case 4 and the recreate attempt in case 23, while hidden turns reflective failures
     * into IllegalStateException.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.target;
                // The collector's event time, sender and listener set are not public; its release
                // entry sends onPlayerReleased to the listeners and then releases them.
                collector.release();
                return;
            }
            case 1:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 2: {
                androidx.activity.DrawExecutor reporter = (androidx.activity.DrawExecutor) this.target;
                // Runs the pending runnable once and then clears it; null means nothing is
                // pending. If the runnable throws, pending is left set.
                Runnable pending = reporter.pending;
                if (pending != null) {
                    pending.run();
                    reporter.pending = null;
                }
                return;
            }
            case 3:
                androidx.activity.m_2.a((androidx.activity.m_2) this.target);
                return;
            case 4: {
                // Loads the emoji font: returns at once when no callback j is set, otherwise
                // fetches the font, builds a Typeface and a memory-mapped buffer, parses metadata
                // from the buffer and reports either the metadata or any Throwable to j, checking
                // j under the lock on f each time and calling b afterwards on both paths.
                androidx.emoji2.text.u_2 loader = (androidx.emoji2.text.u_2) this.target;
                synchronized (loader.f) {
                    if (loader.j == null) {
                        return;
                    }
                }
                try {
                    FontQueryResult font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.f) {
                        }
                    }
                    // Any result code but 0 aborts the load; the RuntimeException is caught by the
                    // outer handler and reaches onFailed, e.g. a code of 1 gives the message
                    // "fetchFonts result is not OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        // Opens the outer trace section; it is ended after the try on success or
                        // in the catch before rethrowing, so every path ends it exactly once.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        DownloadStorage helper = loader.e;
                        Context context = loader.c;
                        helper.getClass();
                        FontQueryResult[] fonts = {font};
                        Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        MappedByteBuffer buffer = FontLoadHelper.mapFile(loader.c, font.uri);
                        // Both the typeface and the mapped buffer are required; either being null
                        // is reported as the failure "Unable to open file.".
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Nested section around metadata parsing; on failure it is ended here
                            // and the enclosing catch then ends the outer one, keeping begin and
                            // end calls balanced.
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                        } catch (Throwable innerError) {
                            Method innerTraceMethod = TraceHelper.traceMethod;
                            Trace.endSection();
                            throw innerError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Method errorTraceMethod = TraceHelper.traceMethod;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock rather than reused from the early
                    // check; if it is null the metadata is dropped, but b is still called.
                    synchronized (loader.f) {
                        FontLoadHelper callback = loader.j;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.f) {
                        FontLoadHelper callback = loader.j;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5:
                ((Runnable) hidden(ProcessLifecycleOwner.class, (ProcessLifecycleOwner) this.target, "mDelayedPauseRunnable", null)).run();
                return;
            case 6: {
                DownloadHelper downloadHelper = (DownloadHelper) this.target;
                ((DownloadHelper.Callback) Assertions.checkNotNull(hidden(DownloadHelper.class, downloadHelper, "callback", null))).onPrepared(downloadHelper);
                return;
            }
            case 7: {
                SettleTracker tracker = (SettleTracker) this.target;
                // Reset before anything else, since this run is the posted one.
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = tracker.dragHelper;
                // While the drag helper is still settling, settling continues toward targetState.
                // Otherwise the state is set to targetState only when the behavior is settling (2).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState);
                } else if (behavior.getState() == 2) {
                    behavior.setState(tracker.targetState);
                }
                return;
            }
            case 8:
                com.applovin.exoplayer2.a.a_2.x((com.applovin.exoplayer2.a.a_2) this.target);
                return;
            case 9:
                com.applovin.exoplayer2.m.a.i.a((com.applovin.exoplayer2.m.a.i) this.target);
                return;
            case 10:
                com.applovin.exoplayer2.ui.d_2.b((com.applovin.exoplayer2.ui.d_2) this.target);
                return;
            case 11: {
                int barHeight = DefaultTimeBar.DEFAULT_BAR_HEIGHT_DP;
                // stopScrubbing is private on DefaultTimeBar and takes one boolean, given here as
                // false.
                hidden(DefaultTimeBar.class, (DefaultTimeBar) this.target, "stopScrubbing", new Class[] {boolean.class}, false);
                return;
            }
            case 12: {
                int showTimeout = StyledPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                ((StyledPlayerControlView) this.target).hide();
                return;
            }
            case 13:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 14: {
                SearchBar searchBar = (SearchBar) this.target;
                // Builds the search bar's on-load animation: fades in the text view and any
                // secondary menu item, and plays a center view either through its own
                // AnimatableView start or as a fade in then out; fadeInSet is started directly
                // only when there is no center view, otherwise it is handed to the AnimatorStarter
                // or to the listener on the center set.
                com.google.android.material.search.g_2 animationHelper = new com.google.android.material.search.g_2(hidden(SearchBar.class, searchBar, "searchBarAnimationHelper", null));
                // Calls onAnimationStart on each OnLoadAnimationCallback held in a before any
                // animator is built.
                Iterator iterator = animationHelper.a.iterator();
                while (iterator.hasNext()) {
                    ((SearchBar.OnLoadAnimationCallback) iterator.next()).onAnimationStart();
                }
                View textView = searchBar.getTextView();
                View centerView = searchBar.getCenterView();
                View secondaryActionMenuItemView = ToolbarUtils.getSecondaryActionMenuItemView(searchBar);
                AnimatorSet fadeInSet = new AnimatorSet();
                // The text and menu fades wait 250 ms and then run 250 ms on a linear
                // interpolator, reaching full opacity 500 ms after the set starts.
                fadeInSet.setStartDelay(250L);
                ValueAnimator textFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                textFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(textView));
                TimeInterpolator interpolator = AnimationUtils.LINEAR_INTERPOLATOR;
                textFadeIn.setInterpolator(interpolator);
                textFadeIn.setDuration(250L);
                fadeInSet.play(textFadeIn);
                if (secondaryActionMenuItemView != null) {
                    ValueAnimator menuFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                    menuFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView));
                    menuFadeIn.setInterpolator(interpolator);
                    menuFadeIn.setDuration(250L);
                    fadeInSet.play(menuFadeIn);
                }
                fadeInSet.addListener(new com.google.android.material.search.d_2(animationHelper));
                animationHelper.d = fadeInSet;
                // Views start at alpha 0 so they stay hidden during the 250 ms start delay instead
                // of showing at their previous alpha until the fade begins.
                textView.setAlpha(0.0f);
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.setAlpha(0.0f);
                }
                if (centerView instanceof AnimatableView) {
                    ((AnimatableView) centerView).startAnimation(new AnimatorStarter(fadeInSet, 11));
                } else if (centerView != null) {
                    centerView.setAlpha(0.0f);
                    centerView.setVisibility(0);
                    ValueAnimator centerFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                    centerFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    centerFadeIn.setInterpolator(interpolator);
                    // With h set the center view fades in over 250 ms after a 500 ms delay, and
                    // with h clear both are 0 so it appears at once; played in sequence, the
                    // fade-out then waits 750 ms and lasts 250 ms, so the center view is gone 1750
                    // ms after start with h set and 1000 ms with h clear.
                    centerFadeIn.setDuration(animationHelper.h ? 250L : 0L);
                    centerFadeIn.setStartDelay(animationHelper.h ? 500L : 0L);
                    ValueAnimator centerFadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                    centerFadeOut.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    centerFadeOut.setInterpolator(interpolator);
                    centerFadeOut.setDuration(250L);
                    centerFadeOut.setStartDelay(750L);
                    AnimatorSet centerSet = new AnimatorSet();
                    centerSet.playSequentially(centerFadeIn, centerFadeOut);
                    // Kept in e of the helper, next to the text fade-in set stored in d.
                    animationHelper.e = centerSet;
                    centerSet.addListener(new com.google.android.material.navigation.a_2(1, centerView, fadeInSet));
                    centerSet.start();
                } else {
                    fadeInSet.start();
                }
                return;
            }
            case 15:
                ((com.google.android.material.textfield.c_2) this.target).t(true);
                return;
            case 16: {
                com.google.android.material.textfield.i dropdownHelper = (com.google.android.material.textfield.i) this.target;
                boolean popupShowing = dropdownHelper.h.isPopupShowing();
                dropdownHelper.t(popupShowing);
                dropdownHelper.m = popupShowing;
                return;
            }
            case 17:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 18: {
                com.google.android.exoplayer2.drm.d_2 reference = (com.google.android.exoplayer2.drm.d_2) this.target;
                // e limits this to one pass: the session release and removal from f.m happen once,
                // and any later run finds e true and does nothing.
                if (!reference.e) {
                    DrmSession session = reference.d;
                    if (session != null) {
                        session.release(reference.c);
                    }
                    reference.f.m.remove(reference);
                    reference.e = true;
                }
                return;
            }
            case 19:
                ((com.google.android.exoplayer2.drm.b_2) this.target).release(null);
                return;
            case 20: {
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                // Tears down the video surface through private fields: listeners get
                // onVideoSurfaceDestroyed while the surface is still valid, then the texture and
                // surface are released and both fields set to null, so a repeated run finds
                // nothing to notify or release.
                Surface surface = (Surface) hidden(SphericalGLSurfaceView.class, surfaceView, "surface", null);
                if (surface != null) {
                    for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) hidden(SphericalGLSurfaceView.class, surfaceView, "videoSurfaceListeners", null)) {
                        listener.onVideoSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = (SurfaceTexture) hidden(SphericalGLSurfaceView.class, surfaceView, "surfaceTexture", null);
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Uses hidden's set form, one value and no types, so neither field keeps a
                // released object.
                hidden(SphericalGLSurfaceView.class, surfaceView, "surfaceTexture", null, (Object) null);
                hidden(SphericalGLSurfaceView.class, surfaceView, "surface", null, (Object) null);
                return;
            }
            case 21:
                persistUserId();
                return;
            case 22:
                flushCustomAttributes();
                return;
            case 23: {
                // Recreates the activity unless it is finishing; from API 28 it calls recreate
                // directly, and below that it tries a relaunch through the activity thread
                // bracketed by lifecycle callbacks, falling back to a plain recreate when the
                // needed members, token or thread are missing or the attempt throws.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class threadClass = RecreateSupport.threadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = RecreateSupport.threadClass;
                        // API 26 and 27 go through the relaunch method; other older levels call
                        // recreate inside the same callback bracket.
                        boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = RecreateSupport.relaunchMethod;
                        fallback:
                        {
                            // Proceeds only if one of the two performStop methods was found and,
                            // on API 26 or 27, the relaunch method too; otherwise it goes straight
                            // to the plain recreate.
                            if ((!needsRelaunch || relaunchMethod != null)
                                    && (RecreateSupport.performStopMethod != null || RecreateSupport.performStopMethodAlt != null)) {
                                Object token;
                                Object activityThread;
                                Application application;
                                RecreateCallbacks callbacks;
                                try {
                                    // A null token or thread, or any throw here, including from
                                    // registering the callbacks, breaks out to the plain recreate
                                    // at the end.
                                    token = RecreateSupport.tokenField.get(activity);
                                    if (token == null) {
                                        break fallback;
                                    }
                                    activityThread = RecreateSupport.threadField.get(activity);
                                    if (activityThread == null) {
                                        break fallback;
                                    }
                                    application = activity.getApplication();
                                    callbacks = new RecreateCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                } catch (Throwable e) {
                                    break fallback;
                                }
                                Handler handler = RecreateSupport.mainHandler;
                                try {
                                    // A DeferredTask of kind 26 with the callbacks and token is
                                    // posted before the relaunch, and the finally posts kind 27
                                    // with the application and callbacks even when the relaunch
                                    // throws.
                                    handler.post(new DeferredTask(26, callbacks, token, false));
                                    boolean relaunch = sdkInt == 26 || sdkInt == 27;
                                    try {
                                        if (relaunch) {
                                            Integer zero = 0;
                                            // The argument count and order must match the relaunch
                                            // method's signature exactly or invoke throws, which
                                            // the catch below turns into a plain recreate.
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = zero;
                                            Boolean no = Boolean.FALSE;
                                            args[4] = no;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = no;
                                            args[8] = no;
                                            relaunchMethod.invoke(activityThread, args);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new DeferredTask(27, application, callbacks, false));
                                    }
                                    // Skips the plain recreate below; reached only when the
                                    // relaunch or recreate inside the try returned normally.
                                    return;
                                } catch (Throwable e) {
                                    // falls through to a plain recreate
                                }
                            }
                        }
                        // Shared fallback for every path that broke out of the block or threw.
                        activity.recreate();
                    }
                }
                return;
            }
            case 24:
                // The HLS wrapper's callback interface is not visible outside its package.
                hidden(this.target.getClass(), this.target, "onPrepared", new Class[0]);
                return;
            case 25:
                ((HandlerThread) this.target).quit();
                return;
            case 26:
                ((CarouselLayoutManager) this.target).notifyItemSizeChanged();
                return;
            case 27: {
                long sourceFlag = SsMediaSource.DEFAULT_LIVE_PRESENTATION_DELAY_MS;
                // startLoadingManifest is private on SsMediaSource and takes no arguments.
                hidden(SsMediaSource.class, (SsMediaSource) this.target, "startLoadingManifest", new Class[0]);
                return;
            }
            case 28:
                ((DrawerLayout) this.target).closeDrawers();
                return;
            default: {
                // Every kind outside 0 to 28 performs an Action built with 17 on the target, so
                // such a target must be an ActionHost.
                Action action = new Action(17);
                ((ActionHost) this.target).perform(action);
                return;
            }
        }
    }

    /**
     * Clears d, then under the holder's own lock takes c's map only when c is marked and clears
     * the mark while keeping the same KeyValueMap; the map goes to a.h of e along with b after the
     * lock is released, and an unmarked c means nothing is written.
     */
    private final void flushCustomAttributes() {
        androidx.activity.n_2 keysHolder = (androidx.activity.n_2) this.target;
        ((AtomicReference) keysHolder.d).set(null);
        Map map = null;
        synchronized (keysHolder) {
            if (((AtomicMarkableReference) keysHolder.c).isMarked()) {
                map = ((KeyValueMap) ((AtomicMarkableReference) keysHolder.c).getReference()).toMap();
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) keysHolder.c;
                atomicMarkableReference.set((KeyValueMap) atomicMarkableReference.getReference(), false);
            }
        }
        if (map != null) {
            UserMetadata userMetadata = (UserMetadata) keysHolder.e;
            userMetadata.a.h(userMetadata.c, map, keysHolder.b);
        }
    }

    /**
     * One call into a member the served library keeps private: with no types a field is read (or,
     * given one value, set); otherwise the method is called.
     */
    private static Object hidden(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        // Any reflective failure, such as a wrong name or parameter list, becomes an unchecked
        // IllegalStateException carrying the cause.
        try {
            if (types == null) {
                // getDeclaredField and getDeclaredMethod search only owner itself, not its
                // superclasses, so owner must be the class that declares the member.
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                if (args.length == 0) {
                    return field.get(target);
                }
                // A set passes exactly one value; call sites write (Object) null because a bare
                // null would be taken as the varargs array itself.
                field.set(target, args[0]);
                return null;
            }
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // An exception thrown by the called method arrives wrapped in
            // InvocationTargetException, a ReflectiveOperationException, so it too is rethrown as
            // IllegalStateException.
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
