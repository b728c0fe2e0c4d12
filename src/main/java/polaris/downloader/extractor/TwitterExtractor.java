/*
 * Resolves a status page URL to a VideoInfo through the service's JSON API. getVideoInfo reads the
 * user and status id from the URL and loads the mobile status page to find its main script. It
 * pulls a bearer token out of that script and calls the statuses/show endpoint with it. The JSON
 * reply supplies the text as title and the first media item's image as thumbnail. A regex over the
 * raw reply finds the video_info variants that become streams.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;

class TwitterExtractor implements VideoExtractor {
    private final Pattern hostPattern = Pattern.compile("https?://(?:mobile\\.)?twitter\\.com");
    /**
     * Group 1 is the user name and group 2 the status id. For the i/web form group 1 does not take
     * part, so getVideoInfo returns null.
     */
    private final Pattern statusUrlPattern = Pattern.compile("https?://(?:www\\.|m\\.|mobile\\.)?twitter\\.com/(?:i/web|([^/]+))/status/(\\d+)");
    private final Pattern scriptPattern = Pattern.compile("<script[^>]+src=\"([^\"]+main\\.[^\"]+)\"");
    private final Pattern videoInfoPattern = Pattern.compile("\"video_info\":(\\{.+\\})");

    public TwitterExtractor() {}

    @Override
    public VideoInfo getVideoInfo(WebView webView, String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        String userName = ExtractorUtils.regexFind(pageUrl, this.statusUrlPattern, 1);
        String statusId = ExtractorUtils.regexFind(pageUrl, this.statusUrlPattern, 2);
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        // The mobile page is requested with a fixed desktop browser user agent.
        String content = ExtractorUtils.fetchUrlContent(
            "https://mobile.twitter.com/" + userName + "/status/" + statusId,
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.97 Safari/537.36");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only the first script whose src contains "main." is used; if there is none, scriptUrl
        // stays empty.
        Matcher matcher = this.scriptPattern.matcher(content);
        String scriptUrl = "";
        if (matcher.find()) {
            scriptUrl = matcher.group(1);
        }
        String bearerToken = ExtractorUtils.regexFind(
            ExtractorUtils.fetchUrlContent(scriptUrl),
            "BEARER_TOKEN\\s*:\\s*\"([^\"]+)\"");
        
        
        String baseUrl = "https://api.twitter.com/1.1/statuses/show/";
        String extension = ".json";
  
        content = null;
        try {
            URL url = new URL(baseUrl + statusId + extension);
            URLConnection conn = url.openConnection();
            // The scraped token goes into the Authorization header as Bearer <token>.
            conn.setRequestProperty("Authorization", "Bearer " + bearerToken);
            content = ExtractorUtils.fetchUrlContent(url, (HttpURLConnection) conn);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setId(statusId);
        videoInfo.setStatus(true);
        videoInfo.setUrl(pageUrl);
        // A missing text, extended_entities or media entry only leaves the title or thumbnail
        // unset; the reply is still scanned for variants.
        try {
            JSONObject obj = new JSONObject(content);
            videoInfo.setTitle(obj.getString("text"));
            JSONObject mediaObj = obj.getJSONObject("extended_entities").getJSONArray("media").getJSONObject(0);
            videoInfo.setThumb(mediaObj.getString("media_url"));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // Greedy .+ runs to the last closing brace on that line, so the text parsed below starts
        // at the video_info object and may carry trailing text.
        Matcher infoMatcher = this.videoInfoPattern.matcher(content);
        if (!infoMatcher.find()) {
            return videoInfo;
        }
        try {
            JSONArray streamList = new JSONObject(infoMatcher.group().replace("\"video_info\":", "")).getJSONArray("variants");
            for (int i = 0; i < streamList.length(); i++) {
                JSONObject streamObj = streamList.getJSONObject(i);
                final StreamInfo streamInfo = new TwitterStreamInfo();
                String streamUrl = streamObj.getString("url");
                // Variants whose URL contains m3u8 are skipped; the rest become streams with a
                // MIME type guessed from the URL.
                if (!streamUrl.contains("m3u8")) {
                    streamInfo.setUrl(streamUrl);
                    streamInfo.setMimeType(ExtractorUtils.getMimeType(streamUrl));
                    streamInfo.setInfo(videoInfo);
                    videoInfo.addStream(streamInfo);
                }
            }
            return videoInfo;
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
        return videoInfo;
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, this.statusUrlPattern);
    }

    @Override
    public boolean isSupport(String pageUrl) {
        return ExtractorUtils.isMatch(pageUrl, this.hostPattern);
    }
}
