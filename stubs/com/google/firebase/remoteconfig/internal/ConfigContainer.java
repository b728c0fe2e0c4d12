// Stand-in for Firebase Remote Config (firebase-config is replaced by a stand-in here): keeps nothing.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
