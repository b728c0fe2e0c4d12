// Stand-in for Firebase Remote Config (not served): a registration with nothing to remove.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
