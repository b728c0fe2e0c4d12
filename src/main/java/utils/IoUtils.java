/*
 * Closes any Closeable and ignores its IOException. A null argument is skipped, so a stream
 * variable that is still null can be passed.
 */
package utils;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams without reporting failures. */
public final class IoUtils {
    public static final IoUtils INSTANCE = new IoUtils();

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
