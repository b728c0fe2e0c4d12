/*
 * A single-instance Provider whose get returns the WebView's shared CookieManager.
 */
package app.browser.callback;

import android.webkit.CookieManager;

import javax.inject.Provider;

public enum CookieProviderFactory implements Provider<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return CookieManager.getInstance();
    }
}
