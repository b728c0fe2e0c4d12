package polaris.downloader.download;

import android.content.Context;

/** The application context for code started outside an activity (broadcast receivers). */
public final class AppGlobal {
    public static Context context;

    public static void init(Context c) {
        if (context == null) context = c.getApplicationContext();
    }
}
