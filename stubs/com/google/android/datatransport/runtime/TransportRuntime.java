/* Stand-in for Google datatransport (not served): no transport, events are dropped. */
package com.google.android.datatransport.runtime;

import android.content.Context;

public final class TransportRuntime {
    public static void initialize(Context context) {
        throw new IllegalStateException("datatransport is not available");
    }

    public static TransportRuntime getInstance() {
        return new TransportRuntime();
    }

    public TransportRuntime newFactory(Object destination) {
        return this;
    }

    public Object getTransport(String name, Class<?> type, com.google.android.datatransport.Encoding encoding, Object transformer) {
        return null;
    }
}
