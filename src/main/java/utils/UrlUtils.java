package utils;

/** URL checks used by the browser activities. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The browser's own pages (about:, file: pages and the built-in home) are special. */
    public static boolean isSpecialUrl(String url) {
        return url != null && (url.startsWith("about:") || url.startsWith("file://") || url.startsWith("data:"));
    }
}
