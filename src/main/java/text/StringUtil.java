package text;

/** String joins the compiled code calls. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The suffix's text after the prefix: concat(2, "WEBVIEW_") is "WEBVIEW_2". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Appends first then second to the builder: append(new StringBuilder("%"), "x", "%") is "%x%". */
    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
