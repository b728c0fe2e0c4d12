/*
 * Network interceptor that rewrites the cache-control header of every response to a fixed
 * freshness window, leaving the request untouched.
 */
package app.network.cache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    /**
     * Used for both max-age and max-stale, in seconds.
     */
    public final long maxAgeSeconds;

    public CacheControlInterceptor(long maxAge) {
        this.maxAgeSeconds = maxAge;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Example: 60 gives "max-age=60, max-stale=60".
        String val = "max-age=" + this.maxAgeSeconds + ", max-stale=" + this.maxAgeSeconds;
        Request request = chain.request();
        Response.Builder builder = chain.proceed(request).newBuilder();
        // header replaces any cache-control value the server sent rather than adding a second one.
        builder.header("cache-control", val);
        return builder.build();
    }
}
