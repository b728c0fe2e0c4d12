package app.util2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import polaris.downloader.BrowserApp;

/** Download directories and the names of files in them. */
public final class PathUtils {
    /** Paths of downloads being set up, so two of them don't pick the same name. */
    public static final ArrayList<String> paths = new ArrayList<>();

    /** dir, or the download directory from the settings, or the public Download folder. */
    public static String resolveDirectory(String dir) {
        if (TextUtils.isEmpty(dir) && BrowserApp.attachedInstance != null) {
            dir = BrowserApp.attachedInstance.appSettings.getDownloadPath();
        }
        if (TextUtils.isEmpty(dir)) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        return dir;
    }

    public static String joinPath(String name, String dir) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    /** "clip.mp4" with index 2 gives "clip(2).mp4". */
    public static String appendIndex(int index, String name) {
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name + "(" + index + ")" : name.substring(0, dot) + "(" + index + ")" + name.substring(dot);
    }

    /** Whether the directory holding path can be read. */
    public static boolean isPathAccessible(Context context, String path) {
        File parent = new File(path).getParentFile();
        return parent != null && parent.exists() && parent.canRead();
    }

    /** name, else name(1), name(2)...: the first not taken in dir. */
    public static String resolveName(String name, String dir) {
        String candidate = name;
        for (int i = 1; new File(joinPath(candidate, dir)).exists(); i++) {
            candidate = appendIndex(i, name);
        }
        return candidate;
    }
}
