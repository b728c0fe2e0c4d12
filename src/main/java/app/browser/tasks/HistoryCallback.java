package app.browser.tasks;

import app.dispatch.ContextHolder;
import io.reactivex.functions.Consumer;
import polaris.downloader.browser.activity.BrowserActivity;

/** Kind 2: a rebuilt history page; the current tab shows it again if it was showing it. */
public final class HistoryCallback implements Consumer<String> {
    public final BrowserActivity activity;
    public final int kind;

    public HistoryCallback(BrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(String url) {
        ContextHolder tab = activity.getTabsManager().currentTab;
        if (tab != null && url.equals(tab.getUrl())) {
            tab.load();
        }
    }
}
