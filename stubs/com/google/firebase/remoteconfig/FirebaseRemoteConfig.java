// Stand-in for Firebase Remote Config (not served): no remote values, every key reads "".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public String getString(String key) {
        return "";
    }
}
