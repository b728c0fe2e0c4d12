/*
 * Turns a watch-page link into a VideoInfo. Two patterns, stored Base64-encoded and decoded when
 * the extractor is built, decide whether a link is handled and which part is the id. getVideoInfo
 * downloads the page, takes title, thumbnail and duration from it, and reads a JSON media list
 * embedded in the page. It then fetches each listed videoUrl from the site's host and hands each
 * reply to addStreams, which keeps only the mp4 entries.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class YouPornExtractor implements VideoExtractor {
    private static final String SUPPORT_REGEX = "aHR0cHM/Oi8vKD86d3d3XC4pP3lvdXBvcm5cLmNvbQ==";
    private static final String DOWNLOAD_REGEX = "aHR0cHM/Oi8vKD86d3d3XC4pP3lvdXBvcm5cLmNvbS93YXRjaC8oXGQrKS8oW14vPyMmXSsp";
    /**
     * Group 1 of this pattern is used as the video id in getVideoInfo.
     */
    private final Pattern downloadPattern = Pattern.compile(ExtractorUtils.fromBase64(DOWNLOAD_REGEX));
    private final Pattern supportPattern = Pattern.compile(ExtractorUtils.fromBase64(SUPPORT_REGEX));
    /**
     * Each pair names the capture group to return; group 1 captures the opening quote so the
     * back-reference \1 demands the same closing quote, and the image URL is group 2.
     */
    private final List<Pair<Pattern, Integer>> imagePatterns = Collections.singletonList(Pair.create(
            Pattern.compile("(?:imageurl\\s*=|poster\\s*:)\\s*([\"\\'])(.+?)\\1"), 2));
    /**
     * The first pattern reads a script assignment and returns group 2 for the same quote reason;
     * the second reads the text of an h1 with a heading class as group 1.
     */
    private final List<Pair<Pattern, Integer>> titlePatterns = Arrays.asList(
            Pair.create(Pattern.compile("(?:video_titles|videoTitle)\\s*[:=]\\s*([\"\\'])((?:(?!\\1).)+)\\1"), 2),
            Pair.create(Pattern.compile("<h1[^>]+class=[\"\\']heading\\d?[\"\\'][^>]*>([^<]+)<"), 1)
    );
    /**
     * The lazy match stops at the first ']' and . does not cross line breaks, so the captured list
     * must sit on one line and must not contain an inner ']'.
     */
    private final Pattern mediaDefinitionPattern = Pattern.compile("mediaDefinition:\\s*(\\[.+?\\])");

    @Override
    public boolean isSupport(String link) {
        return ExtractorUtils.isMatch(link, supportPattern);
    }

    @Override
    public boolean isDownloadAvailable(String link) {
        return ExtractorUtils.isMatch(link, downloadPattern);
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String link) {
        // Null is returned when the link is empty, carries no id, or its page comes back empty.
        if (TextUtils.isEmpty(link)) return null;
        String id = ExtractorUtils.regexFind(link, downloadPattern, 1);
        if (TextUtils.isEmpty(id)) return null;
        String response = ExtractorUtils.fetchUrlContent(link);
        if (TextUtils.isEmpty(response)) return null;

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setId(id);
        videoInfo.setStatus(true);
        videoInfo.setUrl(link);
        // The title falls back from these patterns to the Open Graph title, then to the HTML title
        // meta.
        String title = ExtractorUtils.regexFind(response, titlePatterns);
        if (TextUtils.isEmpty(title)) title = ExtractorUtils.getOGTitle(response);
        videoInfo.setTitle(TextUtils.isEmpty(title) ? ExtractorUtils.getHtmlMeta(response, "title") : title);
        String thumb = ExtractorUtils.regexFind(response, imagePatterns);
        videoInfo.setThumb(thumb);
        String length = ExtractorUtils.getHtmlMeta(response, "video:duration");
        if (!TextUtils.isEmpty(length)) {
            // A non-integer duration makes Integer.valueOf throw NumberFormatException, which is
            // outside the JSON try below and so leaves this method.
            videoInfo.setLength(Integer.valueOf(length));
        }

        String src = ExtractorUtils.regexFind(response, mediaDefinitionPattern, 1);
        // Without a media list no VideoInfo is returned, even when title and thumbnail were found.
        if (TextUtils.isEmpty(src)) return null;
        JSONArray jsonArray;
        // The media definition entries point to a second JSON list that holds the actual streams
        try {
            jsonArray = new JSONArray(src);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry with a videoUrl is fetched, and the streams of every list are kept.
                if (jsonObject != null && jsonObject.has("videoUrl")) {
                    // videoUrl is appended to a fixed host, so it must be a path; a JSONException
                    // here ends the loop but keeps streams already added.
                    addStreams(videoInfo, ExtractorUtils.fetchUrlContent("https://www.youporn.com" + jsonObject.getString("videoUrl")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The info is returned even when no mp4 stream was added.
        return videoInfo;
    }

    /**
     * Adds one Mp4StreamInfo per array element that has videoUrl and a format of exactly "mp4";
     * quality is optional. Any exception, such as a non-object element, stops the loop and keeps
     * the streams added before it.
     */
    private void addStreams(VideoInfo videoInfo, String response2) {
        JSONArray jsonArray;
        try {
            // If nothing was fetched, parsing fails and the exception is caught below, adding no
            // streams.
            jsonArray = new JSONArray(response2);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    Mp4StreamInfo mp4StreamInfo = new Mp4StreamInfo();
                    if (jsonObject.has("videoUrl")) {
                        if (jsonObject.has("format") && jsonObject.getString("format").equals("mp4")) {
                            mp4StreamInfo.setUrl(jsonObject.getString("videoUrl"));
                            if (jsonObject.has("quality")) {
                                mp4StreamInfo.setQuality(jsonObject.getString("quality"));
                            }
                            mp4StreamInfo.setMimeType(ExtractorUtils.getMimeType(mp4StreamInfo.getUrl()));
                            mp4StreamInfo.setInfo(videoInfo);
                            videoInfo.addStream(mp4StreamInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
