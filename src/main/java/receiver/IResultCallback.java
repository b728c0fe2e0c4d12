/*
 * Binder interface that carries a result code and an optional Bundle to a result receiver.
 */
package receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {

    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void sendResult(int resultCode, Bundle resultData) throws RemoteException;
}
