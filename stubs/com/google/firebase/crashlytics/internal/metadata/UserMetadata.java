// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadata {
    public final AtomicMarkableReference g = new AtomicMarkableReference(null, false);
    public final Store a = new Store();
    public String c;

    public String getUserId() {
        return (String) g.getReference();
    }

    public static class Store {
        public void j(String sessionId, String userId) {
        }

        public void h(String sessionId, Map keys, boolean internal) {
        }
    }
}
