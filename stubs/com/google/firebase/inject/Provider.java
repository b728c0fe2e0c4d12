/* Stand-in for firebase-components (not served): deferred providers. */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
