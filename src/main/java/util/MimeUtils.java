package util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

/** Guesses a download's name from its link and MIME type. */
public final class MimeUtils {
    public static String guessFromUrl(String url) {
        return URLUtil.guessFileName(url, null, null);
    }

    /** A Content-Disposition naming fileName, with the MIME type's extension added when it has none. */
    public static String resolve(String mimeType, String fileName) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (!TextUtils.isEmpty(ext) && fileName.lastIndexOf('.') < 0) fileName = fileName + "." + ext;
        return "attachment; filename=\"" + fileName + "\"";
    }
}
