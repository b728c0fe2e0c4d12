/*
 * Fetches a video page and, unless it shows an inline error heading, fills a VideoInfo with the
 * title, thumbnail, duration and stream URLs. The stream URLs come from setVideo... calls in the
 * page script. Title and thumbnail are found through lists that pair each pattern with the capture
 * group to read, and these are passed to ExtractorUtils.regexFind.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import polaris.downloader.extractor.model.VideoInfo;

class XvideosExtractor implements VideoExtractor {
    /**
     * Decoded once per class load; its %s placeholder receives the id in buildPageUrl.
     */
    private static final String BASE_URL = ExtractorUtils.fromBase64("aHR0cHM6Ly93d3cueHZpZGVvcy5jb20vdmlkZW8lcy8=");
    /**
     * Group 1 is the text after "setVideo", group 2 the quote, and group 3 an http URL up to the
     * matching quote.
     */
    private final Pattern videoUrlPattern = Pattern.compile("setVideo([^(]+)\\(([\"\\'])(http.+?)\\2\\)");
    /**
     * A page with this error heading makes getVideoInfo return null.
     */
    private final Pattern errorPattern = Pattern.compile("<h1 class=\"inlineError\">(.+?)</h1>");
    private final List<Pair<Pattern, Integer>> titlePatterns;
    private final List<Pair<Pattern, Integer>> thumbPatterns;
    private final Pattern supportPattern;
    private final Pattern downloadPattern;

    public XvideosExtractor() {
        // Title sources: the <title> text before the site suffix (group 1), then a setVideoTitle
        // argument (group 2).
        this.titlePatterns = Arrays.asList(Pair.create(Pattern.compile("<title>(.+?)\\s+-\\s+XVID"), 1), Pair.create(Pattern.compile("setVideoTitle\\s*\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1"), 2));
        // Thumbnail sources: a setThumbUrl argument (group 2), then the url_bigthumb query value
        // (group 1).
        this.thumbPatterns = Arrays.asList(Pair.create(Pattern.compile("setThumbUrl\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1"), 2), Pair.create(Pattern.compile("url_bigthumb=(.+?)&amp"), 1));
        this.supportPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86d3d3XC4pP3h2aWRlb3NcLmNvbQ=="));
        // Group 1 of downloadPattern is the numeric id and is read by getVideoInfo.
        this.downloadPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86KD86d3d3XC4pP3h2aWRlb3NcLmNvbS92aWRlb3xmbGFzaHNlcnZpY2VcLnh2aWRlb3NcLmNvbS9lbWJlZGZyYW1lL3xzdGF0aWMtaHdcLnh2aWRlb3NcLmNvbS9zd2YveHYtcGxheWVyXC5zd2ZcPy4qP1xiaWRfdmlkZW89KShbMC05XSsp"));
    }

    public String buildPageUrl(String id) {
        return String.format(BASE_URL, id);
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String id = ExtractorUtils.regexFind(url, this.downloadPattern, 1);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        String html = ExtractorUtils.fetchUrlContent(url);
        if (!TextUtils.isEmpty(html) && !ExtractorUtils.isMatch(html, this.errorPattern)) {
            VideoInfo info = new VideoInfo();
            info.setId(id);
            info.setStatus(true);
            info.setUrl(url);
            String title = ExtractorUtils.regexFind(html, this.titlePatterns);
            // Falls back to the Open Graph title when neither title pattern finds anything.
            info.setTitle(TextUtils.isEmpty(title) ? ExtractorUtils.getOGTitle(html) : title);
            info.setThumb(ExtractorUtils.regexFind(html, this.thumbPatterns));
            String duration = ExtractorUtils.getOGDuration(html);
            if (!TextUtils.isEmpty(duration)) {
                info.setLength(Integer.valueOf(duration));
            }

            Matcher matcher = this.videoUrlPattern.matcher(html);

            while(matcher.find()) {
                // Drops the first three characters of the setter name: "UrlHigh" gives "High",
                // "UrlLow" gives "Low", and "HLS" gives "".
                String quality = matcher.group(1).substring(3);
                String streamUrl = matcher.group(3);
                String mimeType = ExtractorUtils.getMimeType(streamUrl);
                // URLs for which getMimeType gives no type are skipped.
                if (!TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(streamUrl)) {
                    QualityStreamInfo qualityInfo = new QualityStreamInfo();
                    qualityInfo.setUrl(streamUrl);
                    qualityInfo.setQuality(quality);
                    qualityInfo.setMimeType(mimeType);
                    qualityInfo.setInfo(info);
                    info.addStream(qualityInfo);
                }
            }

            return info;
        } else {
            return null;
        }
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, this.downloadPattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, this.supportPattern);
    }
}
