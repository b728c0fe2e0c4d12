/*
 * Static helpers shared by the site extractors: they fetch pages over HTTP(S) with an optional
 * user agent and cookies, probe media with HEAD requests, pull values out of HTML with regular
 * expressions, and classify media by extension or MIME type. The fetch paths all run the same
 * sequence: open the connection, pass HTTPS connections through checkHostsAndCertificates, set a
 * 10-second connect timeout, connect, treat any status other than 200 as no result, read the body,
 * and disconnect in a finally block. Most lookups return null on empty or missing input instead of
 * throwing. The list overloads return the first non-empty match in list order.
 */
package polaris.downloader.extractor;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import io.reactivex.Maybe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import polaris.downloader.extractor.model.ContentHeader;

public class ExtractorUtils {
    /**
     * Bound to the main looper so that evaluateJs can run WebView calls on the UI thread from any
     * calling thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds lower-case extensions only; isVideoType lower-cases its argument before the lookup.
     */
    public static final Set<String> VideoTypeExt = new HashSet<>(
            Arrays.asList("mp4", "3gp", "3gpp", "avi", "mkv", "m3u8", "m3u", "webm"));

    /**
     * Defers the blocking HEAD request until subscription; a null header from
     * fetchContentHeaderSync makes the Maybe complete empty instead of emitting.
     */
    public static Maybe<ContentHeader> fetchContentHeader(final String url) {
        return Maybe.fromCallable(new Callable<ContentHeader>() {
            @Override
            public ContentHeader call() throws Exception {
                return fetchContentHeaderSync(url);
            }
        });
    }

    public static String fetchUrlContent(String url) {
        return fetchUrlContent(url, null);
    }

    /**
     * Takes group 3 of getHtmlMetaRegex, which is the content attribute's value without its
     * quotes.
     */
    public static String getHtmlMeta(String htmlContent, String metaName) {
        if (!TextUtils.isEmpty(htmlContent) && !TextUtils.isEmpty(metaName)) {
            Pattern regex = getHtmlMetaRegex(metaName);
            return regexFind(htmlContent, regex, 3);
        } else {
            return null;
        }
    }

    public static String getOGProperty(String htmlContent, String propName) {
        return getOGProperty(htmlContent, Collections.singletonList(propName));
    }

    /**
     * Builds two patterns per name because the content attribute may come before or after the og:
     * name or property attribute. In each pattern, groups 1, 2 and 3 hold a double-quoted,
     * single-quoted or unquoted content value, and only one of them takes part in a match. For
     * "title" the key accepts property="og:title", name='og:title' or an unquoted og:title ending
     * at a word boundary.
     */
    public static List<Pattern> getOGRegexes(String metaName) {
        if (TextUtils.isEmpty(metaName)) {
            return null;
        } else {
            String key = String.format("(?:name|property)=(?:\\'og:%s\\'|\"og:%s\"|\\s*og:%s\\b)", metaName, metaName, metaName);
            List<Pattern> patterns = new ArrayList<>();
            patterns.add(Pattern.compile("<meta[^>]+?content=(?:\"([^\"]+?)\"|\\'([^\\']+?)\\'|\\s*([^\\s\"\\'=<>`]+?))[^>]+?" + key));
            patterns.add(Pattern.compile("<meta[^>]+?" + key + "[^>]+?content=(?:\"([^\"]+?)\"|\\'([^\\']+?)\\'|\\s*([^\\s\"\\'=<>`]+?))"));
            return patterns;
        }
    }

    public static String regexFind(String text, String pattern) {
        return regexFind(text, pattern, -1);
    }

    public static String fetchUrlContent(String url, String ua) {
        return fetchUrlContent(url, ua, null);
    }

    /**
     * Tries names in list order and returns the first non-empty value, so earlier names take
     * priority.
     */
    public static String getHtmlMeta(String htmlContent, List<String> metaNames) {
        if (metaNames != null && !metaNames.isEmpty()) {
            for (String name : metaNames) {
                String result = getHtmlMeta(htmlContent, name);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Patterns are tried in property order, and for each property the content-first pattern comes
     * before the name-first one. The first non-empty group found wins.
     */
    public static String getOGProperty(String htmlContent, List<String> propNames) {
        if (!TextUtils.isEmpty(htmlContent) && propNames != null) {
            List<Pattern> patterns = getOGRegexes(propNames);
            if (patterns == null) {
                return null;
            } else {
                for (Pattern pattern : patterns) {
                    Matcher matcher = pattern.matcher(htmlContent);
                    if (matcher.find()) {
                        // Checks groups 1 to 3 because only one quoting alternative matches; the
                        // groups of the other alternatives are null.
                        for (int idx = 1; idx <= 3; ++idx) {
                            String result = matcher.group(idx);
                            if (!TextUtils.isEmpty(result)) {
                                return result;
                            }
                        }
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Flag 8 is Pattern.MULTILINE, so ^ and $ in the given pattern match at every line boundary.
     */
    public static String regexFind(String text, String pattern, int group) {
        return TextUtils.isEmpty(pattern)
                ? null
                : regexFind(text, Pattern.compile(pattern, 8), group);
    }

    /**
     * The request cookie merges what CookieManager holds for the URL with the extra cookie. A
     * stored "a=1" plus "b=2" sends "a=1; b=2", and with nothing stored only "b=2" is sent.
     * Returns null for an empty or malformed URL, an I/O failure, or a non-200 status.
     */
    public static String fetchUrlContent(String url, String ua, String cookie) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            HttpURLConnection conn = null;
            try {
                URL targetUrl = new URL(url);
                conn = (HttpURLConnection) targetUrl.openConnection();
                if ("https".equals(targetUrl.getProtocol())) {
                    HttpsURLConnection https = (HttpsURLConnection) conn;
                    checkHostsAndCertificates(https);
                }

                if (!TextUtils.isEmpty(ua)) {
                    conn.addRequestProperty("User-Agent", ua);
                }

                String oldCookie = CookieManager.getInstance().getCookie(url);
                String newCookie;
                if (!TextUtils.isEmpty(cookie)) {
                    newCookie = oldCookie == null ? cookie : oldCookie + "; " + cookie;
                } else {
                    newCookie = oldCookie;
                }

                if (newCookie != null) conn.addRequestProperty("Cookie", newCookie);
                CookieManager.getInstance().setAcceptCookie(true);
                conn.setConnectTimeout(10000);
                conn.connect();
                // Any other status, such as 206 or 404, yields null; the finally block still
                // disconnects.
                if (conn.getResponseCode() != 200) {
                    return null;
                }

                return readFromStream(conn.getInputStream());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return null;
        }
    }

    /**
     * Each pair is a pattern with the group to take, where -1 means group 1; the first non-empty
     * result wins.
     */
    public static String regexFind(String text, List<Pair<Pattern, Integer>> patterns) {
        if (!TextUtils.isEmpty(text) && patterns != null) {
            for (Pair<Pattern, Integer> pair : patterns) {
                String result = regexFind(text, pair.first, pair.second);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * The caller opens and configures the connection, which must belong to the same URL, since
     * this URL's protocol decides whether the connection is cast to HttpsURLConnection. The
     * connection is disconnected on return and cannot be reused.
     */
    public static String fetchUrlContent(URL url, HttpURLConnection conn) {
        try {
            if ("https".equals(url.getProtocol())) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                checkHostsAndCertificates(httpsURLConnection);
            }

            conn.setConnectTimeout(10000);
            conn.connect();
            return conn.getResponseCode() == 200 ? readFromStream(conn.getInputStream()) : null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    public static String regexFind(String content, Pattern pattern) {
        return regexFind(content, pattern, -1);
    }

    /**
     * Only the first match is examined, and group -1 stands for group 1. A group index above the
     * pattern's group count makes Matcher.group throw IndexOutOfBoundsException.
     */
    public static String regexFind(String text, Pattern pattern, int group) {
        if (!TextUtils.isEmpty(text) && pattern != null) {
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return group == -1 ? matcher.group(1) : matcher.group(group);
            }
        }
        return null;
    }

    /**
     * Empty names are skipped. The result holds two patterns per remaining name, in input order,
     * and may be empty.
     */
    public static List<Pattern> getOGRegexes(List<String> properties) {
        if (properties != null && !properties.isEmpty()) {
            List<Pattern> results = new ArrayList<>();
            for (String property : properties) {
                List<Pattern> r2 = getOGRegexes(property);
                if (r2 != null) {
                    results.addAll(r2);
                }
            }
            return results;
        } else {
            return null;
        }
    }

    /**
     * Posts the script to the main thread and blocks the caller until the callback delivers a
     * value or 100 ms pass, whichever comes first. The value is the JSON-encoded result that
     * WebView hands to the callback.
     */
    public static String evaluateJs(final WebView webView, final String script) {
        final List<String> results = new ArrayList<>();
        final Object lock = new Object();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        synchronized (lock) {
                            results.add(value);
                            lock.notify();
                        }
                    }
                });
            }
        });
        // Wait briefly for the script result from the main thread
        synchronized (lock) {
            try {
                // Checking under the lock covers a callback that ran before this thread took the
                // lock; without the check its notify would be missed and the wait would always
                // last the full 100 ms.
                if (results.isEmpty()) {
                    lock.wait(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A callback that arrives after the timeout still adds to the list, but the caller has
        // already received null.
        if (!results.isEmpty()) {
            return results.get(0);
        } else {
            return null;
        }
    }

    /**
     * Uses HEAD so only headers are read. A missing Content-Length becomes 0. A non-numeric one
     * throws NumberFormatException, which the generic catch turns into null.
     */
    public static ContentHeader fetchContentHeaderSync(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            HttpURLConnection conn = null;
            try {
                URL targetUrl = new URL(url);
                conn = (HttpURLConnection) targetUrl.openConnection();
                if ("https".equals(targetUrl.getProtocol())) {
                    HttpsURLConnection https = (HttpsURLConnection) conn;
                    checkHostsAndCertificates(https);
                }

                conn.setRequestMethod("HEAD");
                conn.setConnectTimeout(10000);
                conn.connect();
                if (conn.getResponseCode() != 200) {
                    return null;
                } else {
                    String lengthStr = conn.getHeaderField("Content-Length");
                    String typeStr = conn.getHeaderField("Content-Type");
                    String dispositionStr = conn.getHeaderField("Content-Disposition");
                    long length = !TextUtils.isEmpty(lengthStr) ? Long.parseLong(lengthStr) : 0L;
                    return new ContentHeader(length, typeStr, dispositionStr);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }

            }

            return null;
        }
    }

    /**
     * Decodes Base64 text as UTF-8. Null input and undecodable input both give an empty string, so
     * callers cannot tell them apart.
     */
    @TargetApi(19)
    public static String fromBase64(String base64) {
        if (base64 == null) {
            return "";
        } else {
            try {
                return new String(Base64.decode(base64, 2), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Tries three sources in order: the MIME map for the type, the extension in the URL, then the
     * type's subtype if the MIME map knows it as an extension. For "video/mp4" the first step
     * gives "mp4". For an unknown type with a URL ending in "clip.webm", the second step gives
     * "webm". If all three fail it returns "bin", and if both arguments are empty it returns "".
     */
    public static String getExtension(String type, String url) {
        if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(url)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (TextUtils.isEmpty(ext)) {
                ext = MimeTypeMap.getFileExtensionFromUrl(url);
            }
            if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(type)) {
                int index = type.indexOf('/');
                if (index != -1) {
                    ext = type.substring(index + 1);
                    if (!MimeTypeMap.getSingleton().hasExtension(ext)) {
                        ext = null;
                    }
                }
            }

            return !TextUtils.isEmpty(ext) ? ext : "bin";
        }
        return "";
    }

    /**
     * metaName goes into the regex unquoted, so any regex characters in it act as syntax. Group 1
     * is the optional quote around the name, and \1 makes the closing quote match it. Group 2 is
     * the content quote and group 3 the content. The lookahead lets the name attribute appear
     * anywhere in the tag, and (?is) makes matching case-insensitive and lets . cross newlines.
     */
    public static Pattern getHtmlMetaRegex(String metaName) {
        return Pattern.compile("(?is)<meta(?=[^>]+(?:itemprop|name|property|id|http-equiv)=([\"\\']?)" + metaName + "\\1)[^>]+?content=([\"\\'])(.*?)\\2");
    }

    /**
     * Looks the type up by the extension MimeTypeMap finds in the URL, so a URL without a
     * recognized extension gives null.
     */
    public static String getMimeType(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }

    public static String getOGDuration(String htmlContent) {
        return getOGProperty(htmlContent, "duration");
    }

    public static String getOGThumbnail(String htmlContent) {
        return getOGProperty(htmlContent, "image");
    }

    public static String getOGTitle(String htmlContent) {
        return getOGProperty(htmlContent, "title");
    }

    public static boolean isM3U8Ext(String ext) {
        return "m3u8".equalsIgnoreCase(ext) || "m3u".equalsIgnoreCase(ext);
    }

    /**
     * Compares only the part after the first slash, ignoring case. "application/vnd.apple.mpegurl"
     * and "audio/x-mpegurl" are true, while "video/mp4" is false.
     */
    public static boolean isM3U8MimeType(String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("/")) {
            String[] strings = mimeType.split("/");
            return "mpegurl".equalsIgnoreCase(strings[1]) || "x-mpegurl".equalsIgnoreCase(strings[1]) || "vnd.apple.mpegurl".equalsIgnoreCase(strings[1]);
        } else {
            return false;
        }
    }

    public static boolean isMatch(String target, Pattern pattern) {
        return !TextUtils.isEmpty(target) && pattern != null ? pattern.matcher(target).find() : false;
    }

    public static boolean isUrl(String str) {
        return str != null && str.matches("\\S+://.*");
    }

    /**
     * ext must be non-null; case is ignored, so "MP4" counts.
     */
    public static boolean isVideoType(String ext) {
        return VideoTypeExt.contains(ext.toLowerCase());
    }

    /**
     * Splits on '&', then at the first '=' of each pair, and URL-decodes only the value.
     * "a=1&b=x%20y&c" gives {a=1, b=x y}. Pairs without '=' are skipped, and a repeated key keeps
     * its last value.
     */
    public static Map<String, String> parseWebForm(String form) {
        if (TextUtils.isEmpty(form)) {
            return null;
        } else {
            Map<String, String> formValues = new HashMap<>();

            try {
                String[] couplets = form.split("&");
                for (String couplet : couplets) {
                    int index = couplet.indexOf("=");
                    if (index == -1) {
                        continue;
                    }

                    String key = couplet.substring(0, index);
                    String value = couplet.substring(index + 1);
                    value = URLDecoder.decode(value, "UTF-8");
                    formValues.put(key, value);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return formValues;
        }
    }

    /**
     * Each comma-separated segment becomes one map, in the same order. An empty segment between
     * commas yields a null entry, since parseWebForm returns null for empty input.
     */
    public static List<Map<String, String>> parseWebForms(String forms) {
        if (TextUtils.isEmpty(forms)) {
            return null;
        } else {
            List<Map<String, String>> formList = new ArrayList<>();
            String[] array = forms.split(",");
            for (String form : array) {
                Map<String, String> formValues = parseWebForm(form);
                formList.add(formValues);
            }
            return formList;
        }
    }

    /**
     * Reads in 32 KiB chunks until read returns -1, then decodes all bytes with the platform
     * default charset.
     */
    private static String readFromStream(InputStream stream) throws IOException {
        byte[] buf = new byte[32768];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int bytesRead;
        do {
            bytesRead = stream.read(buf);
            if (bytesRead > 0) {
                output.write(buf, 0, bytesRead);
            }
        } while (bytesRead >= 0);
        return new String(output.toByteArray());
    }

    /**
     * Accepts "h:m:s" or "m:s": "1:02:03" gives 3723 and "2:30" gives 150. Any other number of
     * fields gives 0, and a non-integer field throws NumberFormatException.
     */
    public static int toSeconds(String timeStr) {
        String[] times = timeStr.split(":");
        int hour = 0;
        int min = 0;
        int sec = 0;
        if (times.length == 3) {
            hour = Integer.valueOf(times[0]);
            min = Integer.valueOf(times[1]);
            sec = Integer.valueOf(times[2]);
        } else if (times.length == 2) {
            min = Integer.valueOf(times[0]);
            sec = Integer.valueOf(times[1]);
        } else {
            return 0;
        }
        return hour * 3600 + min * 60 + sec;
    }

    /**
     * Installs a hostname verifier that defers to the default one, and a socket factory from a new
     * TLS context initialized with the default key and trust managers. If building the context
     * fails, the error is printed and the connection keeps its existing factory.
     */
    public static void checkHostsAndCertificates(HttpsURLConnection conn) {
        conn.setHostnameVerifier(new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }

        });

        try {
            SSLContext ssl = null;
            try {
                ssl = SSLContext.getInstance("TLS");
                ssl.init(null, null, new SecureRandom());
                conn.setSSLSocketFactory(ssl.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String urlJoin(String baseUrl, String url) {
        if (isUrl(url)) {
            return url;
        } else {
            try {
                return new URL(new URL(baseUrl), url).toString();
            } catch (MalformedURLException e) {
                return url;
            }
        }
    }
}
