package search.suggest;

import android.app.Application;

import app.network.cache.CacheControlHolder;
import okhttp3.OkHttpClient;

/** The suggestion sources of choices 2 to 4; variant tells them apart (choice 2 is 1, 3 is 0, 4 is 2). */
public class RegionalSuggestions extends GoogleSuggestions {
    public final int variant;

    public RegionalSuggestions(OkHttpClient client, CacheControlHolder cacheHolder, Application application, Object logger, int variant) {
        super(client, cacheHolder, application, logger);
        this.variant = variant;
    }
}
