/*
 * Supplies NativeAdDelegate with three ways to build a native ad view holder delegate from a view,
 * a map of asset views and a map of asset data. createFromCreator calls zzbci.zza on the view's
 * context and reads a flag. When the flag is set, it loads a remote creator by class name through
 * zzs.zza with NativeAdViewHelper.creatorOne and passes it the three values wrapped in
 * ObjectWrapper. Otherwise it calls clientApi.f.zza with them unwrapped. createFromClient sends
 * all three wrapped values to the inherited remoteClient's zzk, and createFallback returns a new
 * zzfo.
 */
package app.ads.nativeviews;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzfo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbgf;
import com.google.android.gms.internal.ads.zzbgj;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.HashMap;
import java.util.Objects;

public final class NativeAdViewHolderDelegateProvider extends NativeAdDelegate {

    public final View view;
    public final HashMap assetViews;
    public final HashMap assetData;
    public final zzaz clientApi;

    public NativeAdViewHolderDelegateProvider(zzaz clientApi, View view, HashMap assetViews, HashMap assetData) {
        this.view = view;
        this.assetViews = assetViews;
        this.assetData = assetData;
        // Only clientApi is null-checked, because the catch block in createFromCreator writes to
        // it.
        this.clientApi = Objects.requireNonNull(clientApi);
    }

    @Override
    public final Object createFallback() {
        zzaz.a(this.view.getContext(), "native_ad_view_holder_delegate");
        return new zzfo();
    }

    @Override
    public final Object createFromCreator() {
        Object delegate;
        View view = this.view;
        // getContext runs outside the try block, so a null view throws NullPointerException to the
        // caller instead of reaching the catch; createFallback also dereferences the view.
        Context context = view.getContext();
        zzbci.zza(context);
        if (((Boolean) zzbd.zzc().zzd(zzbci.zzlx)).booleanValue()) {
            try {
                IObjectWrapper viewWrapper = ObjectWrapper.wrap(view);
                IObjectWrapper assetViewsWrapper = ObjectWrapper.wrap(this.assetViews);
                IObjectWrapper assetDataWrapper = ObjectWrapper.wrap(this.assetData);
                delegate = zzbgf.zze(((zzbgj) zzs.zza(view.getContext(),
                        "com.google.android.gms.ads.ChimeraNativeAdViewHolderDelegateCreatorImpl",
                        NativeAdViewHelper.creatorOne)).zze(viewWrapper, assetViewsWrapper, assetDataWrapper));
            } catch (NullPointerException | RemoteException | zzr e) {
                // On a NullPointerException, RemoteException or zzr, a fresh zzbtt.zza result
                // replaces broker.g and receives the exception with a tag naming the call. The
                // method then returns null.
                zzaz broker = this.clientApi;
                broker.g = zzbtt.zza(this.view.getContext());
                broker.g.zzh(e, "ClientApiBroker.createNativeAdViewHolderDelegate");
                return null;
            }
        } else {
            // The local path passes the view and both maps to clientApi.f.zza without
            // ObjectWrapper.
            delegate = this.clientApi.f.zza(view, this.assetViews, this.assetData);
        }
        return delegate;
    }

    @Override
    public final Object createFromClient() throws RemoteException {
        return NativeAdDelegate.remoteClient.zzk(
                ObjectWrapper.wrap(this.view),
                ObjectWrapper.wrap(this.assetViews),
                ObjectWrapper.wrap(this.assetData));
    }
}
