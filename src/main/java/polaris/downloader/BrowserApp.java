package polaris.downloader;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import app.bookmarks.ResultCallbackTask;
import app.concurrent.BackgroundExecutor;
import app.network.cache.AppGraph;
import app.quickaccess.QuickAccessManager;
import download.store.DownloadWrapper;
import events.AppListener;
import polaris.downloader.support.ImeCleanupCallbacks;
import settings.AppSettings;
import state.BrowserState;

/**
 * The application. Its one instance is read under the names instance, attachedInstance and app.
 */
public class BrowserApp extends Application {
    public static BrowserApp instance;
    public static BrowserApp attachedInstance;
    public static BrowserApp app;
    public static Context appContext;
    /** The system locale at start, before the app applies the language chosen in its settings. */
    public static Locale currentLocale;
    /** The app's settings, one object under both names. */
    public AppSettings appSettings;
    public AppSettings settings;
    public BrowserState browserState = new BrowserState();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        attachedInstance = this;
        app = this;
        currentLocale = Locale.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ImeCleanupCallbacks(this));
        appSettings = settings = AppSettings.INSTANCE = new AppSettings(this);
        appGraph = component = new AppGraph(new DownloadWrapper(this, (AppListener) null));
        appContext = getApplicationContext();
        polaris.downloader.extractor.ExtractorRegister.register(polaris.downloader.extractor.VideoExtractorManager.getInstance());
        // The ad-block list, read from assets/hosts.txt off the main thread.
        io.reactivex.Completable.fromAction(new app.content.ContentDispatcher(adListLoader = new adblock.AdListLoader(this), 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        polaris.downloader.download.DownloadStatusNotificationReceiver.register(this);
        polaris.downloader.keepalive.KeepJobService.schedule(this);
        // The speed dial's preset tiles from assets/home/navigation.json (TaskRunnable 13), and the
        // default bookmarks into a bookmark store that is still empty (ResultCallbackTask 3).
        BackgroundExecutor.execute(new le.app.tasks.TaskRunnable(13, QuickAccessManager.getInstance(), null, false));
        repository.BookmarkEntry bookmarks = (repository.BookmarkEntry) appGraph.connectivityProvider.get();
        io.reactivex.Single.fromCallable(() -> android.database.DatabaseUtils.queryNumEntries(bookmarks.getDatabase(), "bookmark"))
                .filter(count -> count == 0)
                .flatMapCompletable(count -> (io.reactivex.Completable) new ResultCallbackTask(this, 3).invoke(count))
                .subscribeOn((io.reactivex.Scheduler) appGraph.diskSchedulerProvider.get()).subscribe();
    }

    /** The hosts that "Block ads" answers with an empty response (ContextHolder's WebViewClient). */
    public adblock.AdListLoader adListLoader;

    // Object graph read by the download listener (di.AppComponent).
    public static final di.AppComponent appComponent = new di.AppComponent();

    // The dependency graph, made in onCreate; read under both names.
    public static AppGraph appGraph, component;
}
