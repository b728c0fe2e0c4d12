/*
 * Returns the static AppGraph that BrowserApp.onCreate builds, or null before onCreate has run.
 */
package injection;

import app.network.cache.AppGraph;
import polaris.downloader.BrowserApp;

/** The application's object graph. */
public final class Injector {
    public static AppGraph getGraph() {
        return BrowserApp.appGraph;
    }
}
