/* Stand-in for Google datatransport (not served): no transport, events are dropped. */
package com.google.android.datatransport;

public final class Encoding {
    public static Encoding of(String name) {
        return new Encoding();
    }
}
