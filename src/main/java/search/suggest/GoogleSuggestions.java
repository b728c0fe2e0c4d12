/*
 * Holds the HTTP client, cache header holder, application and logger handed in at construction;
 * RegionalSuggestions extends it and adds a variant.
 */
package search.suggest;

import android.app.Application;

import app.network.cache.CacheControlHolder;
import okhttp3.OkHttpClient;

/** The default suggestion source (choice 1 and unknown choices). */
public class GoogleSuggestions implements SuggestionsRepository {
    public final OkHttpClient client;
    public final CacheControlHolder cacheHolder;
    public final Application application;
    public final Object logger;

    /**
     * All four fields are final and set only here, so a source keeps the collaborators it was
     * built with.
     */
    public GoogleSuggestions(OkHttpClient client, CacheControlHolder cacheHolder, Application application, Object logger) {
        this.client = client;
        this.cacheHolder = cacheHolder;
        this.application = application;
        this.logger = logger;
    }
}
