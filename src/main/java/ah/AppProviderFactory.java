package ah;

import android.app.Application;

import javax.inject.Provider;

import app.util2.TorLauncher;
import history.HistoryDao;
import polaris.downloader.BrowserApp;
import settings.AppSettings;

/** The graph's app-level stores; kind picks which one get builds from the source provider. */
public final class AppProviderFactory implements Provider<Object> {
    public final Provider source;
    public final int kind;

    public AppProviderFactory(Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return AppSettings.instanceProvider.get((Application) source.get());
            case 1:
                // The bookmark store (the "bookmark" table): the bookmark dialogs and pages read and write it.
                return new repository.BookmarkEntry((Application) source.get());
            case 2:
                // The downloads page's store (AppHelper kind 23, ActionRunner 1 read it as a CacheManager).
                return new app.download.model.CacheManager((Application) source.get());
            case 3:
                return new HistoryDao((Application) source.get());
            case 4:
                // The "developer_settings" preferences.
                return source.get();
            default:
                TorLauncher launcher = new TorLauncher();
                launcher.settings = BrowserApp.instance.appSettings;
                return launcher;
        }
    }
}
