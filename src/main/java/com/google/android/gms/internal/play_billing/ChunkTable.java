package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

import analytics.Analytics;

/** The app's shared helpers under an R8 name: string joining and event logging. */
public final class ChunkTable {
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static void logEvent(Bundle params, String event) {
        Analytics.logEvent(params, event);
    }

    public static void trackEvent(Bundle params, String event) {
        Analytics.logEvent(params, event);
    }
}
