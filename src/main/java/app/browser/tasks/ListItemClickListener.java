/*
 * Handles a tap on a list of suggested sites. The tapped position indexes SuggestionSites.URLS,
 * and the chosen URL goes to the activity's urlSelectionHandler if one is set. A click event is
 * logged, and the shell command "input keyevent 4" is run to send a back key press. All three kind
 * branches do the same work, so kind does not change the outcome. Stream closing is shared with
 * BackKeyClickListener.closeStreams, and checked exceptions are rethrown unchecked.
 */
package app.browser.tasks;

import android.view.View;
import android.widget.AdapterView;

import polaris.downloader.browser.activity.BrowserActivity;

import app.dispatch.SuggestionSites;

import selection.UrlSelectionHandler;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final BrowserActivity activity;

    public ListItemClickListener(BrowserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            switch (kind) {
                case 0:
                    UrlSelectionHandler handler0 = this.activity.urlSelectionHandler;
                    if (handler0 != null) {
                        // position must lie within URLS. An out-of-range position throws
                        // ArrayIndexOutOfBoundsException before anything is logged or sent. The
                        // handler is checked first, so with no handler the array is never read.
                        String url0 = SuggestionSites.URLS[position];
                        // The Kotlin check throws if the array slot is null, before select is
                        // called.
                        Intrinsics.checkNotNullExpressionValue(url0, "get(...)");
                        handler0.select(url0);
                    }
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "download_youtube_other_click");
                    // The back key is sent even when no handler was set, and only after the event
                    // has been logged.
                    BackKeyClickListener.closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
                case 1:
                    UrlSelectionHandler handler1 = this.activity.urlSelectionHandler;
                    if (handler1 != null) {
                        String url1 = SuggestionSites.URLS[position];
                        Intrinsics.checkNotNullExpressionValue(url1, "get(...)");
                        handler1.select(url1);
                    }
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "download_youtube_other_click");
                    BackKeyClickListener.closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
                default:
                    UrlSelectionHandler handler2 = this.activity.urlSelectionHandler;
                    if (handler2 != null) {
                        String url2 = SuggestionSites.URLS[position];
                        Intrinsics.checkNotNullExpressionValue(url2, "get(...)");
                        handler2.select(url2);
                    }
                    Analytics.getInstance().getClass();
                    Analytics.logEvent(null, "download_youtube_other_click");
                    BackKeyClickListener.closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
            }
        } catch (Throwable thrown) {
            // Exceptions from exec or from closing the streams, such as IOException, reach the
            // caller of onItemClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Runtime.exec without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
