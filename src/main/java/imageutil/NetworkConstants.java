/*
 * Holds one process-wide mutable int, mode, which starts at 0.
 */
package imageutil;

public final class NetworkConstants {
    public static int mode;
}
