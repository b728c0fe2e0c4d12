package text;

/** String joins the compiled code calls. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The suffix's text after the prefix: concat(2, "WEBVIEW_") is "WEBVIEW_2". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
