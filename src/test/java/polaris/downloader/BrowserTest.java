/*
 * Robolectric tests of the browser screen: typed text, pasting, suggestions, history writes, key
 * shortcuts, the tab drawer, saved tabs, incognito and the panic trigger. syncRx makes RxJava's
 * single scheduler run tasks inline, and start does the same for the activity's disk scheduler. As
 * a result, work done on those schedulers has finished by the time a call returns. shown reads the
 * current tab's last loaded URL through the WebView shadow, which most assertions compare against.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

import app.browser.tasks.ClipboardMenuItemClickListener;
import history.HistoryDao;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import polaris.downloader.support.IdRes;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Before
    public void syncRx() {
        // Trampoline runs each scheduled task at once on the calling thread.
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
    }

    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is set after setup, so only work scheduled from here on runs inline.
        a.diskScheduler = Schedulers.trampoline();
        return a;
    }

    private static String shown(MainActivity a) {
        return shadowOf(a.getTabsManager().currentTab.webView).getLastLoadedUrl();
    }

    @Test
    public void typedUrlQueryAndPasteAndGoLoad() {
        MainActivity a = start();
        a.searchView.setText("example.com");
        a.searchView.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com", shown(a));
        a.searchView.setText("red cats");
        a.searchView.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?q=red%20cats", shown(a));
        a.clipboardManager.setPrimaryClip(ClipData.newPlainText("", " https://a.test/x "));
        new ClipboardMenuItemClickListener(a, a.clipboardManager).onMenuItemClick(new RoboMenuItem(IdRes.pasteandgo));
        // Paste-and-go trims the spaces around the clip before loading it.
        assertEquals("https://a.test/x", shown(a));
    }

    @Test
    public void pasteFromEmptyClipboardDoesNothing() {
        MainActivity a = start();
        // Recorded before the paste actions, so the last assertion shows that neither of them
        // loaded anything.
        String before = shown(a);
        a.clipboardManager.clearPrimaryClip();
        a.searchView.setText("typed");
        new ClipboardMenuItemClickListener(a, a.clipboardManager).onMenuItemClick(new RoboMenuItem(IdRes.paste));
        new ClipboardMenuItemClickListener(a, a.clipboardManager).onMenuItemClick(new RoboMenuItem(IdRes.pasteandgo));
        // With no primary clip, paste leaves the typed text unchanged.
        assertEquals("typed", a.searchView.getText().toString());
        assertEquals(before, shown(a));
    }

    @Test
    public void enterKeyPressLoadsTheQueryOnce() {
        MainActivity a = start();
        WebView web = a.getTabsManager().currentTab.webView;
        List<String> started = new ArrayList<>();
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                started.add(url);
            }
        });
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        a.searchView.setText("red cats");
        // Both down and up are sent, and the expected list holds one URL, so the search loads once
        // per key press rather than once per event.
        a.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[https://www.google.com/search?q=red%20cats]", started.toString());
        a.searchView.setText("blue dogs");
        // Calling the editor-action listener with IME_NULL and an Enter key event, as a hardware
        // keyboard sends it, also loads the search.
        shadowOf(a.searchView).getOnEditorActionListener().onEditorAction(a.searchView, EditorInfo.IME_NULL,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://www.google.com/search?q=blue%20dogs", shown(a));
    }

    @Test
    public void suggestionClickLoads() {
        MainActivity a = start();
        a.updateHistory("Bee page", "https://b.test/");
        SimpleCursorAdapter ad = (SimpleCursorAdapter) a.searchView.getAdapter();
        // Runs the filter query synchronously and installs its cursor, as the background filter
        // would.
        ad.changeCursor(ad.runQueryOnBackgroundThread("bee"));
        AdapterView.OnItemClickListener click = a.searchView.getOnItemClickListener();
        android.widget.ListView list = new android.widget.ListView(a);
        // Row 0 with id -1 searches for the typed text. Row 1 with id 1 is the stored history
        // entry and opens its URL.
        click.onItemClick(list, ad.getView(0, null, list), 0, -1);
        assertEquals("https://www.google.com/search?q=bee", shown(a));
        click.onItemClick(list, ad.getView(1, null, list), 1, 1);
        assertEquals("https://b.test/", shown(a));
    }

    @Test
    public void pageLoadWritesHistoryButNotSpecialUrls() {
        MainActivity a = start();
        WebView web = a.getTabsManager().currentTab.webView;
        // Finishing about:blank first checks that special pages write no row. Only b.test is
        // stored, so the count is 1.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        web.loadUrl("https://b.test/");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://b.test/");
        Cursor c = ((HistoryDao) a.historyModel).getDatabase().query("history", new String[]{"url", "title"}, null, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("https://b.test/", HistoryDao.fromCursor(c).url);
    }

    @Test
    public void ctrlShiftPOpensIncognito() {
        MainActivity a = start();
        // Ctrl+Shift+P is consumed, so dispatchKeyEvent returns true, and it starts
        // IncognitoActivity.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON)));
        assertEquals(IncognitoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeFromMenuMovesTaskToBack() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(IdRes.action_exit);
        // Exit sends the task to the back without finishing the activity.
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void drawerTabsNewSwitchCloseSavedOnPauseAndRestored() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        a.loadUrl("https://one.test/");
        a.findViewById(IdRes.new_tab_button).performClick();
        a.loadUrl("https://two.test/");
        assertEquals(2, a.tabsList.getChildCount());
        ((ViewGroup) a.tabsList.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("https://one.test/", shown(a));
        ((ViewGroup) a.tabsList.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, a.getTabsManager().tabs.size());
        assertEquals("https://two.test/", shown(a));
        // Gives the remaining tab a back-forward entry, because the restore check reads that
        // list's current item.
        shadowOf(a.getTabsManager().currentTab.webView).pushEntryToHistory("https://two.test/");
        a.newTab("about:blank", false);
        // Pausing saves the open tabs. The next MainActivity restores both in order, and the first
        // keeps its history entry.
        c.pause();
        MainActivity b = start();
        assertEquals(2, b.getTabsManager().tabs.size());
        assertEquals("https://two.test/", b.getTabsManager().tabs.get(0).webView.copyBackForwardList().getCurrentItem().getUrl());
        assertEquals("about:blank", b.getTabsManager().tabs.get(1).getUrl());
    }

    @Test
    public void tabsNotSavedWhenStartupSettingOff() {
        // With the startup setting off, pause saves nothing, so the next start has one tab
        // although two were open.
        BrowserApp.instance.appSettings.getStartup.setValue(null, null, false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().newTab("https://e.test/", true);
        c.pause();
        BrowserApp.instance.appSettings.getStartup.setValue(null, null, true);
        assertEquals(1, start().getTabsManager().tabs.size());
    }

    @Test
    public void incognitoKeepsNoHistoryAndAppliesItsCookieSetting() {
        // Incognito applies its own cookie setting, true here, and stores no history row even
        // after a page finishes.
        BrowserApp.instance.appSettings.cookieDelegate.setValue(null, null, true);
        IncognitoActivity a = Robolectric.buildActivity(IncognitoActivity.class).setup().get();
        assertTrue(CookieManager.getInstance().acceptCookie());
        WebView web = a.getTabsManager().currentTab.webView;
        web.loadUrl("https://c.test/");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://c.test/");
        assertEquals(0, ((HistoryDao) a.historyModel).getDatabase().query("history", null, null, null, null, null, null).getCount());
    }

    @Test
    public void panicTriggerWipes() {
        MainActivity a = start();
        a.updateHistory("t", "https://d.test/");
        // The panic intent closes every tab, finishes the activity and empties the history table,
        // as a fresh HistoryDao query confirms.
        a.onNewIntent(new Intent("info.guardianproject.panic.action.TRIGGER"));
        assertTrue(a.getTabsManager().tabs.isEmpty());
        assertTrue(a.isFinishing());
        assertEquals(0, new HistoryDao(a).getDatabase().query("history", null, null, null, null, null, null).getCount());
    }
}
