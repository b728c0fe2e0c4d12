/*
 * Extracts video metadata and stream URLs from funnyordie.com video pages. getVideoInfo checks the
 * URL against the video-page pattern, downloads the page once, and fills title, thumbnail and
 * duration from embedded JSON. It then builds one stream per quality by joining a source tag's URL
 * prefix and extension with the quality numbers listed in the master playlist URL. Any page on the
 * site counts as supported, but only embed, article or video pages with a hex id count as
 * downloadable.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class FunnyOrDieIEExtractor implements VideoExtractor {

    final String extractorName = "FunnyOrDieIEExtractor";
    private final Pattern siteUrlPattern;
    private final Pattern sourceUrlPattern;
    private final Pattern videoPagePattern;

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Group 2 is the hex id after embed/, articles/ or videos/; a URL without one returns
            // null before any network request.
            String videoId = ExtractorUtils.regexFind(url, videoPagePattern, 2);
            if (TextUtils.isEmpty(videoId)) {
                return null;
            } else {
                String content = ExtractorUtils.fetchUrlContent(url);
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setId(videoId);
                videoInfo.setStatus(true);
                videoInfo.setUrl(url);

                Pattern p;
                Matcher m;
                p = Pattern.compile("fb_post\\s*=\\s*(\\{.*?\\});");
                m = p.matcher(content);
                // Every fb_post object is parsed, so the last one that has both name and picture
                // sets the title and thumbnail. A malformed one is printed and skipped.
                while (m.find()) {
                    try {
                        JSONObject json = new JSONObject(m.group(1));
                        String title = json.getString("name");
                        String thumb = json.getString("picture");

                        videoInfo.setTitle(title);
                        videoInfo.setThumb(thumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                p = Pattern.compile("jsonMedium\\s*=\\s*(\\{.+?\\});");
                m = p.matcher(content);
                if (m.find()) {
                    try {
                        JSONObject json = new JSONObject(m.group(1));
                        // Fractional seconds are truncated, so 95.8 becomes 95.
                        double duration = json.getDouble("duration");
                        videoInfo.setLength((int) duration);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String prefix = null;
                String suffix = null;
                String url2 = null;
                List<String> qualities = new ArrayList<>();

                // Group 1 is the source URL up to the "/v" that begins the filename, and group 2
                // is everything after the last dot.
                m = sourceUrlPattern.matcher(content);
                if (m.find()) {
                    prefix = m.group(1);
                    suffix = m.group(2);
                }
                m = Pattern.compile("<source[^>]+src=([\"\\'])(.+?/master\\.m3u8[^\"\\']*)\\1").matcher(content);
                if (m.find()) {
                    url2 = m.group(2);
                }
                if (url2 != null) {
                    // Collects the digits after ",v" or "/v" that are followed by ',' or '/'. For
                    // example, ".../,v2500,v1500,/master.m3u8" gives 2500 and 1500.
                    m = Pattern.compile("[,/]v(\\d+)(?=[,/])").matcher(url2);
                    while (m.find()) {
                        qualities.add(m.group(1));
                    }
                }
                // Both a source prefix and a master playlist are required. If both are found but
                // there are no quality numbers, the info is returned without streams.
                if (url2 == null || prefix == null) {
                    return null;
                } else {
                    if (!qualities.isEmpty()) {
                        for (String quality : qualities) {
                            VideoStream videoStream = new VideoStream();
                            String streamUrl = "http:" + prefix + quality + "." + suffix;
                            videoStream.setUrl(streamUrl);
                            videoStream.setMimeType(ExtractorUtils.getMimeType(streamUrl));
                            videoStream.setQuality(quality + "P");
                            videoStream.setInfo(videoInfo);
                            videoInfo.addStream(videoStream);
                        }
                    }

                    return videoInfo;
                }
            }
        } else {
            return null;
        }
    }

    public FunnyOrDieIEExtractor() {
        siteUrlPattern = Pattern.compile("https?://(?:www\\.)?funnyordie\\.com");
        videoPagePattern = Pattern.compile("https?://(?:www\\.)?funnyordie\\.com/(embed|articles|videos)/([0-9a-f]+)(?:$|[?#/])");
        // The source pattern expects the src value in double quotes and the type in single quotes
        // starting with video.
        sourceUrlPattern = Pattern.compile("<source src=\"([^\"]+/v)[^\"]+\\.([^\"]+)\" type=\\'video");
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, videoPagePattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, siteUrlPattern);
    }
}
