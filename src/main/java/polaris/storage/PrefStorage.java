/*
 * Lazily opens the private "ad_prefs" SharedPreferences from the application context on the first
 * getInstance and hands out that single instance. Both public fields refer to the same object, and
 * the writes commit through apply.
 */
package polaris.storage;

import android.content.Context;
import android.content.SharedPreferences;

import polaris.downloader.BrowserApp;

/** The ads' preferences file, read as prefs or preferences. */
public final class PrefStorage {
    private static PrefStorage instance;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private PrefStorage(Context context) {
        prefs = preferences = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; BrowserApp.appContext
     * must already be set before the first call.
     */
    public static synchronized PrefStorage getInstance() {
        if (instance == null) instance = new PrefStorage(BrowserApp.appContext);
        return instance;
    }

    public void putLong(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Delegates to putLong, keeping the same value-then-key argument order.
     */
    public void setLong(long value, String key) {
        putLong(value, key);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
