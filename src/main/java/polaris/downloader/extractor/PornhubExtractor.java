/*
 * Turns a supported video page URL into a VideoInfo by reading the site's player configuration.
 * getVideoInfo pulls the video key out of the page URL and downloads a view page built from that
 * key. It rejects pages that show a removal notice, then parses the embedded flashvars JSON for
 * title, thumbnail, duration and the list of media definitions. Only definitions that point to an
 * M3U8 playlist become streams, each expanded by M3U8Extractor into its variant streams. isSupport
 * and isDownloadAvailable only test the URL against the host and video patterns, without network
 * access.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class PornhubExtractor implements VideoExtractor {
    /**
     * Captures the object literal of a line like var flashvars_123 = {...}; up to the first '};'.
     * Without DOTALL the object must sit on one line.
     */
    private final Pattern flashVarsPattern = Pattern.compile("var\\s+flashvars_\\d+\\s*=\\s*(\\{.+?\\});");
    /**
     * Group 1 is the quote around the class attribute, reused by the backreference so the class
     * value cannot run past its closing quote. Group 2 is the div's inner text, and DOTALL lets it
     * span lines.
     */
    private final Pattern removedMessagePattern = Pattern.compile("(?s)<div[^>]+class=([\"\\'])(?:(?!\\1).)*\\b(?:removed|userMessageSection)\\b(?:(?!\\1).)*\\1[^>]*>(.+?)</div>");
    private final Pattern hostPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86W14vXStcLik/cG9ybmh1YlwuY29t"));
    private final Pattern videoUrlPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86KD86W14vXStcLik/cG9ybmh1YlwuY29tLyg/Oig/OnZpZXdfdmlkZW9cLnBocHx2aWRlby9zaG93KVw/dmlld2tleT18ZW1iZWQvKXwoPzp3d3dcLik/dGh1bWJ6aWxsYVwuY29tL3ZpZGVvLykoW1xkYS16XSsp"));

    public PornhubExtractor() {}

    private String getViewUrl(String id) {
        return ExtractorUtils.fromBase64("aHR0cHM6Ly93d3cucG9ybmh1Yi5jb20vdmlld192aWRlby5waHA/dmlld2tleT0=") + id;
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        // Group 1 of the video URL pattern is the key; a page URL that does not match returns null
        // before any fetch.
        String id = ExtractorUtils.regexFind(pageUrl, this.videoUrlPattern, 1);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String pageContent = ExtractorUtils.fetchUrlContent(getViewUrl(id));
        if (TextUtils.isEmpty(pageContent)) {
            return null;
        }
        // Any non-empty text inside a removal or user-message div counts as a removed video.
        if (!TextUtils.isEmpty(ExtractorUtils.regexFind(pageContent, this.removedMessagePattern, 2))) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setId(id);
        videoInfo.setStatus(true);
        videoInfo.setUrl(pageUrl);

        // Missing flashvars discards the partly filled VideoInfo and returns null.
        String vars_group = ExtractorUtils.regexFind(pageContent, this.flashVarsPattern, 1);
        if (TextUtils.isEmpty(vars_group)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(vars_group);
            if (obj.has("video_title")) {
                videoInfo.setTitle(obj.getString("video_title"));
            }
            if (obj.has("image_url")) {
                videoInfo.setThumb(obj.getString("image_url"));
            }
            if (obj.has("video_duration")) {
                String video_duration = obj.getString("video_duration");
                if (!TextUtils.isEmpty(video_duration)) {
                    videoInfo.setLength(Integer.valueOf(video_duration));
                }
            }
            if (obj.has("mediaDefinitions")) {
                JSONArray streamArray = obj.getJSONArray("mediaDefinitions");
                if (streamArray != null) {
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject streamObj = streamArray.getJSONObject(i);
                        if (streamObj != null) {
                            // The Mp4StreamInfo only carries the entry's URL so its extension can
                            // be checked; it is never added itself.
                            Mp4StreamInfo streamInfo = new Mp4StreamInfo();
                            if (streamObj.has("videoUrl")) {
                                streamInfo.setUrl(streamObj.getString("videoUrl"));
                            }
                            if (ExtractorUtils.isM3U8Ext(ExtractorUtils.getExtension(null, streamInfo.getUrl()))) {
                                List<M3U8StreamInfo> m3U8StreamInfos = M3U8Extractor.extractor(streamInfo.getUrl());
                                if (m3U8StreamInfos != null) {
                                    for (M3U8StreamInfo m3U8StreamInfo : m3U8StreamInfos) {
                                        if (streamObj.has("quality")) {
                                            m3U8StreamInfo.setQuality(streamObj.getString("quality"));
                                        }
                                        // A quality containing a comma, such as "720,480", makes
                                        // the stream be skipped. A quality of "720" is kept and
                                        // also used as the stream name.
                                        if (!TextUtils.isEmpty(m3U8StreamInfo.getQuality()) && m3U8StreamInfo.getQuality().contains(",")) {
                                            continue;
                                        }else{
                                            m3U8StreamInfo.setInfo(videoInfo);
                                            m3U8StreamInfo.setMimeType("video/mp4");
                                            m3U8StreamInfo.setStreamName(m3U8StreamInfo.getQuality());
                                            videoInfo.addStream(m3U8StreamInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoInfo;
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, this.videoUrlPattern);
    }

    @Override
    public boolean isSupport(String pageUrl) {
        return ExtractorUtils.isMatch(pageUrl, this.hostPattern);
    }
}
