/*
 * Removes the entry at the index fixed at construction from the activity's URL selection handler,
 * does nothing if no handler is set, and returns Unit on both paths.
 */
package app.browser.tasks;

import functions.Action;

import polaris.downloader.browser.activity.BrowserActivity;

import kotlin.Unit;

import selection.UrlSelectionHandler;

public final class ActivityCallback implements Action {
    public final BrowserActivity activity;
    public final int index;

    public ActivityCallback(BrowserActivity browserActivity, int i) {
        this.activity = browserActivity;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        UrlSelectionHandler urlSelectionHandler = this.activity.urlSelectionHandler;
        if (urlSelectionHandler != null) {
            urlSelectionHandler.remove(this.index);
        }
        return Unit.INSTANCE;
    }
}
