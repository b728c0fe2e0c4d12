/*
 * Sends a HEAD request for url on a new thread, adding the cookie and user agent when set, then
 * posts the content type, disposition and length to callback on the main thread.
 */
package fetch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.yf_2;

import java.net.HttpURLConnection;
import java.net.URL;

/** Reads a link's headers (HEAD with the page cookie and user agent) off the main thread; the callback gets them on the main thread. */
public final class CookieDownloader {
    public String url;
    public String cookie;
    public String userAgent;
    public yf_2 callback;

    /**
     * Set url, cookie, userAgent and callback before calling start; each call starts its own
     * thread and makes its own request.
     */
    public void start() {
        new Thread(() -> {
            String type = null;
            String disposition = null;
            long length = 0;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("HEAD");
                // Ten seconds for connecting only; no read timeout is set.
                conn.setConnectTimeout(10000);
                if (cookie != null) {
                    conn.setRequestProperty("Cookie", cookie);
                }
                if (userAgent != null) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
                // Headers are read only on 200; any other status still calls back, with null type
                // and disposition and a length of 0.
                if (conn.getResponseCode() == 200) {
                    type = conn.getContentType();
                    disposition = conn.getHeaderField("Content-Disposition");
                    String len = conn.getHeaderField("Content-Length");
                    // A missing or empty Content-Length counts as 0; a non-numeric one throws and
                    // is caught, so the callback gets whatever was read before it.
                    length = TextUtils.isEmpty(len) ? 0 : Long.parseLong(len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Copies into effectively final locals so the posted lambda can capture them.
            String mimeType = type, contentDisposition = disposition;
            long contentLength = length;
            new Handler(Looper.getMainLooper()).post(() -> callback.onHeaders(url, contentDisposition, mimeType, contentLength));
        }).start();
    }
}
