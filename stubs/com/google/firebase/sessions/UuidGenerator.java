// Stand-in for Firebase Sessions (not served): a source of random ids.
package com.google.firebase.sessions;

import java.util.UUID;

public interface UuidGenerator {
    UUID next();
}
