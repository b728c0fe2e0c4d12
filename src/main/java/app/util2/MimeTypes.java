/*
 * Maps MIME types to extensions, filled once as the class loads.
 */
package app.util2;

import java.util.HashMap;

/** Extensions for media types the platform MimeTypeMap may not know. */
public final class MimeTypes {
    /**
     * Keys are lower case without parameters, matching what normalizeMimeType returns.
     */
    public static final HashMap<String, String> extensions = new HashMap<>();

    static {
        extensions.put("application/vnd.apple.mpegurl", "m3u8");
        extensions.put("application/x-mpegurl", "m3u8");
        extensions.put("video/mp2t", "ts");
        extensions.put("video/x-flv", "flv");
        extensions.put("video/x-matroska", "mkv");
        extensions.put("audio/mp4", "m4a");
    }
}
