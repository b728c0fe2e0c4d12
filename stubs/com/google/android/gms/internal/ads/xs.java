// Stands in for an R8-renamed exception of the ads SDK (Guava's TimeoutFuture.TimeoutFutureException).
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeoutException;

public final class xs extends TimeoutException {
    public xs(String message, int kind) {
        super(message);
    }
}
