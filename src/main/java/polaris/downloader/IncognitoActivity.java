/*
 * A browser variant that reports itself as incognito and ignores every history update, so visited
 * pages are never recorded. It runs a ContentDispatcher action as its startup task, inflates its
 * own options menu before the base menu setup, and passes new intents through the shared handler.
 */
package polaris.downloader;

import android.content.Intent;
import android.view.Menu;

import io.reactivex.Completable;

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
        // performAction takes a Kotlin function, so the lambda must return Unit after closing the
        // browser.
        performAction(() -> {
            closeBrowser();
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public final void updateHistory(String title, String url) {
    }

    @Override
    public final boolean isIncognito() {
        return true;
    }

    @Override
    public final Completable createStartupTask() {
        ContentDispatcher dispatcher = new ContentDispatcher(this, 25);
        return Completable.fromAction(dispatcher);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.incognito, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * The intent is handled by the browser first, then passed on to the platform.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        handleNewIntent(intent);
        super.onNewIntent(intent);
    }
}
