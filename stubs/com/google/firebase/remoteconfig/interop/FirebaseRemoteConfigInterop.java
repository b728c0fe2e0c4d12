/* Stand-in for Firebase Remote Config's interop interface (not served): keeps nothing. */
package com.google.firebase.remoteconfig.interop;

public interface FirebaseRemoteConfigInterop {
    void registerRolloutsStateSubscriber(String namespace, Object subscriber);
}
