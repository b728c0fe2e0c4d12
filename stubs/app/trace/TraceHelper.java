// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.trace;

import java.lang.reflect.Method;

public final class TraceHelper {
    public static Method traceMethod;
}
