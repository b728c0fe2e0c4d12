// Stand-in for Firebase Sessions' session data serializer (not served): the default data is empty.
package com.google.firebase.sessions;

public final class SessionDataSerializer {
    public static final SessionDataSerializer INSTANCE = new SessionDataSerializer();

    public Object getDefaultValue() {
        return null;
    }
}
