package app.network.cache;

import http.HttpResponse;
import http.Interceptor;
import http.ResponseBuilder;

import chain.InterceptorChain;

import connection.Exchange;
import connection.Request;

public final class CacheControlInterceptor implements Interceptor {
    public final long maxAgeSeconds;

    public CacheControlInterceptor(long maxAge) {
        this.maxAgeSeconds = maxAge;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        // Both directives use the same value, e.g. 3600 gives "max-age=3600, max-stale=3600".
        String val = "max-age=" + this.maxAgeSeconds + ", max-stale=" + this.maxAgeSeconds;
        Exchange exchange = chain.exchange;
        Request request = chain.request;
        // The request is passed on unchanged; only the response header is rewritten.
        ResponseBuilder builder = chain.proceed(chain.index, request, chain.connection, exchange).newBuilder();
        builder.headers.set("cache-control", val);
        return builder.build();
    }
}
