// Stand-in for Firebase Installations (not part of this build): no installation exists.
package com.google.firebase.installations.local;

public class PersistedInstallationEntry {
    public boolean isRegistered() {
        return false;
    }

    public String getFirebaseInstallationId() {
        return null;
    }

    public String getRefreshToken() {
        return null;
    }

    public PersistedInstallationEntry withNoGeneratedFid() {
        return this;
    }
}
