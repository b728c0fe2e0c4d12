package app.util2;

import android.webkit.URLUtil;

import java.io.File;

import polaris.downloader.BrowserApp;

/** Names for downloads: the one a URL and MIME type suggest, numbered if asked to be unique in the download folder. */
public final class UniqueNameGenerator {
    public static String guessFileName(String url, String mimeType, boolean unique) {
        String name = URLUtil.guessFileName(url, null, mimeType);
        BrowserApp app = BrowserApp.attachedInstance;
        if (unique && app != null && app.appSettings != null) {
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            File dir = new File(app.appSettings.getDownloadPath());
            for (int i = 1; new File(dir, name).exists(); i++) {
                name = base + "(" + i + ")" + ext;
            }
        }
        return name;
    }
}
