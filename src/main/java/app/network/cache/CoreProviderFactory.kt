/*
 * Creates one dependency per providerId and builds a new object on every get() call, leaving
 * memoization to callers that wrap it in DoubleCheck. Ids 0 through 8 are listed; 9 and any other
 * value fall to the HTTP client branch.
 */
package app.network.cache

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import state.BrowserState
import download.store.DownloadWrapper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import polaris.downloader.BrowserApp

class CoreProviderFactory(val module: DownloadWrapper, val providerId: Int) : Provider<Any> {

    companion object {
        /**
         * A null module.first throws NullPointerException with this message; a value that is not a
         * BrowserApp throws ClassCastException from the cast.
         */
        @JvmStatic
        fun provideApplication(module: DownloadWrapper): Application {
            val app = module.first as BrowserApp?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return app
        }

    }

    // The provider id selects which dependency is created.
    override fun get(): Any = when (providerId) {
        0 -> provideApplication(this.module)
        1 -> BrowserState()
        2 -> (this.module.first as BrowserApp).getSharedPreferences("developer_settings", Context.MODE_PRIVATE)
        // Each call starts its own executor, so two get() calls give two separate threads.
        3 -> Schedulers.from(Executors.newSingleThreadExecutor())
        4 -> (this.module.first as BrowserApp).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        5 -> Schedulers.from(Executors.newSingleThreadExecutor())
        6 -> AndroidSchedulers.mainThread()
        // Core size equals maximum size (4) and the deque is unbounded, so tasks queue rather than
        // adding threads. The 60-second keep-alive never retires core threads.
        7 -> Schedulers.from(ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>()))
        8 -> {
            val builder = CacheControl.Builder()
            // Allows a cached response to be used for up to one day after it goes stale.
            builder.maxStale(1, TimeUnit.DAYS)
            builder.build()
        }
        else -> {
            // TimeUnit.DAYS.toSeconds(1) passes 86400.
            val cacheControlInterceptor = CacheControlInterceptor(TimeUnit.DAYS.toSeconds(1))
            val suggestionCacheDir = (this.module.first as BrowserApp).cacheDir
            val suggestionCacheFolder = File(suggestionCacheDir, "suggestion_responses")
            val client = OkHttpClient.Builder().apply {
                // 1024 × 1024 = 1,048,576 bytes, kept under cacheDir/suggestion_responses.
                cache(Cache(suggestionCacheFolder, 1024L * 1024L))
                // Added as a network interceptor, it runs only for requests that reach the
                // network, not for cache hits.
                addNetworkInterceptor(cacheControlInterceptor)
            }
            client.build()
        }
    }


}
