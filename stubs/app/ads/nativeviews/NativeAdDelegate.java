// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package app.ads.nativeviews;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The SDK's ClientApiBroker step base: fallback, remote creator, or remote client. */
public abstract class NativeAdDelegate {
    public static RemoteClient remoteClient;

    public abstract Object createFallback();

    public abstract Object createFromCreator();

    public abstract Object createFromClient() throws RemoteException;

    public interface RemoteClient {
        Object zze(IObjectWrapper container, IObjectWrapper overlay) throws RemoteException;

        Object zzk(IObjectWrapper view, IObjectWrapper assetViews, IObjectWrapper assetData) throws RemoteException;
    }
}
