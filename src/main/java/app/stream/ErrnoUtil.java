/*
 * Reports whether a throwable is an ErrnoException whose errno equals EACCES; any other type, and
 * null, gives false.
 */
package app.stream;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class ErrnoUtil {
    public static boolean isPermissionDenied(Throwable throwable) {
        return isEaccesError(throwable);
    }

    private static boolean isEaccesError(Throwable throwable) {
        return (throwable instanceof ErrnoException) && ((ErrnoException) throwable).errno == OsConstants.EACCES;
    }
}
