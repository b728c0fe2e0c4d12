package app.misc;

import runtime.Checks;

public final class MessageException extends UnknownFieldException {
    /**
     * Both kinds reject a null message the same way; kind changes nothing else.
     */
    public MessageException(String message, int kind) {
        super(message);
        switch (kind) {
            case 1: {
                Checks.checkParameter(message, "message");
                break;
            }
            default: {
                Checks.checkParameter(message, "message");
            }
        }
    }
}
