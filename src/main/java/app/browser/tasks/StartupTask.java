/*
 * Performs one piece of deferred browser-activity work, chosen by taskId, when run. 0 refreshes, 1
 * unlocks the drawer, and 2 drives billing reconnection plus the one-off rating, alert, sale and
 * settings-badge prompts. 3 preloads slot ads and starts a background pending action, 4 offers an
 * update from remote config, and any other value does the one-time ad, remote-config and ad-report
 * setup. The prompts in case 2 share the persisted AppSettings flags, use count, first-use time
 * and last-dialog time, and that last-dialog time keeps them more than a day apart. The default
 * case fills static AdManager state, including view configs under the slot names that case 3 loads
 * ads for.
 */
package app.browser.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.tasks.Dispatcher;

import callbacks.AdHost;

import ads.AdLifecycleCallbacks;
import ads.AdManager;
import ads.SdkInitCallback;

import adview.AdViewConfig;
import adview.AdViewConfigBuilder;

import alerts.AlertUtil;

import billing.ContentInfoCompat;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.g9_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import util.Callbacks;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import app.ads.MultiTypeAdapter;

import polaris.ad.prophet.ProphetAdManager;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.browser.activity.ThemableBrowserActivity;
import polaris.downloader.download.PendingAction;
import polaris.storage.AdStorage;
import polaris.storage.PrefStorage;

import app.ratedialog.RateDialog;


import polaris.downloader.support.DrawableRes;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import settings.AppSettings;

import tracking.AdEventTracker;

import app.update.UpdateChecker;
import app.update.UpdateConfig;

import app.util2.AppUtils;
import app.util2.AppUtils2;

public final class StartupTask implements Runnable {
    /**
     * Any value other than 0 to 4 takes the default setup branch in run.
     */
    public final int taskId;
    public final BrowserActivity activity;

    public StartupTask(BrowserActivity browserActivity, int i) {
        this.taskId = i;
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        // num stays null only when settings are missing, in which case the checkNotNull below
        // throws.
        Integer num = null;
        switch (this.taskId) {
            case 0:
                ViewGroup.LayoutParams layoutParams = BrowserActivity.defaultLayoutParams;
                this.activity.refresh(null);
                return;
            case 1:
                ViewGroup.LayoutParams layoutParams2 = BrowserActivity.defaultLayoutParams;
                BrowserActivity browserActivity = this.activity;
                ((DrawerLayout) browserActivity.findViewById(IdRes.drawer_layout)).setDrawerLockMode(0, browserActivity.getDrawerGravity());
                return;
            case 2:
                ViewGroup.LayoutParams layoutParams3 = BrowserActivity.defaultLayoutParams;
                BrowserActivity hostActivity = this.activity;
                AppSettings appSettings = hostActivity.themeSettings;
                // Without settings the whole billing and prompt sequence is skipped.
                if (appSettings != null) {
                    // Only non-premium users get a billing connection attempt, and only when a
                    // billing client exists and the network is up; the connection callback is
                    // handed the billing manager.
                    if (!appSettings.isPremium()) {
                        g9_2 billingManager = hostActivity.billingManager;
                        if (billingManager != null) {
                            com.android.billingclient.api.BillingClient billingClient = (com.android.billingclient.api.BillingClient) billingManager.c;
                            if (billingClient != null && AppUtils.isNetworkConnected((Activity) billingManager.d)) {
                                billingClient.startConnection(new ContentInfoCompat(billingManager, 4));
                            }
                        }
                    }
                    // Captured once and used for every time check below. A dialog shown earlier in
                    // this run sets lastDialogTime to a later clock reading, so each later "more
                    // than a day since the last dialog" check fails for the rest of the run.
                    long currentTimeMillis = System.currentTimeMillis();
                    AppSettings appSettings2 = hostActivity.themeSettings;
                    Intrinsics.checkNotNull(appSettings2);
                    // A pending rating prompt after a successful download takes the place of the general one
                    boolean successRatePending = false;
                    // successRatePending ends up true only when the success prompt has not been
                    // shown yet and a download has succeeded.
                    if (!((Boolean) appSettings2.successRateShown.getValue(appSettings2, AppSettings.delegatedProperties[55])).booleanValue()) {
                        AppSettings appSettings3 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings3);
                        successRatePending = ((Boolean) appSettings3.downloadSucceeded.getValue(appSettings3, AppSettings.delegatedProperties[73])).booleanValue();
                    }
                    // The success prompt shows once, and only when more than 24 hours (86400000
                    // ms) have passed since the last dialog. Until then it waits for a later run,
                    // and the general rating prompt is not tried meanwhile.
                    if (successRatePending) {
                        AppSettings appSettings4 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings4);
                        if (currentTimeMillis - appSettings4.getLastDialogTime() > 86400000) {
                            new RateDialog(hostActivity, true, hostActivity.themeSettings).show(StringRes.success_download);
                            AppSettings appSettings5 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings5);
                            appSettings5.setLastDialogTime(System.currentTimeMillis());
                            AppSettings appSettings6 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings6);
                            appSettings6.successRateShown.setValue(appSettings6, AppSettings.delegatedProperties[55], Boolean.TRUE);
                        }
                    } else {
                        AppSettings appSettings7 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings7);
                        // General rating prompt gates: at least 9 uses, at least 3 days (259200000
                        // ms) since first use, not rated yet, auto-pop alert already shown, this
                        // prompt never shown, and more than a day since the last dialog. Example:
                        // first use on day 0 with 9 uses allows it from day 3 on.
                        if (appSettings7.getUseCount() >= 9) {
                            AppSettings appSettings8 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings8);
                            if (currentTimeMillis - appSettings8.getFirstUseTime() >= 259200000) {
                                AppSettings appSettings9 = hostActivity.themeSettings;
                                Intrinsics.checkNotNull(appSettings9);
                                if (!((Boolean) appSettings9.hasRated.getValue(appSettings9, AppSettings.delegatedProperties[83])).booleanValue()) {
                                    AppSettings appSettings10 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings10);
                                    // Requiring the auto-pop alert first orders the prompts:
                                    // showing that alert stamps lastDialogTime, so the rating plea
                                    // comes at least a day after it.
                                    if (((Boolean) appSettings10.autoPopShown.getValue(appSettings10, AppSettings.delegatedProperties[54])).booleanValue()) {
                                        AppSettings appSettings11 = hostActivity.themeSettings;
                                        Intrinsics.checkNotNull(appSettings11);
                                        if (!((Boolean) appSettings11.begRateShown.getValue(appSettings11, AppSettings.delegatedProperties[78])).booleanValue()) {
                                            AppSettings appSettings12 = hostActivity.themeSettings;
                                            Intrinsics.checkNotNull(appSettings12);
                                            if (currentTimeMillis - appSettings12.getLastDialogTime() > 86400000) {
                                                new RateDialog(hostActivity, true, hostActivity.themeSettings).show(StringRes.beg_slogon);
                                                AppSettings appSettings13 = hostActivity.themeSettings;
                                                Intrinsics.checkNotNull(appSettings13);
                                                appSettings13.begRateShown.setValue(appSettings13, AppSettings.delegatedProperties[78], Boolean.TRUE);
                                                AppSettings appSettings14 = hostActivity.themeSettings;
                                                Intrinsics.checkNotNull(appSettings14);
                                                appSettings14.setLastDialogTime(System.currentTimeMillis());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    AppSettings appSettings15 = hostActivity.themeSettings;
                    Intrinsics.checkNotNull(appSettings15);
                    // The auto-pop alert shows once: at least 6 uses, more than a day since first
                    // use, and more than a day since the last dialog. It is checked after the
                    // rating prompts, so on the run where it first shows, the rating plea cannot
                    // also show.
                    if (appSettings15.getUseCount() >= 6) {
                        AppSettings appSettings16 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings16);
                        if (!((Boolean) appSettings16.autoPopShown.getValue(appSettings16, AppSettings.delegatedProperties[54])).booleanValue()) {
                            AppSettings appSettings17 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings17);
                            if (currentTimeMillis - appSettings17.getFirstUseTime() > 86400000) {
                                AppSettings appSettings18 = hostActivity.themeSettings;
                                Intrinsics.checkNotNull(appSettings18);
                                if (currentTimeMillis - appSettings18.getLastDialogTime() > 86400000) {
                                    AlertUtil.showAlert(hostActivity, "auto_pop");
                                    AppSettings appSettings19 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings19);
                                    appSettings19.autoPopShown.setValue(appSettings19, AppSettings.delegatedProperties[54], Boolean.TRUE);
                                    AppSettings appSettings20 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings20);
                                    appSettings20.setLastDialogTime(System.currentTimeMillis());
                                }
                            }
                        }
                    }
                    AppSettings appSettings21 = hostActivity.themeSettings;
                    Intrinsics.checkNotNull(appSettings21);
                    // Sale offers for non-premium users; the second one needs more usage than the first
                    saleCheck:
                    if (!appSettings21.isPremium()) {
                        AppSettings appSettings22 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings22);
                        // firstSaleDone is true only when the first sale is enabled and already
                        // shown. While firstSaleEnabled is false the shown flag does not stop the
                        // first sale, so its gates are checked again on each run.
                        boolean firstSaleDone = false;
                        if (((Boolean) appSettings22.firstSaleEnabled.getValue(appSettings22, AppSettings.delegatedProperties[74])).booleanValue()) {
                            AppSettings appSettings23 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings23);
                            firstSaleDone = ((Boolean) appSettings23.firstSaleShown.getValue(appSettings23, AppSettings.delegatedProperties[81])).booleanValue();
                        }
                        boolean saleShown = false;
                        if (!firstSaleDone) {
                            AppSettings appSettings24 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings24);
                            // First sale gates: at least 12 uses and at least 4 days (345600000
                            // ms) since first use.
                            if (appSettings24.getUseCount() >= 12) {
                                AppSettings appSettings25 = hostActivity.themeSettings;
                                Intrinsics.checkNotNull(appSettings25);
                                if (currentTimeMillis - appSettings25.getFirstUseTime() >= 345600000) {
                                    AppSettings appSettings26 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings26);
                                    // A dialog within the last 24 hours leaves the whole sale
                                    // block, skipping the second sale and the lastDialogTime
                                    // update below.
                                    if (currentTimeMillis - appSettings26.getLastDialogTime() <= 86400000) {
                                        break saleCheck;
                                    }
                                    AppSettings appSettings27 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings27);
                                    // The flags are written before showing, so a dialog that
                                    // throws still counts as shown; any exception from
                                    // showSaleDialog is swallowed.
                                    appSettings27.firstSaleTriggered.setValue(appSettings27, AppSettings.delegatedProperties[79], Boolean.TRUE);
                                    AppSettings appSettings28 = hostActivity.themeSettings;
                                    Intrinsics.checkNotNull(appSettings28);
                                    appSettings28.firstSaleShown.setValue(appSettings28, AppSettings.delegatedProperties[81], Boolean.TRUE);
                                    try {
                                        hostActivity.showSaleDialog();
                                    } catch (Exception unused) {
                                    }
                                    saleShown = true;
                                }
                            }
                        }
                        // Reached when the first sale is already done or its usage gates fail; the
                        // second sale's gates are then checked in turn.
                        if (!saleShown) {
                            AppSettings appSettings29 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings29);
                            // While secondSaleEnabled is true the shown flag is not consulted, so
                            // the second sale can recur whenever its gates pass; otherwise it
                            // shows at most once.
                            if (!((Boolean) appSettings29.secondSaleEnabled.getValue(appSettings29, AppSettings.delegatedProperties[75])).booleanValue()) {
                                AppSettings appSettings30 = hostActivity.themeSettings;
                                Intrinsics.checkNotNull(appSettings30);
                                if (((Boolean) appSettings30.secondSaleShown.getValue(appSettings30, AppSettings.delegatedProperties[82])).booleanValue()) {
                                    break saleCheck;
                                }
                            }
                            AppSettings appSettings31 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings31);
                            // The second sale needs at least 28 uses, at least 9 days (777600000
                            // ms) since first use, and more than a day since the last dialog.
                            // Example: 30 uses but only 8 days in leaves the block with no dialog.
                            if (appSettings31.getUseCount() < 28) {
                                break saleCheck;
                            }
                            AppSettings appSettings32 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings32);
                            if (currentTimeMillis - appSettings32.getFirstUseTime() < 777600000) {
                                break saleCheck;
                            }
                            AppSettings appSettings33 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings33);
                            if (currentTimeMillis - appSettings33.getLastDialogTime() <= 86400000) {
                                break saleCheck;
                            }
                            AppSettings appSettings34 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings34);
                            appSettings34.secondSaleShown.setValue(appSettings34, AppSettings.delegatedProperties[82], Boolean.TRUE);
                            AppSettings appSettings35 = hostActivity.themeSettings;
                            Intrinsics.checkNotNull(appSettings35);
                            appSettings35.secondSaleTriggered.setValue(appSettings35, AppSettings.delegatedProperties[80], Boolean.TRUE);
                            try {
                                hostActivity.showSaleDialog();
                            } catch (Exception unused) {
                            }
                        }
                        // Every path that gets here has just tried a sale dialog, because each
                        // failed gate leaves through break saleCheck. Stamping the time keeps the
                        // next prompt more than a day away.
                        AppSettings appSettings36 = hostActivity.themeSettings;
                        Intrinsics.checkNotNull(appSettings36);
                        appSettings36.setLastDialogTime(System.currentTimeMillis());
                    } else {
                        // Premium users get the sale view hidden; visibility 8 is View.GONE.
                        View findViewById = hostActivity.findViewById(IdRes.sale);
                        if (findViewById != null) {
                            findViewById.setVisibility(8);
                        }
                    }
                    // The settings badge appears from the third use until the red point is
                    // clicked. Once it is clicked the task ends here, before any icon changes.
                    AppSettings appSettings37 = hostActivity.themeSettings;
                    if (appSettings37 != null) {
                        num = Integer.valueOf(appSettings37.getUseCount());
                    }
                    Intrinsics.checkNotNull(num);
                    if (num.intValue() >= 3) {
                        AppSettings appSettings38 = hostActivity.themeSettings;
                        if (appSettings38 != null) {
                            if (((Boolean) appSettings38.settingsRedPointClicked.getValue(appSettings38, AppSettings.delegatedProperties[76])).booleanValue()) {
                                return;
                            }
                        }
                        // The toolbar overflow icon and the settings menu item each switch to a
                        // red-point drawable when present, then the badge-shown flag is stored.
                        Toolbar toolbar = (Toolbar) hostActivity.findViewById(IdRes.toolbar);
                        if (toolbar != null) {
                            toolbar.setOverflowIcon(hostActivity.getResources().getDrawable(DrawableRes.ic_more_redpoint_24dp));
                        }
                        MenuItem menuItem = hostActivity.settingsMenuItem;
                        if (menuItem != null) {
                            menuItem.setIcon(DrawableRes.ic_setting_family_red);
                        }
                        AppSettings appSettings39 = hostActivity.themeSettings;
                        if (appSettings39 != null) {
                            appSettings39.settingsRedPointShown.setValue(appSettings39, AppSettings.delegatedProperties[77], Boolean.TRUE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ViewGroup.LayoutParams layoutParams4 = BrowserActivity.defaultLayoutParams;
                BrowserActivity browserActivity2 = this.activity;
                browserActivity2.getClass();
                // Preloads ads for the download-page and files slots, whose view layouts the
                // default branch registers under these same names.
                AdManager.getInstance(browserActivity2, "slot_download_page_ad").loadAds(browserActivity2);
                BrowserApp instance = BrowserApp.instance;
                try {
                    // PendingAction with code 13 runs on a new thread holding the application
                    // instance. A failure to start the thread is ignored, so the files slot still
                    // loads.
                    new Thread(new PendingAction(instance, 13)).start();
                } catch (Exception unused) {
                }
                AdManager.getInstance(browserActivity2, "slot_files_ad").loadAds(browserActivity2);
                AdManager.getInstance(browserActivity2, "slot_files_ad");
                return;
            case 4:
                ViewGroup.LayoutParams layoutParams5 = BrowserActivity.defaultLayoutParams;
                ThemableBrowserActivity themableBrowserActivity = this.activity;
                themableBrowserActivity.getClass();
                // Integer.valueOf throws when the remote version code is missing or not a number.
                // The catch below then ends the task with no prompt, as it does for any parse or
                // JSON failure.
                String remoteConfigString = AppUtils.getRemoteConfigString("versioncode");
                try {
                    int versionCode = AppUtils2.getVersionCode(themableBrowserActivity);
                    // Only a remote version code greater than the installed one leads further.
                    if (Integer.valueOf(remoteConfigString).intValue() > versionCode) {
                        String remoteConfigString2 = AppUtils.getRemoteConfigString("update_home_show");
                        if (remoteConfigString2 != null) {
                            UpdateConfig updateConfig = new Gson().fromJson(remoteConfigString2, UpdateConfig.class);
                            updateConfig.getClass();
                            String minVersion = updateConfig.getMinVersion();
                            String maxVersion = updateConfig.getMaxVersion();
                            // The installed version must lie within the config's inclusive range.
                            // Example: min 100 and max 120 accept 100, 110 and 120 but not 121.
                            if (versionCode >= Integer.parseInt(minVersion) && versionCode <= Integer.parseInt(maxVersion)) {
                                int dialogType = updateConfig.getDialogType();
                                String title = updateConfig.getTitle();
                                String message = updateConfig.getMessage();
                                int promptCount = updateConfig.getPromptCount();
                                AppSettings appSettings33 = themableBrowserActivity.themeSettings;
                                if (appSettings33 != null) {
                                    // When settings exist, the config's prompt count is stored
                                    // before the update checker starts.
                                    appSettings33.updatePromptCount.setValue(appSettings33, AppSettings.delegatedProperties[58], promptCount);
                                }
                                Intrinsics.checkNotNull(title);
                                Intrinsics.checkNotNull(message);
                                // Title and message must be non-null; a null one throws into the
                                // catch, so no checker runs.
                                new UpdateChecker(themableBrowserActivity, title, 0, dialogType, message).execute(new String[0]);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
            default:
                ViewGroup.LayoutParams layoutParams6 = BrowserActivity.defaultLayoutParams;
                BrowserApp browserApp = BrowserApp.attachedInstance;
                // Setup runs only when the application instance is attached; otherwise the task
                // does nothing.
                if (browserApp != null) {
                    // One-time setup of the ad networks, remote config and ad report counters
                    Context context = this.activity;
                    Intrinsics.checkNotNullParameter(context, "activity");
                    // The dispatcher serves as the ad config: secondary becomes a copy of
                    // AdManager's ad type names, and primary holds the application id string.
                    Dispatcher dispatcher = new Dispatcher(10, false);
                    dispatcher.secondary = new HashSet<>(AdManager.adTypeNames);
                    dispatcher.primary = "ca-app-pub-0000000000000000~0000000000";
                    AdHost adHost = new AdHost(browserApp, 22);
                    // TextUtils.isEmpty(null) is true, so this condition holds on each run and the
                    // four vg entries are removed from the type set before it is stored. The pp
                    // check below works the same way.
                    if (TextUtils.isEmpty(null) || !((HashSet) dispatcher.secondary).contains("vg")
                            && !((HashSet) dispatcher.secondary).contains("vg_interstitial")
                            && !((HashSet) dispatcher.secondary).contains("vg_banner")
                            && !((HashSet) dispatcher.secondary).contains("vg_reward")) {
                        ((HashSet) dispatcher.secondary).remove("vg");
                        ((HashSet) dispatcher.secondary).remove("vg_interstitial");
                        ((HashSet) dispatcher.secondary).remove("vg_banner");
                        ((HashSet) dispatcher.secondary).remove("vg_reward");
                    }
                    if (TextUtils.isEmpty(null) || !((HashSet) dispatcher.secondary).contains("pp")) {
                        ((HashSet) dispatcher.secondary).remove("pp");
                    }
                    // The application context, not the activity, is kept in the static AdManager
                    // and AlertUtil fields, so those statics do not keep the activity alive.
                    Context applicationContext = context.getApplicationContext();
                    AdManager.appContext2 = applicationContext;
                    AlertUtil.context = applicationContext.getApplicationContext();
                    AdManager.adHost = adHost;
                    AdManager.adConfig = dispatcher;
                    // The Mobile Ads SDK is initialized only if the application id is non-empty
                    // and at least one of the listed AdMob-style type names survived the removals
                    // above.
                    if (!TextUtils.isEmpty((String) dispatcher.primary) && (((HashSet) dispatcher.secondary).contains("adm") || ((HashSet) dispatcher.secondary).contains("adm_m") || ((HashSet) dispatcher.secondary).contains("adm_h") || ((HashSet) dispatcher.secondary).contains("ab_banner") || ((HashSet) dispatcher.secondary).contains("ab_interstitial_h") || ((HashSet) dispatcher.secondary).contains("ab_interstitial_m") || ((HashSet) dispatcher.secondary).contains("ab_interstitial") || ((HashSet) dispatcher.secondary).contains("adm_reward"))) {
                        MobileAds.initialize(context);
                    }
                    AdManager.activityAttached = true;
                    Log.e("FuseAdLoader", "init sdk: " + AdManager.adConfig.hasMediaTypes());
                    // AppLovin starts with the max mediation provider only when the config reports
                    // media types; SdkInitCallback receives its completion.
                    if (AdManager.adConfig.hasMediaTypes()) {
                        AppLovinSdk.getInstance(context).setMediationProvider("max");
                        AppLovinSdk.initializeSdk(context, new SdkInitCallback());
                    }
                    try {
                        // The fetch uses a 7200-second (two-hour) minimum interval with success
                        // and failure listeners, and fetchAndActivate then applies fetched values.
                        // Any exception here is dropped so the rest of the setup still runs.
                        AppUtils.remoteConfig = FirebaseRemoteConfig.getInstance();
                        AppUtils.remoteConfig.fetch(7200).addOnSuccessListener(new MultiTypeAdapter(0)).addOnFailureListener(new Callbacks(29));
                        AppUtils.remoteConfig.fetchAndActivate();
                    } catch (Exception unused3) {
                    }
                    ProphetAdManager.getInstance().init(context);
                    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new AdLifecycleCallbacks());
                    AdEventTracker tracker = AdEventTracker.INSTANCE;
                    android.support.v4.media.session.g_2.L();
                    // The date key holds only month and day, in MM:dd form.
                    String format = new SimpleDateFormat("MM:dd").format(new Date(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    AdStorage.getInstance().getClass();
                    // Daily ad report: when a stored report date exists and differs from today,
                    // each of six counters is logged as an event whose name ends in its value,
                    // then reset to 0. Example: admob_click_num 4 logs ad_admob_click_4. With no
                    // stored date, as on a first run, nothing is logged.
                    if (!TextUtils.isEmpty(PrefStorage.getInstance().preferences.getString("ad_report_date", ""))) {
                        AdStorage.getInstance().getClass();
                        if (!PrefStorage.getInstance().preferences.getString("ad_report_date", "").equals(format)) {
                            StringBuilder sb = new StringBuilder("ad_admob_click_");
                            AdStorage.getInstance().getClass();
                            sb.append(AdStorage.getCount("admob_click_num"));
                            AdEventTracker.logEvent(sb.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "admob_click_num");
                            StringBuilder sb2 = new StringBuilder("ad_fan_click_");
                            AdStorage.getInstance().getClass();
                            sb2.append(AdStorage.getCount("fan_click_num"));
                            AdEventTracker.logEvent(sb2.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "fan_click_num");
                            StringBuilder sb3 = new StringBuilder("ad_mopub_click_");
                            AdStorage.getInstance().getClass();
                            sb3.append(AdStorage.getCount("mopub_click_num"));
                            AdEventTracker.logEvent(sb3.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "mopub_click_num");
                            StringBuilder sb4 = new StringBuilder("ad_admob_show_");
                            AdStorage.getInstance().getClass();
                            sb4.append(AdStorage.getCount("admob_show_num"));
                            AdEventTracker.logEvent(sb4.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "admob_show_num");
                            StringBuilder sb5 = new StringBuilder("ad_fan_show_");
                            AdStorage.getInstance().getClass();
                            sb5.append(AdStorage.getCount("fan_show_num"));
                            AdEventTracker.logEvent(sb5.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "fan_show_num");
                            StringBuilder sb6 = new StringBuilder("ad_mopub_show_");
                            AdStorage.getInstance().getClass();
                            sb6.append(AdStorage.getCount("mopub_show_num"));
                            AdEventTracker.logEvent(sb6.toString());
                            AdStorage.getInstance().getClass();
                            PrefStorage.getInstance().putLong(0L, "mopub_show_num");
                            AdManager.admobClickExceeded = false;
                        }
                    }
                    AdStorage adStorage = AdStorage.getInstance();
                    android.support.v4.media.session.g_2.L();
                    String format2 = new SimpleDateFormat("MM:dd").format(new Date(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    adStorage.getClass();
                    // Today's date is stored on each run, so the counters are reported at most
                    // once per new date.
                    PrefStorage.getInstance().putString("ad_report_date", format2);
                    // The click-exceeded flag is cleared and ads are enabled on every setup run,
                    // not only when the date changes.
                    AdManager.admobClickExceeded = false;
                    AdManager.enabled = true;
                    // Three native ad layouts are described by the view ids to bind. The home
                    // layout has a cover layout but no CTA button, while the download-page and
                    // files layouts have a CTA button and no cover.
                    AdViewConfigBuilder builder = new AdViewConfigBuilder(LayoutRes.home_native_ad);
                    builder.titleId = IdRes.ad_title;
                    builder.subtitleId = IdRes.ad_subtitle_text;
                    builder.iconId = IdRes.ad_icon_image;
                    builder.ctaTextId = IdRes.ad_cta_text;
                    builder.coverLayoutId = IdRes.cover_layout;
                    builder.adChoicesContainerId = IdRes.ad_choices_container;
                    builder.adFlagId = IdRes.ad_flag;
                    AdViewConfig adViewConfig = new AdViewConfig(builder);
                    AdViewConfigBuilder builder2 = new AdViewConfigBuilder(LayoutRes.download_nativead_layout);
                    builder2.titleId = IdRes.ad_title;
                    builder2.subtitleId = IdRes.ad_subtitle_text;
                    builder2.iconId = IdRes.ad_icon_image;
                    builder2.ctaTextId = IdRes.ad_cta_text;
                    builder2.ctaButtonId = IdRes.ad_cta_btn;
                    builder2.adChoicesContainerId = IdRes.ad_choices_container;
                    builder2.adFlagId = IdRes.ad_flag;
                    AdViewConfig adViewConfig2 = new AdViewConfig(builder2);
                    AdViewConfigBuilder builder3 = new AdViewConfigBuilder(LayoutRes.nativead_layout);
                    builder3.titleId = IdRes.ad_title;
                    builder3.subtitleId = IdRes.ad_subtitle_text;
                    builder3.iconId = IdRes.ad_icon_image;
                    builder3.ctaTextId = IdRes.ad_cta_text;
                    builder3.ctaButtonId = IdRes.ad_cta_btn;
                    builder3.adChoicesContainerId = IdRes.ad_choices_container;
                    builder3.adFlagId = IdRes.ad_flag;
                    AdViewConfig adViewConfig3 = new AdViewConfig(builder3);
                    // Each config is registered under the slot name that ad loads look up,
                    // including the two slots case 3 preloads.
                    AdManager.slotConfigs.put("slot_home_native", adViewConfig);
                    AdManager.slotConfigs.put("slot_download_page_ad", adViewConfig2);
                    AdManager.slotConfigs.put("slot_files_ad", adViewConfig3);
                    return;
                }
                return;
        }
    }
}
