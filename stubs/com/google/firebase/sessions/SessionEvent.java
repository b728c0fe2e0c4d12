// Stand-in for Firebase Sessions (not used here): no events are kept or sent.
package com.google.firebase.sessions;

public class SessionEvent {
    public enum EventType { SESSION_START }

    public EventType getEventType() {
        return EventType.SESSION_START;
    }
}
