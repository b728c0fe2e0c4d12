package adblock;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** The ad-block host list; ContentDispatcher's default case fills it from the bundled hosts.txt. */
public final class AdListLoader {
    public final Context context;
    public final Set<String> hosts = new HashSet<>();
    public final Object logger = new Object();

    public AdListLoader(Context context) {
        this.context = context;
    }
}
