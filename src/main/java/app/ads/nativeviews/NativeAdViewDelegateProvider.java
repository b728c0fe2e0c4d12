/*
 * Supplies NativeAdDelegate with three ways to build a native ad view delegate from a context, an
 * ad view container and an overlay container. createFromCreator calls zzbci.zza(context) and then
 * reads a flag. When the flag is set, it loads a remote creator by class name through zzs.zza with
 * NativeAdViewHelper.creatorZero and passes it the three objects wrapped in ObjectWrapper.
 * Otherwise it calls clientApi.d.zza with them unwrapped. createFromClient sends only the two
 * containers to the inherited remoteClient.
 */
package app.ads.nativeviews;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzfn;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbfz;
import com.google.android.gms.internal.ads.zzbgd;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.Objects;

public final class NativeAdViewDelegateProvider extends NativeAdDelegate {

    public final FrameLayout adViewContainer;
    public final FrameLayout adOverlay;
    public final Context context;
    public final zzaz clientApi;

    public NativeAdViewDelegateProvider(zzaz clientApi, FrameLayout adViewContainer, FrameLayout adOverlay, Context context) {
        this.adViewContainer = adViewContainer;
        this.adOverlay = adOverlay;
        this.context = context;
        // Only clientApi is null-checked, so a missing broker fails here rather than later inside
        // createFromCreator's catch block, which writes to it.
        this.clientApi = Objects.requireNonNull(clientApi);
    }

    @Override
    public final Object createFallback() {
        // The tag string passed to zzaz.a names this delegate type, and a new zzfn is built on
        // every call.
        zzaz.a(this.context, "native_ad_view_delegate");
        return new zzfn();
    }

    @Override
    public final Object createFromCreator() {
        Object delegate;
        Context context = this.context;
        zzbci.zza(context);
        // zzbci.zza(context) runs before the flag is read from zzbd.zzc(), and the flag alone
        // chooses between the remote creator and the local clientApi.d path.
        if (((Boolean) zzbd.zzc().zzd(zzbci.zzlx)).booleanValue()) {
            try {
                IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
                IObjectWrapper containerWrapper = ObjectWrapper.wrap(this.adViewContainer);
                IObjectWrapper overlayWrapper = ObjectWrapper.wrap(this.adOverlay);
                // The last argument is the client version handed to the remote creator.
                delegate = zzbfz.zzdK(((zzbgd) zzs.zza(context,
                        "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl",
                        NativeAdViewHelper.creatorZero)).zze(contextWrapper, containerWrapper, overlayWrapper, 253410000));
            } catch (NullPointerException | RemoteException | zzr e) {
                // On a NullPointerException, RemoteException or zzr, a fresh zzbtt.zza(context)
                // result replaces broker.g and receives the exception with a tag naming the call.
                // The method then returns null instead of a delegate.
                zzaz broker = this.clientApi;
                broker.g = zzbtt.zza(context);
                broker.g.zzh(e, "ClientApiBroker.createNativeAdViewDelegate");
                return null;
            }
        } else {
            delegate = this.clientApi.d.zza(context, this.adViewContainer, this.adOverlay);
        }
        return delegate;
    }

    @Override
    public final Object createFromClient() throws RemoteException {
        // Unlike the creator path, no context is passed here; only the two containers are wrapped.
        return remoteClient.zze(ObjectWrapper.wrap(this.adViewContainer), ObjectWrapper.wrap(this.adOverlay));
    }
}
