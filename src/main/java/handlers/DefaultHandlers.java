package handlers;

import util.Callbacks;

/**
 * Shared default callbacks for subscriptions (error consumer, empty action) and the null checks
 * the reactive chains use before building a stage.
 */
public final class DefaultHandlers {
    /** Reports an error nobody handles (Callbacks default type). */
    public static final Callbacks callbacks = new Callbacks(0);
    public static final Callbacks defaultCallbacks = callbacks;
    public static final Callbacks errorHandler = callbacks;
    /** Does nothing on completion. */
    public static final Callbacks failureHandler = new Callbacks(5);

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }
}
