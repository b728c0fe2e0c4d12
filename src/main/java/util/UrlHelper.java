package util;

import android.net.Uri;

/** Link and Content-Disposition helpers for the HTTP download. */
public final class UrlHelper {
    /** The link up to its last path separator ("http://a/b/c.mp4?x" gives "http://a/b/"). */
    public static String extractBase(String url) {
        int q = url.indexOf('?');
        String path = q < 0 ? url : url.substring(0, q);
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** Turns an RFC 5987 filename*=UTF-8''name into a plain filename="name"; a name with a path is made absolute against base. */
    public static String resolveDisposition(String contentDisposition, String base) {
        int i = contentDisposition.toLowerCase().indexOf("filename*=utf-8''");
        if (i < 0) return contentDisposition;
        String name = Uri.decode(contentDisposition.substring(i + 17).split(";")[0].trim());
        if (name.contains("/")) name = base + name;
        return "attachment; filename=\"" + name + "\"";
    }
}
