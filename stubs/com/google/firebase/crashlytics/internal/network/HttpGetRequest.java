// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package com.google.firebase.crashlytics.internal.network;

public class HttpGetRequest {
    public HttpGetRequest header(String name, String value) {
        return this;
    }

    public Object execute() throws java.io.IOException {
        throw new java.io.IOException("not available");
    }
}
