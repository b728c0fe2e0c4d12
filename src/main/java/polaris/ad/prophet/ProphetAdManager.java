package polaris.ad.prophet;

import adsource.AdItem;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import polaris.storage.PrefStorage;

/**
 * House ads ("pp" slots): the remote ProphetConfig (MultiTypeAdapter keeps the newest version in
 * PrefStorage) gives the items that AdSlotCard serves, unless DisableProphetAll turned them off.
 */
public final class ProphetAdManager {
    public static final Type ITEMS_TYPE = new ProphetSrcListToken().getType();
    private static final ProphetAdManager instance = new ProphetAdManager();
    public ProphetBean config;
    public Context context;
    public List<AdItem> adItems = new ArrayList<>();

    public static ProphetAdManager getInstance() {
        return instance;
    }

    /** Takes the stored config, if any, until the remote one arrives. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        String stored = PrefStorage.getInstance().prefs.getString("ProphetConfig", "");
        if (config == null && !TextUtils.isEmpty(stored)) {
            config = new Gson().fromJson(stored, ProphetBean.class);
        }
        refresh(this.context);
    }

    public void refresh(Context context) {
        List items = config == null || PrefStorage.getInstance().prefs.getBoolean("ProphetAll", false) ? null : config.getSrcList();
        adItems = items != null ? new ArrayList<AdItem>(items) : new ArrayList<>();
    }
}
