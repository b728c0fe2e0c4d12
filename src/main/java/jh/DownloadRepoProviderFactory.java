/*
 * Singleton provider whose get builds a new DownloadRepo on each call instead of reusing one.
 */
package jh;

import javax.inject.Provider;

import fetch.DownloadRepo;

public enum DownloadRepoProviderFactory implements Provider<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new DownloadRepo();
    }
}
