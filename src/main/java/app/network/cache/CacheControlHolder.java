/*
 * Wraps one CacheControl so it can be supplied as a single object.
 */
package app.network.cache;

import okhttp3.CacheControl;

/**
 * Holds the {@link CacheControl} instance.
 */
public final class CacheControlHolder {

    public final CacheControl cacheControl;

    public CacheControlHolder(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }
}
