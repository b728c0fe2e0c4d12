/*
 * Checks which URL the browser loads for a query typed into the search bar, given a search engine
 * choice and a custom URL in the shared AppSettings. The helper search sets both settings through
 * their delegates, types the query and fires the editor's go action. It then reads the last URL
 * loaded by the current tab's WebView shadow.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.AppSettings;

/** Needs the BrowserActivity-loadQuery-search-engine.patch (searchUrl from TaskHub.createSearchEngine). */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineTest {
    private static String search(int choice, String custom) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSettings s = BrowserApp.instance.appSettings;
        s.searchChoiceDelegate.setValue(s, AppSettings.delegatedProperties[16], choice);
        s.searchUrlDelegate.setValue(s, AppSettings.delegatedProperties[17], custom);
        a.searchView.setText("red cats");
        a.searchView.onEditorAction(EditorInfo.IME_ACTION_GO);
        return shadowOf(a.getTabsManager().currentTab.webView).getLastLoadedUrl();
    }

    @Test
    public void chosenEngineRunsTheQuery() {
        // The space in "red cats" is sent as %20. Choice 0 appends the query to the custom URL,
        // and choice 99 falls back to Google.
        assertEquals("https://duckduckgo.com/?q=red%20cats", search(4, ""));
        assertEquals("https://s.test/find?q=red%20cats", search(0, "https://s.test/find?q="));
        assertEquals("https://www.google.com/search?q=red%20cats", search(99, ""));
    }

    @Test
    public void customUrlWithAnotherPercentRunsTheQuery() {
        // A custom URL that holds %s has the query put in its place, while the URL's own %20 stays
        // unchanged.
        assertEquals("https://s.test/find?src=a%20b&q=red%20cats", search(0, "https://s.test/find?src=a%20b&q=%s"));
    }
}
