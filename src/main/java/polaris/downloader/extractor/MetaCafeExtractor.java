/*
 * Builds a VideoInfo for a watch page of the host matched below. getVideoInfo fetches the page and
 * fills title, thumbnail and length from meta tags or an h1 heading. It then tries four stream
 * sources in a fixed order, the first always and each later one only while no stream has been
 * added: a mediaURL or videoURL parameter, a video src tag, mediaData inside a flashvars form
 * field, and a flashvars JSON object whose sources may be HLS playlists expanded through
 * M3U8Extractor.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class MetaCafeExtractor implements VideoExtractor {

    @NonNull
    private final Pattern hostPattern = Pattern.compile("https?://(?:www\\.)?metacafe\\.com");
    /**
     * Group 1 is the path segment after /watch/, used as the video id; group 2 is the segment
     * after it.
     */
    @NonNull
    private final Pattern watchUrlPattern = Pattern.compile("https?://(?:www\\.)?metacafe\\.com/watch/([^/]+)/([^/?#]+)");
    @NonNull
    private final Pattern localePattern = Pattern.compile("^(\\w{2})-(.*)$");
    /**
     * Captures the value after &mediaURL= or &videoURL= up to the next '&'; it is still
     * URL-encoded at this point.
     */
    @NonNull
    private final Pattern mediaUrlPattern = Pattern.compile("(?m)&(?:media|video)URL=([^&]+)");
    @NonNull
    private final Pattern gdaKeyPattern = Pattern.compile("(?m)&gdaKey=(.*?)&");
    @NonNull
    private final Pattern videoSrcPattern = Pattern.compile("<video src=\"([^\"]+)\"");
    @NonNull
    private final Pattern flashVarsFormPattern = Pattern.compile(" name=\"flashvars\" value=\"(.*?)\"");
    /**
     * The greedy {.*} runs to the last "};" on the same line, since '.' does not cross a line
     * break.
     */
    @NonNull
    private final Pattern flashVarsPattern = Pattern.compile("flashvars\\s*=\\s*(\\{.*\\});");
    @NonNull
    private final Pattern mediaDataPattern = Pattern.compile("\"mediaURL\":\"(http.*?)\",(.*?)\"key\":\"(.*?)\"");

    /**
     * Turns a WIDTHxHEIGHT label into a height label: "1280x720" splits into 1280 and 720 and
     * gives "720P". Text that does not split into two parts on lowercase 'x' comes back unchanged,
     * as does null or empty input.
     */
    private String toResolutionLabel(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return resolution;
        }
        String[] split = resolution.split("x");
        if (split.length == 2) {
            return split[1] + "P";
        }
        return resolution;
    }

    public MetaCafeExtractor() {}

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String videoId = ExtractorUtils.regexFind(url, watchUrlPattern, 1);
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        Matcher matcher = localePattern.matcher(videoId);
        String locale = null;
        if (matcher.find()) {
            locale = matcher.group(1);
            String suffix = matcher.group(2);
        }

        if (!TextUtils.isEmpty(locale)) {
            // the locale is not used
        }

        String userAgent = null;
        if (videoId.startsWith("an-")) {
            userAgent = "user=ffilter=False; flashVersion=0; ";
        } else {
            userAgent = "user=ffilter=False; ";
        }

        String response = ExtractorUtils.fetchUrlContent(url, null, userAgent);
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        // Status is set before any stream is found, so a page with no recognised source still
        // returns a VideoInfo with an empty stream list rather than null.
        VideoInfo info = new VideoInfo();
        info.setUrl(url);
        info.setStatus(true);
        String title = ExtractorUtils.getHtmlMeta(response, Arrays.asList("og:title", "twitter:title"));
        if (TextUtils.isEmpty(title)) {
            title = ExtractorUtils.regexFind(response, "<h1>(.*?)</h1>");
        }
        info.setTitle(title);

        String thumb = ExtractorUtils.getHtmlMeta(response, Arrays.asList("og:image", "twitter:image"));
        info.setThumb(thumb);

        // The meta value must be plain integer text; Integer.valueOf throws NumberFormatException
        // otherwise, and nothing here catches it.
        String duration = ExtractorUtils.getHtmlMeta(response, "video:duration");
        if (!TextUtils.isEmpty(duration)) {
            info.setLength(Integer.valueOf(duration));
        }

        String urlInfo = ExtractorUtils.regexFind(response, mediaUrlPattern);
        if (!TextUtils.isEmpty(urlInfo)) {
            try {
                // Decoding as UTF-8 turns the captured parameter into a usable URL. getMimeType
                // derives the type from that URL, and addDirectStream derives it again only if
                // this gives nothing.
                String realUrl = URLDecoder.decode(urlInfo, "UTF-8");
                String mimeType = ExtractorUtils.getMimeType(realUrl);
                String gdaKey = ExtractorUtils.regexFind(response, gdaKeyPattern);
                // A found gdaKey is appended as a __gda__ query parameter, so ".../v.mp4" with key
                // "abc" becomes ".../v.mp4?__gda__=abc".
                if (!TextUtils.isEmpty(gdaKey)) {
                    realUrl += "?__gda__=" + gdaKey;
                }
                addDirectStream(info, realUrl, mimeType);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Each later source runs only while the earlier ones added nothing, so the first source
        // that yields a stream wins.
        if (info.getStreams().isEmpty()) {
            String src = ExtractorUtils.regexFind(response, videoSrcPattern);
            if (!TextUtils.isEmpty(src)) {
                addDirectStream(info, src, "video/mp4");
            }
        }

        if (info.getStreams().isEmpty()) {
            String flashVars = ExtractorUtils.regexFind(response, flashVarsFormPattern);
            if (!TextUtils.isEmpty(flashVars)) {
                Map<String, String> stringStringMap = ExtractorUtils.parseWebForm(flashVars);
                if (stringStringMap != null && stringStringMap.containsKey("mediaData")) {
                    Matcher mediaDataMatcher = mediaDataPattern.matcher(stringStringMap.get("mediaData"));
                    if (mediaDataMatcher.find()) {
                        String realUrl = mediaDataMatcher.group(1);
                        String gdaKey = mediaDataMatcher.group(3);
                        // The URL comes from JSON-style text with escaped slashes, so "\/" is
                        // turned back into "/" before the key is appended.
                        realUrl = realUrl.replace("\\/", "/");
                        realUrl += "?__gda__=" + gdaKey;
                        String mimeType = ExtractorUtils.getMimeType(realUrl);
                        addDirectStream(info, realUrl, mimeType);

                    }
                }
            }
        }

        if (info.getStreams().isEmpty()) {
            String flashVars = ExtractorUtils.regexFind(response, flashVarsPattern);
            if (!TextUtils.isEmpty(flashVars)) {
                try {
                    JSONObject jsonObject = new JSONObject(flashVars);
                    if (jsonObject.has("sources")) {
                        JSONArray sources = jsonObject.getJSONArray("sources");
                        for (int i = 0; i < sources.length(); i++) {
                            JSONObject obj = sources.getJSONObject(i);
                            if (obj.has("src")) {
                                String src = obj.getString("src");
                                // getString throws JSONException for a source without a type; the
                                // catch below then ends the loop, keeping the streams already
                                // added.
                                String mimeType = obj.getString("type");
                                if (ExtractorUtils.isM3U8MimeType(mimeType)) {
                                    // Each HLS source is fetched and expanded into its variants
                                    // and media entries, whose names are relabeled so that a
                                    // RESOLUTION name of 1280x720 shows as 720P.
                                    List<M3U8StreamInfo> m3U8StreamInfos = M3U8Extractor.extractor(src);
                                    if (m3U8StreamInfos != null) {
                                        for (M3U8StreamInfo streamInfo : m3U8StreamInfos) {
                                            streamInfo.setInfo(info);
                                            streamInfo.setMimeType(mimeType);
                                            String streamName = toResolutionLabel(streamInfo.getStreamName());
                                            streamInfo.setStreamName(streamName);
                                            info.addStream(streamInfo);
                                        }
                                    }
                                } else {
                                    addDirectStream(info, src, mimeType);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }

    /**
     * Streams added here are marked as video; an empty MIME type falls back to the one getMimeType
     * derives from the URL.
     */
    private void addDirectStream(VideoInfo info, String realUrl, String mimeType) {
        DirectStreamInfo streamInfo = new DirectStreamInfo();
        streamInfo.setUrl(realUrl);
        streamInfo.setMimeType(TextUtils.isEmpty(mimeType) ? ExtractorUtils.getMimeType(realUrl) : mimeType);
        streamInfo.setInfo(info);
        streamInfo.setMediaType("video");
        info.addStream(streamInfo);
    }

    /**
     * Only watch URLs can be downloaded, while isSupport accepts any URL matching the host
     * pattern.
     */
    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, watchUrlPattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, hostPattern);
    }
}
