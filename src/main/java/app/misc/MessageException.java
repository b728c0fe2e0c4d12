/*
 * Serialization error with a caller's message. For every kind, a null message fails Kotlin's
 * parameter check after the superclass receives it.
 */
package app.misc;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends UnknownFieldException {
    public MessageException(String message, int kind) {
        super(message);
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(message, "message");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(message, "message");
            }
        }
    }
}
