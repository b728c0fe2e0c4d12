/*
 * Robolectric tests that drive the main screen from app start: navigation to files, settings and
 * storage, ad setup, use counting, rate and sale prompts, drawers, panic wipe, view intents and
 * cookie settings. open builds an activity and advances the main looper 100 ms, so posted start-up
 * work runs. launch builds the splash and idles 1.5 s so it starts MainActivity, then opens that
 * intent, so use counting follows the real start path. Tests write the settings preferences before
 * launching to set the prompt thresholds.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import ads.AdManager;
import history.HistoryDao;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.settings.activity.NewSettingsActivity;
import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;
import polaris.downloader.view.BottomNavigationViewEx;

/** The main screen as a user drives it from the app's start: bottom bar, settings, start-up steps, intents. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used to backdate first_use_time.
     */
    private static final long DAY = 86400000L;

    @Before
    public void syncRx() {
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** The activity an intent opens, built and shown, with its posted start-up work run. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // idleFor also advances the clock, so tasks posted up to 100 ms ahead run; a plain idle
        // would run only tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return c;
    }

    private static MainActivity main(Intent intent) {
        return open(MainActivity.class, intent).get();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Launches the app: the splash, then the MainActivity it opens. */
    private static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 1.5 s of clock lets the splash's delayed start of MainActivity happen, so next can
        // find its Intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return main(next(splash));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Test
    public void bottomBarOpensFilesOnItsPageAndHomeReturns() {
        MainActivity a = main(new Intent());
        BottomNavigationViewEx bar = a.findViewById(IdRes.bottom_nav_view);
        bar.setSelectedItemId(IdRes.menu_bookmark);
        // The bookmark item opens the files screen with TAB_INDEX 2.
        assertEquals(2, next(a).getIntExtra("TAB_INDEX", -1));
        bar.setSelectedItemId(IdRes.menu_download);
        Intent downloads = next(a);
        assertEquals(FilesActivity.class.getName(), downloads.getComponent().getClassName());
        FilesActivity files = open(FilesActivity.class, downloads).get();
        // The download item opens that screen on page 1 of its pager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) files.findViewById(IdRes.viewpager)).getCurrentItem());
        ((BottomNavigationViewEx) files.findViewById(IdRes.bottom_nav_view)).setSelectedItemId(IdRes.menu_home);
        assertEquals(MainActivity.class.getName(), next(files).getComponent().getClassName());
    }

    @Test
    public void settingsItemOpensSettingsWhoseLocationRowOpensStorage() {
        MainActivity a = main(new Intent());
        assertNotNull(a.settingsMenuItem);
        shadowOf(a).clickMenuItem(IdRes.action_settings);
        NewSettingsActivity settings = open(NewSettingsActivity.class, next(a)).get();
        Preference row = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(IdRes.settings)).findPreference("download");
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        Intent storage = next(settings);
        assertEquals(StorageSettingActivity.class.getName(), storage.getComponent().getClassName());
        // Resolving the Intent shows that StorageSettingActivity is declared in the manifest, not
        // only named.
        assertNotNull(settings.getPackageManager().resolveActivity(storage, 0));
    }

    @Test
    public void startupSetsUpAdsAndAsksForNoAd() {
        // Clearing the static ad state first makes sure the activity's start-up fills it, not an
        // earlier test.
        AdManager.adConfig = null;
        AdManager.slotConfigs.clear();
        MainActivity a = main(new Intent());
        assertNotNull(AdManager.adConfig);
        assertTrue(AdManager.enabled);
        assertTrue(AdManager.slotConfigs.keySet().containsAll(java.util.Arrays.asList("slot_home_native", "slot_download_page_ad", "slot_files_ad")));
        assertTrue(AdManager.getInstance(a, "slot_download_page_ad").activeAds.isEmpty());
        assertTrue(AdManager.getInstance(a, "slot_files_ad").activeAds.isEmpty());
    }

    @Test
    public void eachStartCountsAUseAndTheFirstIsStamped() {
        launch();
        long first = prefs().getLong("first_use_time", 0);
        // The first launch sets use_count to 1 and stamps first_use_time. The second raises the
        // count to 2 and keeps the same stamp.
        assertEquals(1, prefs().getInt("use_count", 0));
        assertTrue(first > 0);
        launch();
        assertEquals(2, prefs().getInt("use_count", 0));
        assertEquals(first, prefs().getLong("first_use_time", 0));
    }

    @Test
    public void ratePromptShowsOnceItsThresholdsAreMet() {
        // Starting from seven uses four days back with auto_pop_shown set, launch one brings the
        // count to 8 and shows nothing, and launch two brings it to 9 and shows the rate dialog.
        prefs().edit().putInt("use_count", 7).putLong("first_use_time", System.currentTimeMillis() - 4 * DAY)
                .putBoolean("auto_pop_shown", true).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.beg_slogon), ((TextView) rate.findViewById(IdRes.update_reason)).getText().toString());
    }

    @Test
    public void drawerHidesTheDownloadButtonAndTipWhileOpen() {
        MainActivity a = main(new Intent());
        // Opening without animation lets visibility be checked at once. The tip and the download
        // button hide while the drawer is open and show again when it closes.
        a.drawers.openDrawer(a.drawerContent(), false);
        assertEquals(View.INVISIBLE, a.findViewById(IdRes.download_tip).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(IdRes.fab_no_download).getVisibility());
        a.drawers.closeDrawer(a.drawerContent(), false);
        assertEquals(View.VISIBLE, a.findViewById(IdRes.download_tip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(IdRes.fab_no_download).getVisibility());
    }

    @Test
    public void tipOpensTheGuideAndBackClosesTheEndDrawer() {
        MainActivity a = main(new Intent());
        a.findViewById(IdRes.download_tip).performClick();
        assertEquals(HelpTransActivity.class.getName(), next(a).getComponent().getClassName());
        a.drawers.openDrawer(a.getSecondaryDrawer(), false);
        // With the end drawer open, back closes the drawer instead of moving the task to the back.
        a.onBackPressed();
        // One second of idle time lets the close animation run before the drawer state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.drawers.computeScroll();   // the frame that ends the drawer's slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.drawers.isDrawerOpen(Gravity.END));
        assertFalse(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void firstSaleOfferShowsOnlyWithAPrice() {
        // Twelve uses over five days with the rating already done make the sale offer due. The
        // first launch marks it shown but opens no dialog, because no price_text is stored.
        prefs().edit().putInt("use_count", 12).putLong("first_use_time", System.currentTimeMillis() - 5 * DAY)
                .putBoolean("auto_pop_shown", true).putBoolean("has_rated", true).commit();
        launch();
        assertTrue(prefs().getBoolean("first_sale_shown", false));   // the offer was due
        assertNull(ShadowDialog.getLatestDialog());
        // Resetting last_dialog_time to 0 clears the wait since the last dialog. Storing a price
        // then lets the second launch show the offer with that price.
        prefs().edit().putLong("last_dialog_time", 0).putString("price_text", "$4.99").commit();
        launch();
        Dialog sale = ShadowDialog.getLatestDialog();
        assertTrue(sale.isShowing());
        assertEquals("$4.99", ((TextView) sale.findViewById(IdRes.realprice)).getText().toString());
    }

    @Test
    public void panicAtColdStartWipesHistoryCookiesAndCache() throws Exception {
        // A first MainActivity plants a history row, a cookie and a cache file, all three of which
        // the panic start must remove.
        MainActivity before = main(new Intent());
        // Trampoline makes the history write finish before the panic start.
        before.diskScheduler = Schedulers.trampoline();
        before.updateHistory("t", "https://d.test/");
        CookieManager.getInstance().setCookie("https://d.test/", "k=v");
        File cached = new File(before.getCacheDir(), "page.bin");
        assertTrue(cached.createNewFile());

        MainActivity a = main(new Intent("info.guardianproject.panic.action.TRIGGER"));
        assertTrue(a.isFinishing());
        assertEquals(0, new HistoryDao(a).getDatabase().query("history", null, null, null, null, null, null).getCount());
        assertNull(CookieManager.getInstance().getCookie("https://d.test/"));
        assertFalse(cached.exists());
    }

    @Test
    public void viewIntentFromAnotherAppOpensItsUrlInOneTab() {
        // The VIEW intent is resolved through the package manager, which picks the activity
        // declared for browsable links, so the launch goes through the manifest as it would from
        // another app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://v.test/page")).addCategory(Intent.CATEGORY_BROWSABLE);
        view.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        MainActivity a = main(view);
        assertEquals(1, a.getTabsManager().tabs.size());
        assertEquals("https://v.test/page", shadowOf(a.getTabsManager().currentTab.webView).getLastLoadedUrl());
        assertTrue(a.getTabsManager().currentTab.openedByIntent);
    }

    @Test
    public void mainWindowCookieSettingBackAfterIncognito() {
        ActivityController<MainActivity> c = open(MainActivity.class, new Intent());
        assertTrue(CookieManager.getInstance().acceptCookie());
        // Pausing first mirrors a switch of windows. Incognito turns cookies off under its
        // setting, and resuming the main window turns them back on.
        c.pause();
        open(IncognitoActivity.class, new Intent());
        assertFalse(CookieManager.getInstance().acceptCookie());
        c.resume();
        assertTrue(CookieManager.getInstance().acceptCookie());
    }
}
