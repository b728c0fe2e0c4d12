/*
 * Opens the settings screen as a user does, from the downloads page's settings button, and clicks
 * its preference rows by key. Each test then follows a row into what it drives: the storage and
 * folder-picker screens that set the download folder, clearing the cache folder, the update check,
 * ad blocking in the current tab's WebViewClient, and the remove-ads purchase dialog. Activities
 * started along the way are built from the intents the shadows record. FilesTest.idle runs after
 * each click so that posted work finishes. Some checks poll for up to five seconds because the
 * work they wait on runs on other threads.
 */
package polaris.downloader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.Preference;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Map;
import java.util.Set;

import files.FileStore2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import polaris.downloader.browser.activity.FilesActivity;
import polaris.downloader.download.DownloadTask3;
import polaris.downloader.filesmanager.FilesTest;
import polaris.downloader.settings.activity.LocationSelectionActivity;
import polaris.downloader.settings.activity.NewSettingsActivity;
import polaris.downloader.settings.activity.StorageSettingActivity;
import polaris.downloader.settings.fragment.NewSettingsFragment;
import polaris.downloader.support.IdRes;

/** The settings rows, on the settings screen opened from the downloads page's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    /**
     * Kept so that tests can pause and resume the settings activity, which refreshes the rows'
     * summaries.
     */
    private ActivityController<NewSettingsActivity> settings;

    private NewSettingsFragment openSettings() {
        FilesActivity files = FilesTest.openDownloads();
        files.findViewById(IdRes.setting).performClick();
        settings = Robolectric.buildActivity(NewSettingsActivity.class, shadowOf(files).getNextStartedActivity()).setup();
        // The preference fragment is a platform fragment, so it is found through
        // getFragmentManager inside the settings container.
        return (NewSettingsFragment) settings.get().getFragmentManager().findFragmentById(IdRes.settings);
    }

    /** Lays a list out as the screen would, so that its rows exist. */
    private static ListView laidOut(ListView list) {
        // An exact 1080 by 1920 pixel layout gives the list room to create its first rows as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void click(NewSettingsFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // A preference has no view id, so its row is found by comparing each adapter item by
        // identity with the preference for the key, and that position is clicked.
        Preference preference = fragment.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) list.performItemClick(null, i, 0);
        }
        FilesTest.idle();
    }

    @Test
    public void downloadFolderChosenThroughStorageScreens() {
        File root = Environment.getExternalStorageDirectory();
        File movies = new File(root, "Movies");
        movies.mkdirs();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("main", root, "Internal", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());
        // Registers 100 blocks in total with 25 free and 25 available, so 75 of 100 are in use,
        // which the storage bar later shows as 75.
        ShadowStatFs.registerStats(root, 100, 25, 25);   // three quarters used
        NewSettingsFragment fragment = openSettings();
        // Before any choice, the row's summary is the public Downloads folder.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), fragment.findPreference("download").getSummary());

        click(fragment, "download");
        ActivityController<StorageSettingActivity> storageScreen = Robolectric.buildActivity(StorageSettingActivity.class, shadowOf(settings.get()).getNextStartedActivity()).setup();
        // Row 0 is the one registered volume.
        ProgressBar used = laidOut(storageScreen.get().settingListView).getChildAt(0).findViewById(IdRes.storage_pb);
        assertFalse(used.isIndeterminate());
        assertEquals(75, used.getProgress());
        // Tapping the volume opens the folder picker.
        storageScreen.get().settingListView.performItemClick(null, 0, 0);
        LocationSelectionActivity picker = Robolectric.buildActivity(LocationSelectionActivity.class, shadowOf(storageScreen.get()).getNextStartedActivity()).setup().get();
        ListView folders = laidOut(picker.folderListView);
        // Finds the Movies row by its shown name rather than by its position.
        for (int i = 0; i < folders.getChildCount(); i++) {
            if ("Movies".equals(((TextView) folders.getChildAt(i).findViewById(IdRes.nameTextView)).getText().toString())) {
                folders.getChildAt(i).performClick();
            }
        }
        // Clicking a folder moves the picker into it.
        assertEquals(movies.getPath(), picker.currentPath);
        picker.okButton.performClick();
        assertTrue(picker.isFinishing());

        // The screens show the new folder only after they are resumed.
        storageScreen.pause().resume();
        assertEquals("Saved to " + movies.getPath(), storageScreen.get().fullPathView.getText().toString());
        settings.pause().resume();
        assertEquals(movies.getPath(), fragment.findPreference("download").getSummary());
        // The choice reaches the file store and also the directory that a new download task is
        // given.
        assertEquals(movies, FileStore2.downloadFolder());
        assertEquals(movies.getPath(), new DownloadTask3(BrowserApp.instance, null, "http://localhost/v.mp4", null, "video/mp4", 0, "v.mp4").directory);
    }

    @Test
    public void clearCacheEmptiesCacheFolder() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        cached.createNewFile();
        click(openSettings(), "clear_cache");
        assertFalse(cached.exists());
    }

    @Test
    public void updateRowRunsTheCheck() throws Exception {
        click(openSettings(), "update");
        // last_version is the message the update check shows when no newer version is offered.
        String latest = RuntimeEnvironment.getApplication().getString(polaris.downloader.support.StringRes.last_version);
        // The check runs off the main thread, so the test polls for up to five seconds, idling the
        // main looper each time so the toast can be posted.
        for (long end = System.currentTimeMillis() + 5000; !latest.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            FilesTest.idle();
        }
        // The remote-config stand-in offers no newer version: the check says this one is the latest.
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);   // shown while checking, then dismissed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A minimal GET request for a subresource, with no gesture and no redirect, which is enough
     * for shouldInterceptRequest.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void blockAdsAnswersListedHostEmptyWhileOn() throws Exception {
        NewSettingsFragment fragment = openSettings();
        WebView web = BrowserActivity.current.getTabsManager().currentTab.webView;
        WebViewClient tab = shadowOf(web).getWebViewClient();
        Set<String> listed = BrowserApp.instance.adListLoader.hosts;
        // The ad list's host set fills in the background; waiting for it means a null result below
        // shows that blocking is off, not that the list is empty.
        for (long end = System.currentTimeMillis() + 5000; !listed.contains("ad.doubleclick.net") && System.currentTimeMillis() < end; ) Thread.sleep(10);
        // Null lets the WebView load the request normally, so blocking starts off.
        assertNull(tab.shouldInterceptRequest(web, request("https://ad.doubleclick.net/ad.js")));

        // Clicking the checkbox row turns blocking on.
        click(fragment, "cb_ads");
        WebResourceResponse blocked = tab.shouldInterceptRequest(web, request("https://ad.doubleclick.net/ad.js"));
        // A blocked request gets a response with an empty body, so the first read returns end of
        // stream.
        assertEquals(-1, blocked.getData().read());
        // Hosts that are not in the list still load.
        assertNull(tab.shouldInterceptRequest(web, request("https://www.example.org/page.js")));

        // A second click turns blocking off again.
        click(fragment, "cb_ads");
        assertNull(tab.shouldInterceptRequest(web, request("https://ad.doubleclick.net/ad.js")));
    }

    @Test
    public void removeAdsReachesBillingAndStaysUnpaid() {
        // A device with the store's billing service, which binds but answers nothing.
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Registers both the service and its bind action so that binding to it succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        BrowserApp.instance.appSettings.setPriceText("$4.99");   // as the SKU details at start would store it
        click(openSettings(), "remove_ad");
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals("$4.99", ((TextView) purchase.findViewById(IdRes.realprice)).getText().toString());
        // Counts connections before buying, so the check below looks only at the change.
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        purchase.findViewById(IdRes.ad_buy_now).performClick();
        FilesTest.idle();
        // Buy now binds once to the billing service; since that service answers nothing, the user
        // stays unpaid.
        assertEquals(bound + 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertFalse(BrowserApp.instance.appSettings.isPremium());
    }
}
