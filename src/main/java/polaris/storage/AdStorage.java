/*
 * Static helpers over PrefStorage's preferences. Counters are read as longs that default to 0.
 * Each placement's ad list is stored as Gson JSON under the placement key plus "SlotAds".
 */
package polaris.storage;

import adsource.AdItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import polaris.ad.prophet.ProphetAdManager;

/** Ad counters and each placement's house-ad list, kept in PrefStorage. */
public final class AdStorage {
    private static final AdStorage instance = new AdStorage();

    public static AdStorage getInstance() {
        return instance;
    }

    public static long getCount(String key) {
        return PrefStorage.getInstance().prefs.getLong(key, 0L);
    }

    public static List<AdItem> loadItems(String key) {
        // A null parse result becomes a new empty list, so callers never receive null.
        List<AdItem> items = new Gson().fromJson(PrefStorage.getInstance().prefs.getString(key + "SlotAds", ""), ProphetAdManager.ITEMS_TYPE);
        return items != null ? items : new ArrayList<>();
    }

    public static void saveItems(String key, List<AdItem> items) {
        // The key suffix must match loadItems, or saved lists are never read back.
        PrefStorage.getInstance().putString(key + "SlotAds", new Gson().toJson(items));
    }
}
