package proxy;

import android.content.Context;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

/** Routes the app's HTTP(S) traffic through host:port: the JVM proxy properties, and WebView's proxy override. */
public final class BaseAction {
    public static void setProxy(Context context, int port, String host) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", Integer.toString(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", Integer.toString(port));
        // WebView does not read those properties; it takes the same proxy as its override.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            ProxyController.getInstance().setProxyOverride(new ProxyConfig.Builder().addProxyRule(host + ":" + port).build(), Runnable::run, () -> { });
        }
    }
}
