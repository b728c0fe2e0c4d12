// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public b_2 h;

    public static String getVersion() {
        return "";
    }
}
