/*
 * Dependency-injection provider: the constructor chosen fixes kind, and get resolves the stored
 * providers afresh on every call.
 */
package app.network.cache;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;

import download.store.DownloadWrapper;

import state.BrowserState;

import storage.BookmarkSaver;

import javax.inject.Provider;

/**
 * kind selects what get builds: 0 a CacheControlHolder, anything else a BookmarkSaver (the favicon store). Each
 * call builds a new instance.
 */
public final class CacheControlProvider implements Provider {
    /**
     * The module object for kind 0, or the BrowserState provider for kind 1.
     */
    public final Object dependency;
    /**
     * Source of the CacheControl for kind 0, or of the Application for kind 1.
     */
    public final Provider provider;
    public final int kind;

    public CacheControlProvider(DownloadWrapper obj, Provider provider) {
        this.kind = 0;
        this.dependency = obj;
        this.provider = provider;
    }

    /**
     * The second provider is stored as dependency and is only resolved inside get.
     */
    public CacheControlProvider(Provider provider0, Provider provider1) {
        this.kind = 1;
        this.provider = provider0;
        this.dependency = provider1;
    }

    @Override
    public final Object get() {
        Object obj;

        switch (this.kind) {
            case 0:
                // The CacheControl is fetched before the module null check, so a null module
                // throws only after the provider has run.
                CacheControl cc = (CacheControl) this.provider.get();
                DownloadWrapper mod = (DownloadWrapper) this.dependency;
                // null check on the module
                mod.getClass();
                Intrinsics.checkNotNullParameter(cc, "cacheControl");
                obj = new CacheControlHolder(cc);
                break;
            default:
                // The Application and the BrowserState are resolved from their providers on each
                // call.
                obj = new BookmarkSaver(
                        (Application) this.provider.get(),
                        (BrowserState) ((Provider) this.dependency).get()
                );
                break;
        }

        return obj;
    }


}
