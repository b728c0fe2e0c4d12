// Stand-in for Firebase Sessions' settings serializer (not served): the default config is empty.
package com.google.firebase.sessions.settings;

public final class SessionConfigsSerializer {
    public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();

    public Object getDefaultValue() {
        return null;
    }
}
