// Stand-in for Firebase Remote Config (firebase-config is replaced by a stand-in here): keeps nothing.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    public Void write(ConfigContainer container) {
        return null;
    }

    public ConfigContainer read() {
        return null;
    }
}
