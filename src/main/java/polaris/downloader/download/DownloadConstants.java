/*
 * Computes two static values once, when the class loads: a user-agent string built from the
 * device's build fields, and a fixed list of locales.
 */
package polaris.downloader.download;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;


public abstract class DownloadConstants {
    public static final String userAgent;
    public static final List supportedLocales;

    static {
        String downloadsDirectory = Environment.DIRECTORY_DOWNLOADS;
        StringBuilder sb = new StringBuilder("AndroidDownloadManager");
        String release = Build.VERSION.RELEASE;
        boolean hasRelease = !TextUtils.isEmpty(release);
        String id = Build.ID;
        boolean hasId = !TextUtils.isEmpty(id);
        // The model is included only when the codename is "REL" and the model is nonempty.
        boolean hasModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);
        if (hasRelease) {
            sb.append("/");
            sb.append(release);
        }
        sb.append(" (Linux; U; Android");
        if (hasRelease) {
            sb.append(" ");
            sb.append(release);
        }
        // The semicolon appears only if a model or a build id follows. With release "13", no model
        // and id "X", the result is AndroidDownloadManager/13 (Linux; U; Android 13; Build/X).
        if (hasModel || hasId) {
            sb.append(";");
            if (hasModel) {
                sb.append(" ");
                sb.append(Build.MODEL);
            }
            if (hasId) {
                sb.append(" Build/");
                sb.append(id);
            }
        }
        userAgent = sb.append(")").toString();
        // The first element is null, so readers of this list must allow a null entry;
        // Arrays.asList gives a fixed-size list.
        supportedLocales = java.util.Arrays.asList(new Locale[]{null, new Locale("de"), new Locale("es"), new Locale("en"), new Locale("fr"), new Locale("in"), new Locale("it"), new Locale("ms"), new Locale("pt"), new Locale("ru"), new Locale("tr"), new Locale("ar"), new Locale("th"), new Locale("ko"), Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE, new Locale("ja")});
    }
}
