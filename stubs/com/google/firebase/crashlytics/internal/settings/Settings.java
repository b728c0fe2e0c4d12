// Stand-in for Crashlytics' parsed settings (Crashlytics is not part of the build): only the expiry is kept.
package com.google.firebase.crashlytics.internal.settings;

public final class Settings {
    public final long expiresAtMillis;

    public Settings(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
