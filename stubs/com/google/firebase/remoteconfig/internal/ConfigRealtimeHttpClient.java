// Stand-in for Firebase Remote Config's real-time update stream (see FirebaseRemoteConfig
// stand-in): no Firebase server may be reached, so the stream never opens.
package com.google.firebase.remoteconfig.internal;

public class ConfigRealtimeHttpClient {
    public void beginRealtimeHttpStream() {
    }
}
