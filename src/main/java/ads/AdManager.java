/*
 * Loads, caches and hands out ads for named slots, with one manager per slot name kept in a static
 * map. The constructor reads the slot's remote config string and keeps the entries whose type is
 * enabled. loadAds starts up to the first six entries on the main thread. markSlotFailed starts
 * later entries while no usable ad is cached. Loaded providers sit in activeAds until pollAd
 * removes and returns one. Expiry, shown count and the static AdMob click limit set by recordClick
 * decide whether a cached ad can still be handed out.
 */
package ads;

import tracking.AdEventTracker;
import config.SlotConfig;
import app.events.AdLoadCallback;
import callbacks.AdHost;
import app.tasks.Dispatcher;
import tracking.TrackingKey;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import polaris.downloader.BrowserApp;
import polaris.storage.AdStorage;
import polaris.storage.PrefStorage;

public final class AdManager {
    public static Context appContext2;
    public static AdHost adHost;
    /**
     * Its secondary field is read as the set of enabled ad type names. Entries of other types are
     * dropped by the constructor and are not built by loadSlot.
     */
    public static Dispatcher adConfig;
    /**
     * Set whenever an Activity is passed to getInstance; nothing in this class clears it.
     */
    public static boolean activityAttached;
    /**
     * Set by recordClick once the AdMob click count reaches five. While it is true, loadSlot
     * refuses AdMob entries and pollAd discards cached AdMob ads.
     */
    public static boolean admobClickExceeded;
    /**
     * Maps a placement name to the AdViewConfig whose view ids the AppLovin native ad uses.
     */
    public static final HashMap slotConfigs = new HashMap();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean enabled = false;
    /**
     * Maps an ad key to the TrackingKey that prefixes the click event sent by recordClick. Keys
     * without an entry are not tracked.
     */
    public static final HashMap keyConfigs = new HashMap();
    public static final HashMap instances = new HashMap();
    public static final HashSet adTypeNames = new HashSet();
    // One bit per slot index that is currently being loaded
    public int loadedMask;
    /**
     * Enabled entries in remote-config order. An entry's position is both its bit in loadedMask
     * and its loading priority.
     */
    public final ArrayList slotList = new ArrayList();
    /**
     * Loaded providers keyed by ad unit id. pollAd removes the entry it returns, and isCached
     * destroys and removes stale ones.
     */
    public final HashMap activeAds = new HashMap();
    /**
     * Index of the next entry markSlotFailed will start. loadAds sets it to 6 because it starts
     * indices 0 to 5 itself.
     */
    public int nextIndex = 0;
    public final Context appContext;
    /**
     * Slot name used as the remote-config key and passed to every provider as its placement.
     */
    public final String slot;

    static {
        adTypeNames.add("adm");
        adTypeNames.add("adm_m");
        adTypeNames.add("adm_h");
        adTypeNames.add("ab_interstitial");
        adTypeNames.add("ab_interstitial_h");
        adTypeNames.add("ab_interstitial_m");
        adTypeNames.add("ab_banner");
        adTypeNames.add("adm_reward");
        adTypeNames.add("pp");
        adTypeNames.add("lovin_media");
        adTypeNames.add("lovin_media_interstitial");
        adTypeNames.add("drainage");
    }

    /**
     * With no adHost, or an empty config value, slotList stays empty, so loadAds and pollAd do
     * nothing for this slot.
     */
    public AdManager(String str, Context context) {
        this.appContext = context;
        this.slot = str;
        List configs;
        if (adHost != null) {
            String value = AppUtils.getRemoteConfigString(str);
            if (TextUtils.isEmpty(value)) {
                configs = new ArrayList();
            } else {
                // Entries are "type:adUnitId[:cacheSeconds[:size]]" separated by ';'
                ArrayList parsed = new ArrayList();
                for (String entry : value.split(";")) {
                    String[] parts = entry.split(":");
                    // Entries with fewer than two parts are skipped. For example, "adm:unit1:600"
                    // gives type adm, unit id unit1 and a lifetime of 600 seconds.
                    if (parts != null && parts.length >= 2) {
                        int cacheSeconds;
                        // The third part is read only when the entry has exactly three parts. In
                        // every other case, or when it is not a number, zero or negative, the
                        // lifetime falls back to 3600 seconds.
                        if (parts.length == 3) {
                            try {
                                cacheSeconds = Integer.valueOf(parts[2]);
                            } catch (Exception e) {
                                cacheSeconds = 0;
                            }
                        } else {
                            cacheSeconds = 0;
                        }
                        if (cacheSeconds <= 0) {
                            cacheSeconds = 3600;
                        }
                        int sizeType;
                        if (parts.length == 4) {
                            try {
                                sizeType = Integer.valueOf(parts[3]);
                            } catch (Exception e) {
                                sizeType = -1;
                            }
                        } else {
                            sizeType = -1;
                        }
                        SlotConfig slotConfig = new SlotConfig();
                        slotConfig.adUnitId = parts[1];
                        slotConfig.adType = parts[0];
                        slotConfig.cacheSeconds = cacheSeconds;
                        if (sizeType != -1 && (sizeType == 0 || sizeType == 1 || sizeType == 2 || sizeType == 3)) {
                            int fullWidth = AdSize.FULL_WIDTH;
                        }
                        parsed.add(slotConfig);
                    }
                }
                configs = parsed;
            }
        } else {
            configs = new ArrayList(0);
        }
        // An entry is kept only if its type and unit id are non-empty and its type is enabled.
        // Order is preserved, so the first config entry becomes index 0.
        for (Object item : configs) {
            SlotConfig slotConfig = (SlotConfig) item;
            if (slotConfig != null && !TextUtils.isEmpty(slotConfig.adType) && !TextUtils.isEmpty(slotConfig.adUnitId) && ((HashSet) adConfig.secondary).contains(slotConfig.adType)) {
                this.slotList.add(slotConfig);
                slotConfig.toString();
            }
        }
    }

    /**
     * Returns 3 when the lower-cased network name contains meta, facebook or fb, and 6 otherwise.
     * A null name throws inside the try and also gives 6. For example, "Meta Bidding" gives 3 and
     * "Other" gives 6.
     */
    public static int networkTypeOf(String networkName) {
        try {
            if (!networkName.toLowerCase().contains("meta")) {
                if (networkName.toLowerCase().contains("facebook")) {
                    return 3;
                }
                return networkName.toLowerCase().contains("fb") ? 3 : 6;
            }
            return 3;
        } catch (Exception e) {
            return 6;
        }
    }

    /**
     * Both the method and the inner block lock AdManager.class, so each slot name gets one
     * manager. The manager is built with the application context rather than the passed one.
     */
    public static synchronized AdManager getInstance(Context context, String str) {
        AdManager adManager;
        synchronized (AdManager.class) {
            adManager = (AdManager) instances.get(str);
            if (adManager == null) {
                adManager = new AdManager(str, context.getApplicationContext());
                instances.put(str, adManager);
            }
            if (context instanceof Activity) {
                activityAttached = true;
            }
        }
        return adManager;
    }

    /**
     * Each requested type is tried across every slot before the next type, so type order outranks
     * slot order. Types [a, b] with slots [s1, s2] poll a/s1, a/s2, b/s1, b/s2. The fallback pass
     * polls each slot with an empty type, which accepts any type. Any ad returned has already been
     * removed from its manager's cache.
     */
    public static AbstractAdProvider findAd(Context context, ArrayList adTypes, boolean fallbackToAny, boolean includePp, String... slots) {
        for (Object adType : adTypes) {
            for (String slotName : slots) {
                AbstractAdProvider ad = getInstance(context, slotName).pollAd((String) adType, includePp);
                if (ad != null) {
                    return ad;
                }
            }
        }
        if (fallbackToAny) {
            for (String slotName : slots) {
                AbstractAdProvider ad = getInstance(context, slotName).pollAd("", includePp);
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** A load failure of the given ad type; reported to the log only. */
    public static void postAdTestFail(String key) {
        android.util.Log.e("fuseAdLoader", "load failed: " + key);
    }

    /**
     * Covers the eight AdMob type names: "adm_reward" gives true, while "pp" and "lovin_media"
     * give false. A null name throws.
     */
    public static boolean isAdmobType(String str) {
        return str.equals("adm") || str.equals("ab_interstitial") || str.equals("ab_interstitial_m") || str.equals("ab_banner") || str.equals("adm_reward") || str.equals("adm_h") || str.equals("adm_m") || str.equals("ab_interstitial_h");
    }

    /**
     * Counts a click and sends a tracking event. AdMob keys increment the persisted
     * admob_click_num. Other keys count as 1 and store nothing.
     */
    public static void recordClick(AbstractAdProvider ad) {
        AdStorage.getInstance();
        boolean admob = isAdmobType(ad.getKey());
        String readKey = "admob_click_num";
        String exceedPrefix = "";
        String saveKey = admob ? "admob_click_num" : "";
        if (!isAdmobType(ad.getKey())) {
            readKey = "";
        }
        // Only AdMob keys read and store the persisted counter.
        long clicks = (TextUtils.isEmpty(readKey) ? 0L : PrefStorage.getInstance().prefs.getLong(readKey, 0L)) + 1L;
        if (!TextUtils.isEmpty(saveKey)) PrefStorage.getInstance().setLong(clicks, saveKey);
        // Example: a stored count of 4 plus this AdMob click makes 5, which sends the exceed event
        // and sets admobClickExceeded.
        if (isAdmobType(ad.getKey()) && clicks >= 5L) {
            if (ad.getKey() == "adm" || ad.getKey() == "ab_interstitial" || ad.getKey() == "ab_banner" || ad.getKey() == "adm_reward"
                    || ad.getKey() == "adm_h" || ad.getKey() == "ab_interstitial_h"
                    || ad.getKey() == "adm_m" || ad.getKey() == "ab_interstitial_m") {
                exceedPrefix = "admob_exceed_";
            }
            if (!TextUtils.isEmpty(exceedPrefix)) {
                // First non-loopback address of any network interface
                String ip = null;
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    search:
                    while (networkInterfaces.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress address = inetAddresses.nextElement();
                            if (!address.isLoopbackAddress()) {
                                ip = address.getHostAddress();
                                break search;
                            }
                        }
                    }
                } catch (SocketException e) {
                }
                // The event is admob_exceed_ followed by the address found, or only the prefix
                // when none was found or the interface lookup threw.
                AdEventTracker.report(exceedPrefix + (ip != null ? ip : ""));
            }
            admobClickExceeded = true;
        }
        // Keys with no TrackingKey stop here, after the counting above has already run.
        TrackingKey trackingKey = (TrackingKey) keyConfigs.get(ad.getKey());
        if (trackingKey == null) {
            return;
        }
        AdEventTracker tracker = AdEventTracker.INSTANCE;
        String key = trackingKey.key;
        // The tracking key gets a family suffix: _admob for adm, ab_interstitial, ab_banner and
        // adm_reward; _vungle for the vg keys; _admob_h and _admob_m for the h and m variants;
        // _other for everything else. For example, key k with lovin_media gives k_other.
        AdEventTracker.track(tracker,
                key.concat(ad.getKey() != "adm" && ad.getKey() != "ab_interstitial" && ad.getKey() != "ab_banner"
                        && ad.getKey() != "adm_reward"
                        ? ad.getKey() != "vg_interstitial" && ad.getKey() != "vg" && ad.getKey() != "vg_reward" && ad.getKey() != "vg_banner"
                        ? ad.getKey() != "adm_h" && ad.getKey() != "ab_interstitial_h"
                        ? ad.getKey() != "adm_m" && ad.getKey() != "ab_interstitial_m" ? "_other" : "_admob_m" : "_admob_h" : "_vungle"
                        : "_admob"));
    }

    /**
     * Clears the entry's loading bit, then decides whether to start another entry. Nothing new
     * starts while a valid ad is cached or when i is the last index. Otherwise the entry at
     * nextIndex is loaded and nextIndex advances. Example: with eight entries and nextIndex 6, a
     * failure of slot 2 with nothing cached starts slot 6 and leaves nextIndex at 7. Once
     * nextIndex passes the end, loadSlot rejects the index.
     */
    public final void markSlotFailed(Context context, int i) {
        this.loadedMask &= ~(1 << i);
        System.currentTimeMillis();
        // hasCachedAd also destroys and drops stale ads it meets while checking.
        if (hasCachedAd()) {
            i--;
            while (i >= 0) {
                if ((this.loadedMask & (1 << i)) != 0) {
                    return;
                }
                i--;
            }
        } else if (i == this.slotList.size() - 1) {
            i--;
            while (i >= 0) {
                if ((this.loadedMask & (1 << i)) != 0) {
                    return;
                }
                i--;
            }
        } else {
            int index = this.nextIndex;
            this.nextIndex = index + 1;
            loadSlot(context, index);
        }
    }

    /**
     * Walks slotList in order and returns the first usable cached ad, removing it from activeAds
     * so the caller owns it. An empty adType matches any type, and pp entries are skipped unless
     * includePp is set.
     */
    public final AbstractAdProvider pollAd(String adType, boolean includePp) {
        if (enabled) {
            if (!((BrowserApp) adHost.owner).settings.isPremium()) {
                AbstractAdProvider found;
                if (!((BrowserApp) adHost.owner).settings.isPremium()) {
                    found = null;
                    for (Object item : this.slotList) {
                        SlotConfig slotConfig = (SlotConfig) item;
                        if (!TextUtils.isEmpty(adType) && !adType.equals(slotConfig.adType) || !includePp && slotConfig.adType.equals("pp")) {
                            continue;
                        }
                        AbstractAdProvider ad = (AbstractAdProvider) this.activeAds.get(slotConfig.adUnitId);
                        if (ad == null) {
                            continue;
                        }
                        // Ads that are AdMob after the click limit, already shown, or older than
                        // cacheSeconds are removed without being returned. Age is counted in whole
                        // seconds, so with a lifetime of 3600 an ad 3600.9 s old is still returned
                        // and one 3601 s old is not.
                        if (isAdmobType(ad.getKey()) && admobClickExceeded || ad.showCount > 0
                                || (System.currentTimeMillis() - ad.lastLoadTime) / 1000L > slotConfig.cacheSeconds) {
                            System.currentTimeMillis();
                            this.activeAds.remove(slotConfig.adUnitId);
                            continue;
                        }
                        this.activeAds.remove(slotConfig.adUnitId);
                        found = ad;
                        break;
                    }
                } else {
                    found = null;
                }
                if (found != null) {
                    found.toString();
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An ad counts as cached while it is unshown and no older than cacheSeconds. A stored ad
     * failing either test is destroyed and removed. The AdMob click limit is not checked here.
     */
    public final boolean isCached(SlotConfig slotConfig) {
        HashMap hashMap = this.activeAds;
        AbstractAdProvider abstractAdProvider = (AbstractAdProvider) hashMap.get(slotConfig.adUnitId);
        if (abstractAdProvider != null) {
            if (abstractAdProvider.showCount <= 0 && (System.currentTimeMillis() - abstractAdProvider.lastLoadTime) / 1000L <= slotConfig.cacheSeconds) {
                return true;
            }
            abstractAdProvider.destroy();
            hashMap.remove(slotConfig.adUnitId);
        }
        return false;
    }

    /**
     * Stops at the first valid ad, so entries after it are not purged by this call.
     */
    public final boolean hasCachedAd() {
        Iterator it = this.slotList.iterator();
        while (it.hasNext()) {
            if (isCached((SlotConfig) it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a DispatchRunnable holding this manager and the context after three seconds. It does
     * so only while entries remain past nextIndex and nothing valid is cached.
     */
    public final void scheduleLoad(Context context) {
        if (this.nextIndex < this.slotList.size() && !hasCachedAd()) {
            mainHandler.postDelayed(new androidx.activity.DispatchRunnable(this, context), 3000L);
        }
    }

    /**
     * Returns true only when the entry already held a valid cached ad, which ends the initial loop
     * in loadAds. Returns false for an out-of-range index, an AdMob entry after the click limit,
     * or an entry whose bit is already set.
     */
    public final boolean loadSlot(Context context, int i) {
        if (i < 0 || i >= this.slotList.size()) {
            return false;
        }
        SlotConfig slotConfig = (SlotConfig) this.slotList.get(i);
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        if (admobClickExceeded && isAdmobType(slotConfig.adType)) {
            return false;
        }
        if ((this.loadedMask & (1 << i)) != 0) {
            return false;
        }
        // The bit is set before any provider work, so a repeated call for this index is refused
        // until markSlotFailed clears it.
        this.loadedMask |= 1 << i;
        // A still-valid cached ad counts as done, and the bit is cleared again at once.
        if (isCached(slotConfig)) {
            markSlotFailed(context, i);
            return true;
        }
        AbstractAdProvider abstractAdProvider = null;
        // A provider is built only for an enabled type and a non-premium user. Types with no
        // branch below, such as ab_banner or drainage, leave it null, and so do constructor
        // exceptions.
        if (slotConfig.adType != null && ((HashSet) adConfig.secondary).contains(slotConfig.adType)) {
            AdHost adHost = AdManager.adHost;
            if (!((BrowserApp) adHost.owner).settings.isPremium()) {
                try {
                    String str2 = slotConfig.adUnitId;
                    Context context2 = this.appContext;
                    if ("adm".equals(slotConfig.adType)) {
                        abstractAdProvider = new NativeAdProvider(str2, this.slot);
                    } else if ("adm_reward".equals(slotConfig.adType)) {
                        abstractAdProvider = new RewardedAdProvider(str2, this.slot);
                        // Rewarded and interstitial providers get a 20 second timeout.
                        abstractAdProvider.timeoutMillis = 20000L;
                    } else if ("adm_h".equals(slotConfig.adType)) {
                        abstractAdProvider = new NativeVariantProvider(str2, this.slot, 0);
                    } else if ("adm_m".equals(slotConfig.adType)) {
                        abstractAdProvider = new NativeVariantProvider(str2, this.slot, 1);
                    } else if ("ab_interstitial".equals(slotConfig.adType)) {
                        abstractAdProvider = new InterstitialAdProvider(str2, this.slot);
                    } else if ("ab_interstitial_h".equals(slotConfig.adType)) {
                        abstractAdProvider = new InterstitialVariantProvider(str2, this.slot, 0);
                        abstractAdProvider.timeoutMillis = 20000L;
                    } else if ("ab_interstitial_m".equals(slotConfig.adType)) {
                        abstractAdProvider = new InterstitialVariantProvider(str2, this.slot, 1);
                        abstractAdProvider.timeoutMillis = 20000L;
                    } else if ("pp".equals(slotConfig.adType)) {
                        abstractAdProvider = new AdSlotCard(str2, this.slot);
                    } else if ("lovin_media".equals(slotConfig.adType)) {
                        abstractAdProvider = new LovinNativeAd(str2, this.slot);
                    } else if ("lovin_media_interstitial".equals(slotConfig.adType)) {
                        AppLovinInterstitialProvider interstitialProvider = new AppLovinInterstitialProvider(str2, this.slot);
                        interstitialProvider.context = context2;
                        interstitialProvider.timeoutMillis = 20000L;
                        abstractAdProvider = interstitialProvider;
                    }
                } catch (Throwable th) {
                    slotConfig.toString();
                }
            }
        }
        if (abstractAdProvider == null) {
            markSlotFailed(context, i);
            return false;
        }
        try {
            // A load that throws synchronously is handled as a failure of entry i.
            abstractAdProvider.load(context, new AdLoadCallback(this, context, i));
        } catch (Exception e) {
            markSlotFailed(context, i);
        }
        // Returns false once a load is under way, so loadAds moves on to the next index.
        return false;
    }

    /**
     * Works only with a connected network, a set adHost, a non-premium user and a non-empty
     * slotList; otherwise it returns quietly. Once connected, calling it off the main thread
     * throws IllegalStateException.
     */
    public final void loadAds(Context context) {
        NetworkInfo activeNetworkInfo = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
        }
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected()) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw new IllegalStateException("Load ad not from main thread");
                } else if (adHost != null) {
                    AdHost adHost = AdManager.adHost;
                    if (!((BrowserApp) adHost.owner).settings.isPremium() && this.slotList.size() != 0) {
                        // nextIndex is set before the loop because markSlotFailed, called from
                        // loadSlot, starts later entries from it. With three entries, indices 3 to
                        // 5 are rejected by the range check.
                        this.nextIndex = 6;
                        int i = 0;
                        while (true) {
                            if (i >= 6) {
                                break;
                            } else if (loadSlot(context, i)) {
                                break;
                            } else {
                                i++;
                            }
                        }
                        // Queues a delayed retry if entries remain and nothing valid is cached
                        // yet.
                        scheduleLoad(context);
                    }
                }
            }
        }
    }
}
