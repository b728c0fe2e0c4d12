// Stands in for androidx.datastore's SharedCounter as the app's build had it: a native address
// used through one NativeSharedCounter.
package app.datastore.core;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounter {
    public static final NativeSharedCounter nativeCounter = new NativeSharedCounter();
    public final long address;

    public SharedCounter(long address) {
        this.address = address;
    }
}
