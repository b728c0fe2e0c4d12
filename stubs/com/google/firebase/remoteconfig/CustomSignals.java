// Stand-in for Firebase Remote Config (firebase-config is replaced by a stand-in here): keeps nothing.
package com.google.firebase.remoteconfig;

import java.util.HashMap;

public class CustomSignals {
    public final HashMap a = new HashMap();
}
