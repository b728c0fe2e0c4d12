package app.network.cache;

import android.app.Application;

import intrinsics.Intrinsics;

import http.CacheControl;

import download.store.DownloadWrapper;

import state.BrowserState;

import connectivity.ConnectivityMonitor;

import inject.Provider2;

/**
 * kind selects what get builds: 0 a CacheControlHolder, anything else a ConnectivityMonitor. Each
 * call builds a new instance.
 */
public final class CacheControlProvider implements Provider2 {
    public final Object dependency;
    public final Provider2 provider;
    public final int kind;

    public CacheControlProvider(DownloadWrapper obj, Provider2 provider) {
        this.kind = 0;
        this.dependency = obj;
        this.provider = provider;
    }

    /**
     * Note the order: provider0 supplies the Application and provider1 the BrowserState.
     */
    public CacheControlProvider(Provider2 provider0, Provider2 provider1) {
        this.kind = 1;
        this.provider = provider0;
        this.dependency = provider1;
    }

    @Override
    public final Object get() {
        Object obj;

        switch (this.kind) {
            case 0:
                CacheControl cc = (CacheControl) this.provider.get();
                DownloadWrapper mod = (DownloadWrapper) this.dependency;
                // null check on the module
                mod.getClass();
                // Throws if the provider returned null.
                Intrinsics.checkNotNullParameter(cc, "cacheControl");
                obj = new CacheControlHolder(cc);
                break;
            default:
                obj = new ConnectivityMonitor(
                        (Application) this.provider.get(),
                        (BrowserState) ((Provider2) this.dependency).get()
                );
                break;
        }

        return obj;
    }


}
