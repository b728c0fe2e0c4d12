package selection;

/** The URL list shown over the browser; its holder points at the tab it belongs to. */
public class UrlSelectionHandler {
    public ResultHolder holder;

    public void remove(int index) {
        holder.items.remove(index);
        if (holder.position > holder.items.size()) {
            holder.position = holder.items.size();
        }
    }

    /** Opens url in the list's tab. */
    public void select(String url) {
        if (holder != null && holder.contextHolder != null) {
            holder.contextHolder.loadUrl(url);
        }
    }

    // The browser side that intents open URLs through (app.misc.ActionRunner 4 and 5).
    public tabs.ResultHolder tabsManager;
    public Object activity;
    // The intent path's logger, which logs nothing here.
    public Object logger = new Object();
    public boolean openedFromIntent;

    /** The handler a browser window hands intents to. */
    public UrlSelectionHandler(polaris.downloader.browser.activity.BrowserActivity activity) {
        this.activity = activity;
        this.tabsManager = activity.getTabsManager();
    }

    public void openUrl(tabs.UrlInitializer initializer, boolean newTab) {
        ((polaris.downloader.browser.activity.BrowserActivity) activity).newTab(initializer.url, newTab);
    }

    /** The tabs left after one closed (ResultCallbackTask 7). */
    public void applyResults(java.util.List items) {
        holder.items = items;
    }
}
