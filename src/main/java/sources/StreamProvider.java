package sources;

import io.reactivex.Single;

/** Builds a page and gives its URL (AppHelper kind 23: the downloads page). */
public interface StreamProvider {
    Single<String> provide();
}
