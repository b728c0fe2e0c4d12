// Stand-in for Firebase Remote Config (firebase-config is replaced by a stand-in here): keeps nothing.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    public FirebaseRemoteConfig get(String namespace) {
        return FirebaseRemoteConfig.getInstance();
    }
}
