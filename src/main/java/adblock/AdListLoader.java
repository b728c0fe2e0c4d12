package adblock;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad-block host list; ContentDispatcher's default case fills it from the bundled hosts.txt at
 * the app's start, and the tabs read it from their WebView threads.
 */
public final class AdListLoader {
    public final Context context;
    public final Set<String> hosts = ConcurrentHashMap.newKeySet();
    public final Object logger = new Object();

    public AdListLoader(Context context) {
        this.context = context;
    }
}
