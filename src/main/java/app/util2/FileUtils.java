package app.util2;

import android.webkit.MimeTypeMap;

import java.io.File;

/** File helpers. */
public final class FileUtils {
    /** The MIME type for the file's extension, or the any-type pattern when none is known. */
    public static String getMimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtension(file.getName()));
        return type == null ? "*/*" : type;
    }

    /** Log tag of the saved-tabs file helpers. */
    public static final String NAME = "FileUtils";
}
