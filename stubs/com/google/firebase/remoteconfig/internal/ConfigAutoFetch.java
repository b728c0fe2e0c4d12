// Stand-in for Firebase Remote Config's real-time auto fetch (see FirebaseRemoteConfig stand-in):
// no remote values, so a fetch does nothing.
package com.google.firebase.remoteconfig.internal;

public class ConfigAutoFetch {
    public void fetchLatestConfig(int remainingAttempts, long targetVersion) {
    }
}
