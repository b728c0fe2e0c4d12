/* Stand-in for play-services-base's RemoteCall (play-services-base is not in the build). */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completer) throws RemoteException;
}
