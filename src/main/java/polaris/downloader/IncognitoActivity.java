package polaris.downloader;

import ad.b_2;

import android.content.Intent;
import android.view.Menu;

import androidx.activity.v_2;

import common.MenuRes;

import polaris.downloader.browser.activity.BrowserActivity;

import app.content.ContentDispatcher;

/**
 * An Activity to represent a privacy-enhanced browser.
 *
 * This browser saves no local history.
 */
public final class IncognitoActivity extends BrowserActivity {

    @Override
    public final void closeActivity() {
        performAction(new v_2(0, this, IncognitoActivity.class, "closeBrowser", "closeBrowser()V", 0, 2));
    }

    /**
     * This is left empty so incognito browsing never records history.
     */
    @Override
    public final void updateHistory(String title, String url) {
    }

    @Override
    public final boolean isIncognito() {
        return true;
    }

    /**
     * Startup uses a ContentDispatcher instead of the consent handler that MainActivity uses.
     */
    @Override
    public final b_2 createStartupTask() {
        ContentDispatcher dispatcher = new ContentDispatcher(this, 25);
        return new b_2(dispatcher, 1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.incognito, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onNewIntent(Intent intent) {
        // The intent is handled before the superclass sees it.
        handleNewIntent(intent);
        super.onNewIntent(intent);
    }
}
