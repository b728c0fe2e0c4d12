package proxy;

import android.content.Context;

/** Routes the app's HTTP(S) traffic, WebView included, through host:port via the JVM proxy properties. */
public final class BaseAction {
    public static void setProxy(Context context, int port, String host) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", Integer.toString(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", Integer.toString(port));
    }
}
