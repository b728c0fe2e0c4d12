// Stand-in for androidx core's ActivityRecreator (package-private in the library).
package app.recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateSupport {
    /**
     * Never set; the library finds them reflectively.
     */
    public static Class threadClass;
    public static Method relaunchMethod, performStopMethod, performStopMethodAlt;
    public static Field tokenField, threadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
