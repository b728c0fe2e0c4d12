/*
 * Builds a VideoInfo for a supported video page by scraping its HTML. getVideoInfo checks the URL
 * for a numeric id, fetches the page itself and gives up on pages carrying a removal marker. It
 * then fills title, thumbnail and duration from page patterns, with Open Graph fallbacks. The
 * page's mediaDefinition array lists further URLs; each mp4 one is fetched and its JSON list of
 * streams is added through addStreams. isSupport and isDownloadAvailable use only regexes on the
 * URL.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class RedtubeExtractor implements VideoExtractor {
    /**
     * Plain substring markers; a page containing any of them is treated as removed.
     */
    private static final List<String> removedMarkers = Arrays.asList(
        "video-deleted-info",
        ">This video has been removed");

    private final List<Pair<Pattern, Integer>> titlePatterns;
    private final Pattern mediaDefinitionPattern;
    private final Pattern durationPattern;
    private final Pattern hostPattern;
    private final Pattern videoUrlPattern;

    public RedtubeExtractor() {

        // Matches a heading h1 to h9 whose class value starts with one of the two title classes.
        // The backreference requires the same level in the closing tag, and group 2 is the heading
        // text.
        Pattern titlePattern1 = Pattern.compile("<h(\\d)[^>]+class=\"(?:video_title_text|videoTitle)[^\"]*\">(.+?)</h\\1>");
        // Matches videoTitle: "..." or title: '...' with the same quote at both ends; group 2 is
        // the text between them.
        Pattern titlePattern2 = Pattern.compile("(?:videoTitle|title)\\s*:\\s*([\"\\'])((?:(?!\\1).)+)\\1");
     
        // Each pattern is paired with the number of the group holding the title.
        Pair<Pattern, Integer> obj1 = Pair.create(titlePattern1, 2);
        Pair<Pattern, Integer> obj2 = Pair.create(titlePattern2, 2);
        this.titlePatterns = Arrays.asList(obj1, obj2);
    

        // The lazy match stops at the first ']' and there is no DOTALL, so the array must be on
        // one line. For example, mediaDefinition: [{...}] yields [{...}].
        this.mediaDefinitionPattern = Pattern.compile("mediaDefinition\\s*:\\s*(\\[.+?\\])");
        this.durationPattern = Pattern.compile("videoDuration\\s*:\\s*(\\d+)");
        this.hostPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86d3d3XC4pP3JlZHR1YmVcLmNvbQ=="));
        this.videoUrlPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86KD86d3d3XC4pP3JlZHR1YmVcLmNvbS98ZW1iZWRcLnJlZHR1YmVcLmNvbS9cPy4qP1xiaWQ9KShbMC05XSsp"));
    }

    @Override
    public VideoInfo getVideoInfo(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String titleId = ExtractorUtils.regexFind(url, videoUrlPattern, 1);
        if (TextUtils.isEmpty(titleId)) {
            return null;
        }

        String pageContent = ExtractorUtils.fetchUrlContent(url);
        if (TextUtils.isEmpty(pageContent)) {
            return null;
        }
        boolean value = false;
        for (String marker : removedMarkers) {
            if (pageContent.contains(marker)) {
                value = true;
                break;
            }
        }
        if (value) {
            return null;
        }

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setId(titleId);
        videoInfo.setStatus(true);
        videoInfo.setUrl(url);

        // The title falls back to the og:title value when neither pattern finds one.
        String title = ExtractorUtils.regexFind(pageContent, titlePatterns);
        if (TextUtils.isEmpty(title)) {
            title = ExtractorUtils.getOGTitle(pageContent);
        }
        videoInfo.setTitle(title);
        videoInfo.setThumb(ExtractorUtils.getOGThumbnail(pageContent));

        // Duration comes from the og video:duration property first, then from videoDuration:
        // <digits> in page script; a value like 754 becomes a length of 754.
        String duration = ExtractorUtils.getOGProperty(pageContent, "video:duration");
        if (TextUtils.isEmpty(duration)) {
            duration = ExtractorUtils.regexFind(pageContent, durationPattern);
        }
        if (!TextUtils.isEmpty(duration)) {
            videoInfo.setLength(Integer.valueOf(duration));
        }

        // Without a mediaDefinition array the already filled VideoInfo is dropped and null is
        // returned.
        String mediaDef = ExtractorUtils.regexFind(pageContent, mediaDefinitionPattern, 1);
        if (TextUtils.isEmpty(mediaDef)) {
            return null;
        }
        try {
            JSONArray mediaDefObj = new JSONArray(mediaDef);
            for (int i = 0; i < mediaDefObj.length(); i++) {
                final JSONObject mediaObj = mediaDefObj.getJSONObject(i);
                // Every mp4 entry is fetched, and the streams of every list are kept.
                if (mediaObj != null && mediaObj.has("videoUrl") && mediaObj.has("format") && mediaObj.getString("format").equals("mp4")) {
                    addStreams(videoInfo, ExtractorUtils.fetchUrlContent(mediaObj.getString("videoUrl")));
                }
            }
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }
        return videoInfo;
    }

    /**
     * Each entry needs a non-empty videoUrl; quality is optional and the MIME type is guessed from
     * the URL. Streams added before a failure stay on the VideoInfo.
     */
    private void addStreams(VideoInfo videoInfo, String forms) {
        // If the fetch failed, parsing forms throws, adding no streams.
        try {
            JSONArray forObj = new JSONArray(forms);

            for (int i1 = 0; i1 < forObj.length(); i1++) {
                JSONObject streamObj = forObj.getJSONObject(i1);
                if (streamObj != null) {
                    Mp4StreamInfo mp4StreamInfo = new Mp4StreamInfo();

                    if (streamObj.has("videoUrl")) {
                        mp4StreamInfo.setUrl(streamObj.getString("videoUrl"));
                    }
                    if (TextUtils.isEmpty(mp4StreamInfo.getUrl())) {
                        continue;
                    }
                    if (streamObj.has("quality")) {
                        mp4StreamInfo.setQuality(streamObj.getString("quality"));
                    }
                    mp4StreamInfo.setMimeType(ExtractorUtils.getMimeType(mp4StreamInfo.getUrl()));
                    mp4StreamInfo.setInfo(videoInfo);
                    videoInfo.addStream(mp4StreamInfo);
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, videoUrlPattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, hostPattern);
    }
}
