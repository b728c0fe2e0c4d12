/*
 * Bundles several single-method callbacks into one class, so one object can serve as an RxJava
 * Action, Consumer or Function, a Glide pool factory or cache-key updater, a Play services task
 * listener and more. Only accept, clearList and toString read type; the other callbacks behave the
 * same for every type. run and update do nothing, apply returns its argument unchanged, and create
 * yields a fresh ArrayList each time. The task listeners log the remote-config fetch outcome, and
 * success also triggers fetchAndActivate. updateElevation copies a CardView's shadow settings into
 * its rounded background and recomputes padding.
 */
package util;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads_identifier.zzh;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.media.CardDelegate;

import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.bumptech.glide.util.pool.FactoryPools.Factory;

import app.util2.AppUtils;

import app.videoplayer.ui.Listener;

/**
 * Several small callbacks in one class; {@link #type} selects the behaviour where it differs.
 */
public final class Callbacks implements Factory, Action, Consumer, Function, OnFailureListener, OnSuccessListener, CacheKeyUpdater, zzh, Listener {
    
    /**
     * Chooses the behaviour of accept, clearList and toString; it is fixed at construction.
     */
    public final int type;
    
    public Callbacks(int type) {
        this.type = type;
    }
    
    private void ignore(Object value) {}
    
    private void discard(Object value) {}
    
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {}
    
    @Override
    public void accept(Object value) {
        // Type 6 discards the value; every other type treats the value as an error.
        switch (type) {
            case 6:
                // does nothing
                break;
            default:
                {
                    // The value must be a Throwable here, or the cast throws ClassCastException.
                    Throwable error = (Throwable) value;
                    // Routes the wrapped error to RxJava's global error handler instead of
                    // throwing it to the caller.
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
                    break;
                }
        }
    }
    
    @Override
    public Object apply(Object value) {
        return value;
    }
    
    public void clearList(Object value) {
        // Type 1 keeps the list intact; any other type empties it, and value must then be a List.
        switch (type) {
            case 1:
                break;
            default:
                ((List) value).clear();
                break;
        }
    }
    
    public void updateElevation(CardDelegate delegate, float elevation) {
        RoundedDrawable drawable = (RoundedDrawable) delegate.background;
        CardView cardView = (CardView) delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is changed only when one of the three values differs, which avoids a
        // bounds update and redraw when nothing changed.
        if (elevation != drawable.elevation || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.elevation = elevation;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            // Bounds are recomputed before invalidateSelf, so the redraw uses the new elevation
            // and flags.
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            // Without compat padding, the card reserves no room for the shadow.
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            RoundedDrawable background = (RoundedDrawable) delegate.background;
            float backgroundElevation = background.elevation;
            float radius = background.radius;
            // Padding rounds up to whole pixels: a computed 3.2 becomes 4 on both left and right,
            // so the shadow is never clipped.
            int horizontal = (int) Math.ceil(ShadowMetrics.horizontalPadding(backgroundElevation, radius, cardView.getPreventCornerOverlap()));
            int vertical = (int) Math.ceil(ShadowMetrics.verticalPadding(backgroundElevation, radius, cardView.getPreventCornerOverlap()));
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
        }
    }
    
    @Override
    public Object create() {
        // Each call returns a new, empty, independent list for the pool to hand out.
        return new ArrayList<>();
    }
    
    @Override
    public void onFailure(Exception e) {
        Log.e("RemoteConfig", "Fetch failed" + e);
    }
    
    @Override
    public void onSuccess(Object result) {
        Log.e("RemoteConfig", "Fetch Succeeded");
        // After a successful fetch, this asks the shared remote config to fetch and activate
        // values.
        AppUtils.remoteConfig.fetchAndActivate();
    }
    
    @Override
    public void run() {}
    
    @Override
    public String toString() {
        // Types 5, 6 and 7 report fixed names; any other type falls back to Object's default
        // string.
        switch (type) {
            case 5:
                return "EmptyAction";
            case 6:
                return "EmptyConsumer";
            case 7:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
    
}
