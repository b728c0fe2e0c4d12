/*
 * Holds three providers: each call to the first two builds a new DownloadHelper or CoreService,
 * and the third reads BrowserApp.instance's browser state at call time.
 */
package di;

import java.util.function.Supplier;

import core.CoreService;
import polaris.downloader.BrowserApp;
import polaris.downloader.download.DownloadHelper;
import state.BrowserState;

/** The app's object graph as the download listener reads it. */
public final class AppComponent {
    public final Supplier<DownloadHelper> downloadHelperProvider = DownloadHelper::new;
    public final Supplier<CoreService> coreServiceProvider = CoreService::new;
    public final Supplier<BrowserState> browserStateProvider = () -> BrowserApp.instance.browserState;
}
