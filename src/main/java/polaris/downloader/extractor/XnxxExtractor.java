/*
 * Reads page metadata from Open Graph tags, falling back to JavaScript setter calls in the page,
 * and collects streams from setVideoUrlLow and setVideoUrlHigh calls. Each found URL becomes a
 * QualityStreamInfo linked back to the shared VideoInfo.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import polaris.downloader.extractor.model.VideoInfo;

class XnxxExtractor implements VideoExtractor {
    /**
     * Group 1 is Low or High, group 2 the opening quote, and group 3 the URL up to the matching
     * quote; protocol-relative "//" URLs are accepted. setVideoHLS calls match with a null group
     * 1.
     */
    private final Pattern videoUrlPattern = Pattern.compile("setVideo(?:Url(Low|High)|HLS)\\s*\\(\\s*([\"\\'])((?:https?:)?//.+?)(\\2)");
    /**
     * Both patterns are decoded from Base64 when the extractor is constructed; group 1 of
     * downloadPattern is the video id.
     */
    private final Pattern supportPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86dmlkZW98d3d3KVwueG54eFwuY29t"));
    private final Pattern downloadPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86dmlkZW98d3d3KVwueG54eFwuY29tL3ZpZGVvLT8oWzAtOWEtel0rKS8="));

    public XnxxExtractor() {
    }

    /**
     * Builds "set" + key followed by a quoted argument and returns the text between the quotes,
     * which cannot contain the quote character used. Example: setVideoTitle('abc') gives "abc".
     * The key is inserted unescaped, so callers pass plain words.
     */
    private String getJsSetting(String html, String key) {
        if (!TextUtils.isEmpty(html) && !TextUtils.isEmpty(key)) {
            Pattern pattern = Pattern.compile("set" + key + "\\s*\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1");
            return ExtractorUtils.regexFind(html, pattern, 2);
        } else {
            return null;
        }
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String id = ExtractorUtils.regexFind(url, this.downloadPattern, 1);
            if (TextUtils.isEmpty(id)) {
                return null;
            } else {
                String html = ExtractorUtils.fetchUrlContent(url);
                if (TextUtils.isEmpty(html)) {
                    return null;
                } else {
                    VideoInfo info = new VideoInfo();
                    info.setId(id);
                    info.setStatus(true);
                    info.setUrl(url);
                    String title = ExtractorUtils.getOGTitle(html);
                    if (TextUtils.isEmpty(title)) {
                        title = this.getJsSetting(html, "VideoTitle");
                    }

                    // The title may be null when neither the Open Graph tag nor the setter is
                    // found.
                    info.setTitle(title);
                    String thumb = ExtractorUtils.getOGThumbnail(html);
                    if (TextUtils.isEmpty(thumb)) {
                        thumb = this.getJsSetting(html, "ThumbUrl");
                    }

                    // ThumbUrl169 is used only when both the Open Graph thumbnail and ThumbUrl are
                    // missing.
                    if (TextUtils.isEmpty(thumb)) {
                        thumb = this.getJsSetting(html, "ThumbUrl169");
                    }

                    info.setThumb(thumb);
                    String duration = ExtractorUtils.getOGDuration(html);
                    if (!TextUtils.isEmpty(duration)) {
                        info.setLength(Integer.valueOf(duration));
                    }

                    Matcher matcher = this.videoUrlPattern.matcher(html);

                    while(matcher.find()) {
                        String quality = matcher.group(1);
                        String streamUrl = matcher.group(3);
                        // HLS calls leave group 1 null and are skipped here, so only Low and High
                        // URLs become streams.
                        if (!TextUtils.isEmpty(quality) && !TextUtils.isEmpty(streamUrl)) {
                            QualityStreamInfo qualityStreamInfo = new QualityStreamInfo();
                            qualityStreamInfo.setUrl(streamUrl);
                            qualityStreamInfo.setQuality(quality);
                            qualityStreamInfo.setMimeType(ExtractorUtils.getMimeType(streamUrl));
                            qualityStreamInfo.setInfo(info);
                            info.addStream(qualityStreamInfo);
                        }
                    }

                    return info;
                }
            }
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
