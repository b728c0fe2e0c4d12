/*
 * Builds the app's shared objects by hand, in the style of a Dagger component. The constructor
 * wraps numbered CoreProviderFactory entries and other factories in DoubleCheck, so each one is
 * created on its first get() and reused after that. The create methods are not cached: each call
 * builds fresh runners and request factories from those shared pieces. injectActivity fills a
 * BrowserActivity from both kinds. Every get() result is cast to the type its consumer expects, so
 * a factory that returns another type fails with ClassCastException where it is used.
 */
package app.network.cache

import a3.DownloadInfo
import ah.AppProviderFactory
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.s3_2
import repository.BookmarkItem
import c3.DownloadRequest
import app.download.model.CacheManager as CacheStore
import app.browser.callback.CookieProviderFactory
import history.UrlStore
import okhttp3.OkHttpClient
import state.BrowserState
import download.store.DownloadWrapper
import app.download.video.AppHelper
import polaris.downloader.support.StringRes
import jg.EncoderProviderFactory
import jg.TaskProviderFactory
import fetch.DownloadRepo
import jh.DownloadRepoProviderFactory
import storage.BookmarkSaver as LocalDatabase
import dagger.internal.DoubleCheck
import javax.inject.Provider
import tabs.ResultHolder
import analytics.Analytics
import polaris.downloader.BrowserApp
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.download.DownloadServiceProvider
import io.reactivex.Scheduler
import ua.ServiceRunner
import ui.DispatcherProviderFactory
import app.util2.TorLauncher
import app.dispatch.CompositeRunner
import app.dispatch.RequestFactory
import app.dispatch.SchedulerRunner

/**
 * module.first must hold the BrowserApp instance, because provideApplication and the
 * system-service lookups both cast it.
 */
class AppGraph(val module: DownloadWrapper) {

    /**
     * Id 0 returns the application itself, so it is left without DoubleCheck and is shared as an
     * input by several factories.
     */
    @JvmField val coreFactory: CoreProviderFactory
    @JvmField val connectivityProvider: Provider<Any>
    @JvmField val settingsProvider: Provider<Any>
    /**
     * Id 9 is not listed in CoreProviderFactory, so it falls to the else branch: this provider
     * supplies the OkHttpClient that createRequestFactory casts it to.
     */
    @JvmField val preferencesProvider: Provider<Any>
    @JvmField val requestFactoryProvider: Provider<Any>
    /**
     * Id 1 gives the single BrowserState instance that request factories, ResultHolder and the
     * activity all share.
     */
    @JvmField val loggerProvider: Provider<Any>
    @JvmField val diskSchedulerProvider: Provider<Any>
    @JvmField val foregroundSchedulerProvider: Provider<Any>
    @JvmField val ioSchedulerProvider: Provider<Any>
    @JvmField val databaseProvider: Provider<Any>
    @JvmField val historyProvider: Provider<Any>
    @JvmField val downloadManagerProvider: Provider<Any>
    @JvmField val eventBusProvider: Provider<Any>
    @JvmField val clockProvider: Provider<Any>
    @JvmField val executorProvider: Provider<Any>
    @JvmField val taskRunnerProvider: Provider<Any>
    @JvmField val dispatcherProvider: Provider<Any>
    @JvmField val downloadServiceProvider: Provider<Any>
    @JvmField val cookieProvider: Provider<Any>
    @JvmField val networkProvider: Provider<Any>
    @JvmField val encoderProvider: Provider<Any>

    /**
     * Kotlin requires each val to be assigned before it is read. Providers passed into later
     * factories therefore come first, for example logger before database and task runner, and
     * downloadManager before eventBus.
     */
    init {
        // Memoized providers backing the injected dependencies.
        coreFactory = CoreProviderFactory(module, 0)
        connectivityProvider = DoubleCheck.provider(AppProviderFactory(coreFactory, 1))
        settingsProvider = DoubleCheck.provider(AppProviderFactory(coreFactory, 3))
        // DoubleCheck keeps one client, so only one OkHttp Cache owns the suggestion_responses
        // directory.
        preferencesProvider = DoubleCheck.provider(CoreProviderFactory(module, 9))
        // Id 8 is the CacheControl with a one-day maxStale; it feeds only requestFactoryProvider.
        val databaseFactory = DoubleCheck.provider(CoreProviderFactory(module, 8))
        requestFactoryProvider = DoubleCheck.provider(CacheControlProvider(module, databaseFactory))
        loggerProvider = DoubleCheck.provider(CoreProviderFactory(module, 1))
        // Id 5 creates a new single-thread executor on every get(), so DoubleCheck is what keeps
        // disk work on one thread app-wide.
        diskSchedulerProvider = DoubleCheck.provider(CoreProviderFactory(module, 5))
        // Id 6 is the Android main-thread scheduler.
        foregroundSchedulerProvider = DoubleCheck.provider(CoreProviderFactory(module, 6))
        // Id 3 is a second, separate single-thread scheduler, so io work does not queue behind
        // disk work.
        ioSchedulerProvider = DoubleCheck.provider(CoreProviderFactory(module, 3))
        databaseProvider = DoubleCheck.provider(CacheControlProvider(coreFactory, loggerProvider))
        historyProvider = DoubleCheck.provider(AppProviderFactory(coreFactory, 2))
        // Id 2 is the developer_settings SharedPreferences. It is not memoized here and goes only
        // into downloadManagerProvider's factory.
        val cookieFactory = CoreProviderFactory(module, 2)
        downloadManagerProvider = DoubleCheck.provider(AppProviderFactory(cookieFactory, 4))
        eventBusProvider = DoubleCheck.provider(AppProviderFactory(downloadManagerProvider, 5))
        clockProvider = DoubleCheck.provider(DownloadRepoProviderFactory.INSTANCE)
        // Id 7 is the four-thread pool scheduler.
        executorProvider = DoubleCheck.provider(CoreProviderFactory(module, 7))
        val settingsFactory = DoubleCheck.provider(AppProviderFactory(coreFactory, 0))
        taskRunnerProvider = DoubleCheck.provider(
            TaskProviderFactory(settingsFactory, diskSchedulerProvider, loggerProvider, 1)
        )
        dispatcherProvider = DoubleCheck.provider(DispatcherProviderFactory.INSTANCE)
        // Id 4 is the system DownloadManager, passed unwrapped into the download service factory.
        val cacheFactory = CoreProviderFactory(module, 4)
        downloadServiceProvider = DoubleCheck.provider(
            DownloadServiceProvider(
                historyProvider,
                cacheFactory,
                diskSchedulerProvider,
                executorProvider,
                foregroundSchedulerProvider,
                loggerProvider
            )
        )
        cookieProvider = DoubleCheck.provider(CookieProviderFactory.INSTANCE)
        networkProvider = DoubleCheck.provider(
            TaskProviderFactory(coreFactory, ioSchedulerProvider, loggerProvider, 0)
        )
        encoderProvider = DoubleCheck.provider(EncoderProviderFactory.INSTANCE)
    }

    /**
     * Builds a new DownloadRequest on each call from the application, the shared BookmarkItem and
     * LocalDatabase, and the disk and io schedulers.
     */
    fun createSyncRunner(): DownloadRequest {
        return DownloadRequest(
            CoreProviderFactory.provideApplication(module),
            this.connectivityProvider.get() as BookmarkItem,
            this.databaseProvider.get() as LocalDatabase,
            this.diskSchedulerProvider.get() as Scheduler,
            this.ioSchedulerProvider.get() as Scheduler,
            Analytics(18)
        )
    }

    /**
     * Each call also builds its own DownloadRequest through createSyncRunner, then pairs it with
     * the io and main-thread schedulers.
     */
    fun createDiskRunner(): SchedulerRunner {
        return SchedulerRunner(
            this.createSyncRunner(),
            this.ioSchedulerProvider.get() as Scheduler,
            this.foregroundSchedulerProvider.get() as Scheduler
        )
    }

    /**
     * Builds a new AppHelper on each call and pairs it with the io and main-thread schedulers.
     */
    fun createNetworkRunner(): SchedulerRunner {
        return SchedulerRunner(
            AppHelper(
                CoreProviderFactory.provideApplication(module),
                this.historyProvider.get() as CacheStore,
                Analytics(21)
            ),
            this.ioSchedulerProvider.get() as Scheduler,
            this.foregroundSchedulerProvider.get() as Scheduler
        )
    }

    /**
     * One call builds two SchedulerRunners: one around a ServiceRunner with a fresh
     * RequestFactory, and one from createDiskRunner with a fresh DownloadRequest.
     */
    fun createCompositeRunner(): CompositeRunner {
        return CompositeRunner(
            SchedulerRunner(
                ServiceRunner(
                    CoreProviderFactory.provideApplication(module),
                    this.createRequestFactory(),
                    Analytics(19)
                ),
                this.ioSchedulerProvider.get() as Scheduler,
                this.foregroundSchedulerProvider.get() as Scheduler
            ),
            this.createDiskRunner()
        )
    }

    /**
     * Because the create methods are uncached, createRequestFactory runs five times here:
     * directly, for ResultHolder, twice through createCompositeRunner and for serviceRunner. The
     * five instances still share one OkHttpClient, one CacheControlHolder and one BrowserState.
     */
    fun injectActivity(injector: BrowserActivity) {
        injector.bookmarks = this.connectivityProvider.get() as BookmarkItem
        injector.historyModel = this.settingsProvider.get() as UrlStore
        val context = CoreProviderFactory.provideApplication(module)
        // The string is read once, from the application's resources, at injection time.
        injector.titleHolder = context.getString(StringRes.untitled)
        injector.requestFactory = this.createRequestFactory()
        // System services are looked up on the application context, not on the activity.
        injector.inputMethodManager = (this.module.first as BrowserApp)
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        injector.clipboardManager = (this.module.first as BrowserApp)
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        injector.notificationManager = (this.module.first as BrowserApp)
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        injector.diskScheduler = this.diskSchedulerProvider.get() as Scheduler
        injector.mainScheduler = this.foregroundSchedulerProvider.get() as Scheduler
        injector.resultHolder = ResultHolder(
            CoreProviderFactory.provideApplication(module),
            this.createRequestFactory(),
            this.diskSchedulerProvider.get() as Scheduler,
            this.ioSchedulerProvider.get() as Scheduler,
            this.foregroundSchedulerProvider.get() as Scheduler,
            this.createCompositeRunner(),
            this.createDiskRunner(),
            SchedulerRunner(
                DownloadInfo(
                    Analytics(21),
                    CoreProviderFactory.provideApplication(module),
                    this.settingsProvider.get() as UrlStore
                ),
                this.ioSchedulerProvider.get() as Scheduler,
                this.foregroundSchedulerProvider.get() as Scheduler
            ),
            this.createNetworkRunner(),
            this.loggerProvider.get() as BrowserState
        )
        injector.serviceRunner = ServiceRunner(
            CoreProviderFactory.provideApplication(module),
            this.createRequestFactory(),
            Analytics(19)
        )
        injector.downloadRequest = this.createSyncRunner()
        injector.downloadInfo = DownloadInfo(
            Analytics(21),
            CoreProviderFactory.provideApplication(module),
            this.settingsProvider.get() as UrlStore
        )
        injector.networkRunner = this.createNetworkRunner()
        injector.compositeRunner = this.createCompositeRunner()
        // The handler is bound to the main looper, whatever thread injection runs on.
        injector.mainHandler = Handler(Looper.getMainLooper())
        injector.torLauncher = this.eventBusProvider.get() as TorLauncher
        // This is the same BrowserState instance that is passed into resultHolder and every
        // RequestFactory.
        injector.browserState = this.loggerProvider.get() as BrowserState
    }

    /**
     * Each call builds a new instance, with a fresh ClipboardManager lookup plus the shared
     * providers and the disk and main-thread schedulers.
     */
    fun createClipboardHelper(): s3_2 {
        return s3_2(
            this.connectivityProvider.get() as BookmarkItem,
            this.historyProvider.get() as CacheStore,
            this.settingsProvider.get() as UrlStore,
            this.clockProvider.get() as DownloadRepo,
            (this.module.first as BrowserApp)
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager,
            this.diskSchedulerProvider.get() as Scheduler,
            this.foregroundSchedulerProvider.get() as Scheduler
        )
    }

    /**
     * A new wrapper on each call, but its client, cache holder and state are memoized singletons,
     * so every instance shares one HTTP cache.
     */
    fun createRequestFactory(): RequestFactory {
        return RequestFactory(
            this.preferencesProvider.get() as OkHttpClient,
            this.requestFactoryProvider.get() as CacheControlHolder,
            CoreProviderFactory.provideApplication(module),
            this.loggerProvider.get() as BrowserState
        )
    }

}
