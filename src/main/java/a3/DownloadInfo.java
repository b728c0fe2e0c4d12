package a3;

import android.app.Application;

import analytics.Analytics;
import history.UrlStore;

/** The downloads page's factory as the graph makes it (AppGraph.injectActivity). */
public final class DownloadInfo {
    public final Analytics reader;
    public final Application application;
    public final UrlStore store;

    public DownloadInfo(Analytics reader, Application application, UrlStore store) {
        this.reader = reader;
        this.application = application;
        this.store = store;
    }
}
