package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

import analytics.Analytics;

/** Small string, number and event helpers the app's code was merged into. */
public final class j0_2 {
    /** Logs an analytics event. */
    public static void t(Bundle params, String event) {
        Analytics.logEvent(params, event);
    }

    /** prefix followed by value, e.g. "file://" + a file. */
    public static String l(Object value, String prefix) {
        return prefix + value;
    }

    public static String o(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String r(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    /** s without its last dropEnd and first dropStart characters. */
    public static String i(int dropEnd, int dropStart, String s) {
        return s.substring(dropStart, s.length() - dropEnd);
    }

    /** The point at fraction f from b towards a. */
    public static float d(float a, float b, float f, float c) {
        return (a - b) * f + c;
    }
}
