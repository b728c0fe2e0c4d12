// Stand-in for a Google Mobile Ads SDK internal (not served): the native ad view's remote delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzbga {
    public void zzdI(Object media) throws RemoteException {
    }
}
