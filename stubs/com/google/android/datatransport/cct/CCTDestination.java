/* Stand-in for Google datatransport (not served): no transport, events are dropped. */
package com.google.android.datatransport.cct;

public final class CCTDestination {
    public static final CCTDestination INSTANCE = new CCTDestination();
}
