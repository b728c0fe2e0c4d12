/*
 * Looks up Throwable.addSuppressed reflectively, once, when the class is loaded, and publishes the
 * result in a static field. The scan walks Throwable's public methods for one named addSuppressed
 * whose only parameter is Throwable. Callers can then add suppressed exceptions only on runtimes
 * that have the method.
 */
package util.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedMethods {
    // Throwable.addSuppressed(Throwable) when the runtime offers it, else null.
    public static final Method addSuppressedMethod;

    static {
        Method[] methodsArray = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methodsArray);
        Method method = null;
        int length = methodsArray.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Reaching the end without a match leaves the field null, so callers must check it
                // before invoking.
                method = null;
                break;
            }
            Method findMethod = methodsArray[i];
            if (Intrinsics.areEqual(findMethod.getName(), "addSuppressed")) {
                Class[] findParameterTypes = findMethod.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(findParameterTypes, "getParameterTypes(...)");
                Object findParameterType = null;
                // A method with zero or several parameters leaves the candidate null. Null never
                // equals Throwable.class, so such overloads are skipped.
                if (findParameterTypes.length == 1) {
                    findParameterType = findParameterTypes[0];
                }
                if (Intrinsics.areEqual(findParameterType, Throwable.class)) {
                    method = findMethod;
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;

        // getSuppressed is searched for as well, but the result is not kept.
        int i2 = methodsArray.length;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                break;
            }
            if (Intrinsics.areEqual(methodsArray[i3].getName(), "getSuppressed")) {
                break;
            }
            i3++;
        }
    }
}
