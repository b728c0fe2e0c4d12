/*
 * Keeps the app's settings in one private SharedPreferences file named "settings". Most settings
 * are PreferenceDelegate fields made in the constructor and read with the KProperty at a fixed
 * index of the array the static block fills; others are read and written straight by key. A value
 * missing from the file comes back as the given default, and writes go through apply(). Provider
 * makes one instance lazily over the application context and keeps it in INSTANCE.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * The app's settings, kept in SharedPreferences. Callers read a delegated setting as
 * {@code s.x.getValue(s, AppSettings.delegatedProperties[i])}; the property array is the same one
 * under every name. Where two delegate fields are given, both name the one setting at that index.
 */
public final class AppSettings {
    /**
     * Assigned only inside the synchronized Provider.get; volatile so another thread that reads it
     * sees the finished reference.
     */
    public static volatile AppSettings INSTANCE;
    public static final Provider instanceProvider = new Provider();

    /**
     * Slots 0 to 83, one per entry of the names table; a slot whose name is null stays null, which
     * the delegates tolerate because PreferenceDelegate never reads its property argument.
     */
    public static final KProperty<?>[] delegatedProperties = new KProperty<?>[84];
    /**
     * Each of these names points at the same array object, not a copy, so a slot filled in the
     * static block is seen under every name.
     */
    public static final KProperty<?>[] $$delegatedProperties = delegatedProperties;
    public static final KProperty<?>[] PROPERTIES = delegatedProperties;
    public static final KProperty<?>[] properties = delegatedProperties;
    public static final KProperty<?>[] SETTING_PROPERTIES = delegatedProperties;

    static {
        // Position i names slot i, so every getter's index has to match this table: 1 is
        // adBlockEnabled, 5 downloadPath, 51 downloadTaskCount, 83 hasRated. The table has 84
        // entries to fit the array; any extra entry would throw ArrayIndexOutOfBoundsException in
        // the loop.
        String[] names = {
                null, "adBlockEnabled", null, null, "cookiesEnabled", "downloadPath", null, null, null, "incognitoCookiesEnabled",
                null, null, null, null, "restoreTabsOnStartup", "passwordEnabled", "searchChoice", "searchUrl", null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                "proxyHost", "proxyPort", null, null, null, "navigationVersion", "downloadCount", "downloadOnlyWifi", null, null,
                "turboMode", "downloadTaskCount", "mainAdSwitchOpen", "downloadTimes", "autoPopShown", "successRateShown", "serviceActiveTime", "updateLaterTime", "updateIntervalDays", "videosCount",
                "imagesCount", "othersCount", "newDownloads", "downloadTipDismissed", "downloadTipHidden", "showGestureWizard", null, "wizardCount", null, null,
                null, null, null, "downloadSucceeded", "firstSaleEnabled", "secondSaleEnabled", "settingsRedPointClicked", "settingsRedPointShown", "begRateShown", "firstSaleTriggered",
                "secondSaleTriggered", "firstSaleShown", "secondSaleShown", "hasRated"};
        for (int i = 0; i < names.length; i++) {
            // Each named slot gets a Kotlin property reference, used only as the property argument
            // handed to a delegate.
            if (names[i] != null) delegatedProperties[i] = PreferenceDelegate.property(names[i]);
        }
    }

    private final SharedPreferences prefs;

    public final PreferenceDelegate<Boolean> primaryToggle;
    public final PreferenceDelegate<Boolean> cookiesEnabled;
    public final PreferenceDelegate<String> downloadPathPref;
    public final PreferenceDelegate<Boolean> cookieDelegate;
    public final PreferenceDelegate<Boolean> getStartup;
    public final PreferenceDelegate<Boolean> secondaryToggle;
    public final PreferenceDelegate<Integer> searchChoiceDelegate;
    public final PreferenceDelegate<String> searchUrlDelegate, searchUrlPreference;
    public final PreferenceDelegate<String> proxyHost;
    public final PreferenceDelegate<Integer> proxyPort;
    public final PreferenceDelegate<Integer> navigationVersion;
    public final PreferenceDelegate<Integer> downloadCountPref;
    public final PreferenceDelegate<Boolean> downloadWifiOnly;
    public final PreferenceDelegate<Boolean> turboDownloadMode, showBoostSpeed, multiThreadDownload;
    public final PreferenceDelegate<Integer> maxDownloadsDelegate;
    public final PreferenceDelegate<Boolean> mainAdSwitchPref;
    public final PreferenceDelegate<Integer> downloadTimesPref;
    public final PreferenceDelegate<Boolean> autoPopShown;
    public final PreferenceDelegate<Boolean> successRateShown;
    public final PreferenceDelegate<Long> serviceActiveEventPref;
    public final PreferenceDelegate<Long> updateLaterTime, updateShownTime;
    public final PreferenceDelegate<Integer> updateIntervalDays, updatePromptCount;
    public final PreferenceDelegate<Integer> videosCategoryCount, videoCountPref;
    public final PreferenceDelegate<Integer> imagesCategoryCount, picCountPref;
    public final PreferenceDelegate<Integer> othersCategoryCount, otherCountPref;
    public final PreferenceDelegate<Boolean> newDownloadsDelegate, downloadsTabEnabled;
    public final PreferenceDelegate<Boolean> downloadTipDismissed;
    public final PreferenceDelegate<Boolean> downloadTipHidden, downloadPromptPref;
    public final PreferenceDelegate<Boolean> wizardPreference;
    public final PreferenceDelegate<Integer> wizardCountPreference;
    public final PreferenceDelegate<Boolean> downloadSucceeded, downloadNotifyPref;
    public final PreferenceDelegate<Boolean> firstSaleEnabled;
    public final PreferenceDelegate<Boolean> secondSaleEnabled;
    public final PreferenceDelegate<Boolean> settingsRedPointClicked;
    public final PreferenceDelegate<Boolean> settingsRedPointShown;
    public final PreferenceDelegate<Boolean> begRateShown;
    public final PreferenceDelegate<Boolean> firstSaleTriggered;
    public final PreferenceDelegate<Boolean> secondSaleTriggered;
    public final PreferenceDelegate<Boolean> firstSaleShown;
    public final PreferenceDelegate<Boolean> secondSaleShown;
    public final PreferenceDelegate<Boolean> hasRated, rateUsClickedPref;

    /**
     * prefs has to be assigned first: pref() passes the current prefs to each delegate, so any
     * delegate built before this line would hold null.
     */
    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Key ad_block, default false, read by getAdBlockEnabled through slot 1.
        primaryToggle = pref("ad_block", false);
        cookiesEnabled = pref("cookies", true);
        downloadPathPref = pref("download_path", "");
        cookieDelegate = pref("incognito_cookies", false);
        getStartup = pref("restore_tabs", true);
        secondaryToggle = pref("password", false);
        // Stored as an int since the default 1 is an Integer; 1 is returned until a value is
        // written.
        searchChoiceDelegate = pref("search", 1);
        // The chained assignment gives both fields the one delegate, so they read and write key
        // search_url alike.
        searchUrlDelegate = searchUrlPreference = pref("search_url", "");
        proxyHost = pref("proxy_host", "localhost");
        // Default 8118 when unset; an Integer default makes this an int key.
        proxyPort = pref("proxy_port", 8118);
        navigationVersion = pref("navigation_version", 0);
        downloadCountPref = pref("download_count", 0);
        downloadWifiOnly = pref("download_only_wifi", false);
        // All three fields share one delegate on key download_turbo_mode; getTurboMode reads it
        // with slot 50.
        turboDownloadMode = showBoostSpeed = multiThreadDownload = pref("download_turbo_mode", false);
        // Three tasks until another count is stored; Startup.init copies this into
        // DownloadSettings.maxDownloads.
        maxDownloadsDelegate = pref("download_task_count", 3);
        mainAdSwitchPref = pref("main_ad_switch_open", false);
        downloadTimesPref = pref("download_times", 0);
        autoPopShown = pref("auto_pop_shown", false);
        successRateShown = pref("success_rate_shown", false);
        // The 0L default, not 0, makes this a long key read with getLong; reading through it a key
        // once stored as an int would throw ClassCastException.
        serviceActiveEventPref = pref("service_active_time", 0L);
        updateLaterTime = updateShownTime = pref("update_later_time", 0L);
        updateIntervalDays = updatePromptCount = pref("update_interval_days", 0);
        videosCategoryCount = videoCountPref = pref("videos_count", 0);
        imagesCategoryCount = picCountPref = pref("images_count", 0);
        othersCategoryCount = otherCountPref = pref("others_count", 0);
        newDownloadsDelegate = downloadsTabEnabled = pref("new_downloads", false);
        downloadTipDismissed = pref("download_tip_dismissed", false);
        downloadTipHidden = downloadPromptPref = pref("download_tip_hidden", false);
        // Reads true until setShowGestureWizard stores another value.
        wizardPreference = pref("show_gesture_wizard", true);
        wizardCountPreference = pref("wizard_count", 0);
        downloadSucceeded = downloadNotifyPref = pref("download_succeeded", false);
        firstSaleEnabled = pref("first_sale_enabled", false);
        // The only sale flag here whose default is true.
        secondSaleEnabled = pref("second_sale_enabled", true);
        settingsRedPointClicked = pref("settings_red_point_clicked", false);
        settingsRedPointShown = pref("settings_red_point_shown", false);
        begRateShown = pref("beg_rate_shown", false);
        firstSaleTriggered = pref("first_sale_triggered", false);
        secondSaleTriggered = pref("second_sale_triggered", false);
        firstSaleShown = pref("first_sale_shown", false);
        secondSaleShown = pref("second_sale_shown", false);
        hasRated = rateUsClickedPref = pref("has_rated", false);
    }

    /**
     * Wraps prefs with key and default; the default's runtime type fixes the typed get and put
     * pair, so 0 gives an int key and 0L a long key.
     */
    private <T> PreferenceDelegate<T> pref(String key, T defaultValue) {
        return new PreferenceDelegate<>(prefs, key, defaultValue);
    }

    public boolean getAdBlockEnabled() {
        // Slot 1 is adBlockEnabled; the Boolean from the delegate is unboxed for the return.
        return primaryToggle.getValue(this, delegatedProperties[1]);
    }

    public boolean getPasswordEnabled() {
        return secondaryToggle.getValue(this, delegatedProperties[15]);
    }

    public String getDownloadPath() {
        return downloadPathPref.getValue(this, delegatedProperties[5]);
    }

    /** The folder downloads go to: the chosen path, or the default one while none is chosen. */
    public String getDownloadDirectory() {
        return app.util2.PathUtils.resolveDirectory(getDownloadPath());
    }

    public void setDownloadPath(String path) {
        // The delegate picks putString from the String value and persists with apply().
        downloadPathPref.setValue(this, delegatedProperties[5], path);
    }

    public boolean getDownloadOnlyWifi() {
        return downloadWifiOnly.getValue(this, delegatedProperties[47]);
    }

    public boolean getTurboMode() {
        return turboDownloadMode.getValue(this, delegatedProperties[50]);
    }

    public int getDownloadTaskCount() {
        // Slot 51 is downloadTaskCount; returns 3 until a count is stored.
        return maxDownloadsDelegate.getValue(this, delegatedProperties[51]);
    }

    public boolean isMainAdSwitchOpen() {
        return mainAdSwitchPref.getValue(this, delegatedProperties[52]);
    }

    public int getDownloadTimes() {
        return downloadTimesPref.getValue(this, delegatedProperties[53]);
    }

    public int getVideosCount() {
        // Slots 59, 60 and 61 belong to the videos, images and others counts read by these three
        // getters.
        return videosCategoryCount.getValue(this, delegatedProperties[59]);
    }

    public int getImagesCount() {
        return imagesCategoryCount.getValue(this, delegatedProperties[60]);
    }

    public int getOthersCount() {
        return othersCategoryCount.getValue(this, delegatedProperties[61]);
    }

    public void setShowGestureWizard(boolean show) {
        // Slot 65 is showGestureWizard; the Boolean value makes the delegate use putBoolean.
        wizardPreference.setValue(this, delegatedProperties[65], show);
    }

    /** 0, 1 or 2: the default, dark or black theme. */
    public int getThemeMode() {
        // Raw key with no delegate or property slot; 0 when unset.
        return prefs.getInt("theme_mode", 0);
    }

    public boolean isDarkStatusBar() {
        return prefs.getBoolean("dark_status_bar", false);
    }

    public boolean isSavedFlag() {
        return prefs.getBoolean("saved_flag", false);
    }

    public boolean isPremium() {
        // In this class only setAdFree writes premium; false when unset.
        return prefs.getBoolean("premium", false);
    }

    public String getPriceText() {
        return prefs.getString("price_text", "");
    }

    public void setPriceText(String price) {
        // apply() changes the in-memory value at once and writes the file in the background, so a
        // following getPriceText already sees the new text.
        prefs.edit().putString("price_text", price).apply();
    }

    public int getProxyChoice() {
        return prefs.getInt("proxy_choice", 0);
    }

    public void setProxyChoice(int choice) {
        prefs.edit().putInt("proxy_choice", choice).apply();
    }

    public int getUseCount() {
        return prefs.getInt("use_count", 0);
    }

    public long getFirstUseTime() {
        return prefs.getLong("first_use_time", 0L);
    }

    public long getLastDialogTime() {
        return prefs.getLong("last_dialog_time", 0L);
    }

    public void setLastDialogTime(long time) {
        prefs.edit().putLong("last_dialog_time", time).apply();
    }

    public void setLastAdShowTime(long time) {
        prefs.edit().putLong("last_ad_show_time", time).apply();
    }

    public void setWizardShownTime(long time) {
        prefs.edit().putLong("wizard_shown_time", time).apply();
    }

    /** At each start of the app (SplashActivity): also counts a use, and stamps the first one's time. */
    public void updateTimestamp(long time) {
        // getUseCount is read before the edit applies, so the count grows by one per call: a
        // stored 4 becomes 5, an unset count becomes 1.
        SharedPreferences.Editor editor = prefs.edit().putLong("timestamp", time).putInt("use_count", getUseCount() + 1);
        // Only true while first_use_time was never written; the stamp below makes later calls
        // leave it alone.
        if (getFirstUseTime() == 0L) {
            // Stamps the current clock rather than the time argument.
            editor.putLong("first_use_time", System.currentTimeMillis());
        }
        editor.apply();
    }

    public boolean getDownloadGuideShown() {
        return prefs.getBoolean("download_guide_shown", false);
    }

    public void setDownloadGuideShown(boolean shown) {
        prefs.edit().putBoolean("download_guide_shown", shown).apply();
    }

    /** Gives the one AppSettings, made on first use over the application context. */
    public static final class Provider {
        /**
         * synchronized so two first callers cannot both see null and build two instances; holding
         * the application context keeps the singleton from pinning an Activity.
         */
        public synchronized AppSettings get(Context context) {
            if (INSTANCE == null) INSTANCE = new AppSettings(context.getApplicationContext());
            return INSTANCE;
        }
    }

    /** The search-suggestion source (TaskHub.provideSuggestions): 0 none, 1 the default. */
    public int getSuggestionChoice() {
        // 1 when the key was never written, selecting the default source; 0 selects none.
        return prefs.getInt("search_suggestions", 1);
    }

    /** Purchase of "adfree" acknowledged: ads stay off (read back by isPremium). */
    public void setAdFree() {
        // After apply() isPremium reads true at once, while the disk write finishes in the
        // background.
        prefs.edit().putBoolean("premium", true).apply();
    }
}
