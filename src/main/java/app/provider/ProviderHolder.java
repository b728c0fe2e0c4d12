/*
 * Contract that exposes a provider asynchronously through an untyped RxJava Single.
 */
package app.provider;

import io.reactivex.Single;

public interface ProviderHolder {
    Single getProvider();
}
