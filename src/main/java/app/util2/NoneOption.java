/*
 * Holds the one shared empty instance, NONE.
 */
package app.util2;

public final class NoneOption extends Option {
    public static final NoneOption NONE;

    static {
        NONE = new NoneOption();
    }
}
