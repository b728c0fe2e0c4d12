/*
 * Server-side binder that unpacks incoming result transactions and forwards them to the wrapped
 * ResultReceiver. attachInterface lets queryLocalInterface return this stub directly to callers in
 * the same process.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultCallback {
    public static final int DEFAULT_FLAGS;
    public final ResultReceiver receiver;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ResultReceiverStub(ResultReceiver receiver) {
        super();
        this.receiver = receiver;
        attachInterface(this, IResultCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void sendResult(int resultCode, Bundle resultData) {
        this.receiver.send(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultCallback.DESCRIPTOR;
        // Codes in the user transaction range must begin with the interface token the proxy
        // writes, or enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface(descriptor);
        }

        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        if (code == 1) {
            int resultCode = parcel.readInt();
            // The int before the bundle is the proxy's presence marker: non-zero means a Bundle
            // follows, and zero means null.
            Bundle bundle = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
            this.sendResult(resultCode, bundle);
            return true;
        }

        // Codes not handled above fall to Binder's default handling.
        return super.onTransact(code, parcel, reply, flags);
    }
}
