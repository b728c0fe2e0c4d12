// Stand-in for Firebase Sessions (not used here): no events are kept or sent.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class SessionEvents {
    public static final SessionEvents INSTANCE = new SessionEvents();
    private static final DataEncoder ENCODER = new JsonDataEncoderBuilder().build();

    public DataEncoder getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions() {
        return ENCODER;
    }
}
