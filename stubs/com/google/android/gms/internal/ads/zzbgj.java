// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbgj {
    Object zze(IObjectWrapper view, IObjectWrapper assetViews, IObjectWrapper assetData) throws RemoteException;
}
