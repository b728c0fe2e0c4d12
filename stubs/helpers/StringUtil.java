/* Stand-in for the fragment library's lifecycle-callback holder check (the list it walks is always empty). */
package helpers;

public final class StringUtil {
    public static void verify(Object holder) {
    }
}
