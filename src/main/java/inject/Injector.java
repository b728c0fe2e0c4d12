package inject;

import di.AppComponent;
import polaris.downloader.BrowserApp;

/** Hands out the app's object graph. */
public final class Injector {
    public static AppComponent component() {
        return BrowserApp.appComponent;
    }
}
