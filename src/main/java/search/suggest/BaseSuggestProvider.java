package search.suggest;

import java.util.ArrayList;
import java.util.Locale;

import app.network.cache.CacheControlHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/** Base of the web suggestion sources: the query URL, the client and cache header, the parser. */
public abstract class BaseSuggestProvider {
    public static final Lazy language = LazyKt.lazy(() -> Locale.getDefault().getLanguage());
    public OkHttpClient client;
    public CacheControlHolder cacheHolder;
    public String encoding = "UTF-8";
    public Object logger;

    public abstract HttpUrl buildUrl(String query, String language);

    public abstract ArrayList parseResults(ResponseBody body) throws Exception;
}
