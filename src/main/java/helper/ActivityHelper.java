package helper;

import app.network.cache.AppGraph;
import polaris.downloader.BrowserApp;

/** Where activities and services take their part of the app graph. */
public final class ActivityHelper {
    public static AppGraph init() {
        return BrowserApp.appGraph;
    }

    public static AppGraph check() {
        return init();
    }

    public static BrowserApp getComponent(Object target) {
        return BrowserApp.instance;
    }

    public static AppGraph provide() {
        return init();
    }
}
