// Stands in for androidx.core ResultReceiver's package-private Parcel constructor and mReceiver
// field: builds a remote ResultReceiver that sends to the given binder (none when null).
package android.support.v4.os;

import android.os.IBinder;
import android.os.Parcel;

public final class ResultReceiverLink {

    public static ResultReceiver forBinder(IBinder binder) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeStrongBinder(binder);
            parcel.setDataPosition(0);
            return ResultReceiver.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
