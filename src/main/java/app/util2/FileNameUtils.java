package app.util2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import text.FileNameJoiner;

public abstract class FileNameUtils {

    static {
        Pattern.compile("\\S*(www\\.pinterest\\.com|www\\.tumblr\\.com|imgur\\.com|instagram\\.com)\\S*");
        HashMap mimeExtensions = new HashMap();
        mimeExtensions.put("image/jpg", "jpg");
        mimeExtensions.put("image/webp", "webp");
        mimeExtensions.put("text/html", "html");
    }

    /**
     * Empty mimeType is treated like null; url must be non-null.
     */
    public static String buildFileName(String url, String contentDisposition, String mimeType) {
        // A "/?" would leave the path ending in '/', which later yields no path name.
        String cleanUrl = url.replace("/?", "?");
        if (mimeType != null && mimeType.isEmpty()) {
            mimeType = null;
        }
        String decodedUrl = cleanUrl;
        Uri uri = null;
        try {
            // On a decoding failure the raw URL is used unchanged.
            decodedUrl = URLDecoder.decode(cleanUrl, "UTF-8");
        } catch (Exception ignored) {
        }
        if (decodedUrl != null) {
            uri = Uri.parse(decodedUrl);
            if (mimeType == null) {
                // A "mime" query parameter is used only when the caller gave no MIME type.
                String mimeParam = uri.getQueryParameter("mime");
                if (mimeParam != null) {
                    mimeType = mimeParam;
                } else {
                    String sourceUrl = cleanUrl;
                    // Baidu image links carry the real image address in the "src" parameter
                    if (sourceUrl.contains(".baidu-img.") || sourceUrl.contains(".bdimg.")) {
                        String srcParam = uri.getQueryParameter("src");
                        if (srcParam != null && srcParam.startsWith("http")) {
                            sourceUrl = srcParam;
                        }
                    }
                    // Reference comparison: true only when the src parameter replaced the URL,
                    // which is then decoded in its place.
                    if (sourceUrl != cleanUrl) {
                        try {
                            decodedUrl = URLDecoder.decode(sourceUrl, "UTF-8");
                        } catch (Exception ignored1) {
                            decodedUrl = sourceUrl;
                        }
                    }
                    cleanUrl = sourceUrl;
                }
            }
        }
        String fileName = null;
        if (uri != null) {
            fileName = uri.getQueryParameter("title");
        }
        if (fileName == null && contentDisposition != null) {
            fileName = parseContentDispositionFileName(contentDisposition);
            if (fileName != null) {
                // Keeps only the last path segment, so "a/b.txt" becomes "b.txt".
                int nameStart = fileName.lastIndexOf('/') + 1;
                if (nameStart > 0) {
                    fileName = fileName.substring(nameStart);
                }
            }
        }
        // Query ('?') and fragment ('#') are cut only when not at index 0; a path ending in '/'
        // gives no name and falls through to "downloadfile".
        if (fileName == null && cleanUrl != null && decodedUrl != null) {
            String path = decodedUrl;
            int queryStart = path.indexOf(63);
            if (queryStart > 0) {
                path = path.substring(0, queryStart);
            }
            int fragmentStart = path.indexOf(35);
            if (fragmentStart > 0) {
                path = path.substring(0, fragmentStart);
            }
            if (!path.endsWith("/")) {
                int pathNameStart = path.lastIndexOf('/') + 1;
                if (pathNameStart > 0) {
                    fileName = path.substring(pathNameStart);
                }
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "downloadfile";
        }
        String extension = "";
        // No dot: the extension comes from MimeTypeMap, then MimeTypes.extensions, then
        // ".html"/".txt" for text types, else ".bin".
        if (fileName.indexOf(46) < 0) {
            String candidate = null;
            if (mimeType != null) {
                candidate = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (candidate == null) {
                    candidate = ((!mimeType.isEmpty()) ? (String) MimeTypes.extensions.get(mimeType) : null);
                }
                if (candidate != null) {
                    candidate = "." + candidate;
                }
            }
            if (candidate == null) {
                if (mimeType != null && mimeType.toLowerCase().startsWith("text/")) {
                    candidate = mimeType.equalsIgnoreCase("text/html") ? ".html" : ".txt";
                }
                if (candidate == null) {
                    candidate = ".bin";
                }
            }
            extension = candidate;
        } else {
            // With a dot, the existing extension is swapped when its MIME type differs and
            // mimeType maps to a known extension, e.g. "report.php" with "application/pdf" becomes
            // "report.pdf".
            String currentExtension = fileName.substring(fileName.lastIndexOf(46) + 1);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentExtension);
            if (mimeTypeFromExtension == null || !mimeTypeFromExtension.equals(mimeType)) {
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extensionFromMimeType != null) {
                    fileName = FileNameJoiner.join(fileName.substring(0, fileName.lastIndexOf(46) + 1), extensionFromMimeType);
                }
            }
        }
        // The extension's byte count is passed to trimName with the base name, then the extension
        // is appended.
        String fullName = UniqueNameGenerator.trimName(extension.getBytes().length, fileName) + extension;
        StringBuffer stringBuffer = new StringBuffer();
        // Runs of characters not allowed in file names collapse into a single '_'
        boolean replacing = false;
        for (int i = 0; i < fullName.length(); i++) {
            char c = fullName.charAt(i);
            // Control characters 0–31, DEL and " * / : < > ? \ | are replaced; a run of them
            // collapses into one '_', so "a<>b" becomes "a_b".
            if ((c < 0 || c > 31) && c != '\"' && c != '*' && c != '/' && c != ':' && c != '<' && c != '>' && c != '?' && c != '\\' && c != '|' && c != 127) {
                stringBuffer.append(c);
                replacing = false;
            } else if (!replacing) {
                stringBuffer.append('_');
                replacing = true;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Parts are split on ';' then '='; a part whose value contains '=' is skipped, and the last
     * matching filename part wins.
     */
    public static String parseContentDispositionFileName(String header) {
        String fileName = null;
        for (String part : header.split(";")) {
            String[] keyValue = part.split("=");
            if (keyValue.length == 2 && keyValue[0].trim().toLowerCase().startsWith("filename")) {
                String value = keyValue[1].trim();
                // Index of the second single quote, which ends the charset''value prefix of an
                // extended (filename*) value.
                int langEnd = value.indexOf('\'', value.indexOf('\'') + 1);
                if (keyValue[0].trim().endsWith("*") && langEnd > 0) {
                    try {
                        // "UTF-8''a%20b.txt" decodes "a%20b.txt" with charset "UTF-8" to "a
                        // b.txt"; '+' is escaped first so URLDecoder keeps it instead of turning
                        // it into a space.
                        fileName = URLDecoder.decode(value.substring(langEnd + 1).replace("+", "%2B"), value.substring(0, value.indexOf('\'')));
                    } catch (Exception ignored) {
                        fileName = value.substring(langEnd + 1);
                    }
                } else {
                    // Plain values lose their first "UTF-8" and all double quotes.
                    fileName = value.replaceFirst("UTF-8", "").replaceAll("\"", "");
                }
            }
        }
        return fileName;
    }
}
