/*
 * Extracts video details for dailymotion URLs from the site's player metadata JSON. getVideoInfo
 * takes the video id from group 2 of the download pattern, fetches the public video page, checks
 * only that it is non-empty, then fetches and converts the metadata. Direct video streams are
 * preferred, and HLS playlists are expanded into variant streams only when no direct stream was
 * found. Duplicate variant names are dropped.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class DailyMotionExtractor implements VideoExtractor {

    private String getVideoUrl(String videoID) {
        return "https://www.dailymotion.com/video/" + videoID;
    }

    private String getMeta(String videoID) {
        return "https://www.dailymotion.com/player/metadata/video/" + videoID;
    }

    private final List<Pattern> configPatterns = Arrays.asList(
            Pattern.compile("buildPlayer\\((\\{.+?\\})\\);\\n"),
            Pattern.compile("playerV5\\s*=\\s*dmp\\.create\\([^,]+?,\\s*(\\{.+?\\})\\);"),
            Pattern.compile("buildPlayer\\((\\{.+?\\})\\);"),
            Pattern.compile("var\\s+config\\s*=\\s*(\\{.+?\\});"),
            Pattern.compile("__PLAYER_CONFIG__\\s*=\\s*(\\{.+?\\});"));

    private final Pattern supportPattern, downloadPattern;

    public DailyMotionExtractor() {
        // Group 1 is the optional www or touch subdomain; any two- or three-letter top-level
        // domain matches, case-insensitively.
        String archivePattern1 = "(?i)https?://(?:(www|touch)\\.)?dailymotion\\.[a-z]{2,3}";
        supportPattern = Pattern.compile(archivePattern1);

        String archivePattern2 = "(?i)https?://(?:(www|touch)\\.)?dailymotion\\.[a-z]{2,3}/(?:(?:(?:embed|swf|#)/)?video|swf)/([^/?_]+)";
        downloadPattern = Pattern.compile(archivePattern2);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, supportPattern);
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, downloadPattern);
    }

    @Override
    public VideoInfo getVideoInfo(WebView mWebView, String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String videoID = ExtractorUtils.regexFind(url, downloadPattern, 2);

        if (TextUtils.isEmpty(videoID)) {
            return null;
        }

        String videoURL = getVideoUrl(videoID);
        // Only an empty page stops here; its content is not read further.
        String html = ExtractorUtils.fetchUrlContent(videoURL);

        if (TextUtils.isEmpty(html)) {
            return null;
        }

        try {
            // Fetch and parse errors are already caught inside getVideoInfoFromId and come back as
            // null.
            VideoInfo videoInfo = getVideoInfoFromId(videoID);
            if (videoInfo != null) {
                // The id, the success flag and the URL exactly as given are set only on a non-null
                // result.
                videoInfo.setId(videoID);
                videoInfo.setStatus(true);
                videoInfo.setUrl(url);
            }

            return videoInfo;

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private String findConfigJson(String html) {
        for (Pattern regex : configPatterns) {
            String m = ExtractorUtils.regexFind(html, regex, 1);
            if (!TextUtils.isEmpty(m)) {
                return m;
            }
        }
        return null;
    }

    private VideoInfo getVideoInfoFromId(String videoID) {

        String url = getMeta(videoID);

        try {
            String json = ExtractorUtils.fetchUrlContent(url);
            JSONObject metaData = null;
            // A null response leaves metaData null, which toVideoInfo turns into null; malformed
            // JSON throws and is printed, giving null.
            if (json != null) {
                metaData = new JSONObject(json);
            }
            return toVideoInfo(metaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private VideoInfo toVideoInfo(JSONObject metaData) throws JSONException {

        if (metaData == null) {
            return null;
        }
        // Once any direct video stream is added, later HLS entries are skipped and those already
        // collected are discarded.
        boolean skipHls = false;

        VideoInfo videoInfo = new VideoInfo();
        // Every top-level field is optional; a missing one leaves the VideoInfo default in place.
        if (metaData.has("title")) {
            videoInfo.setTitle(metaData.getString("title"));
        }
        if (metaData.has("poster_url")) {
            videoInfo.setThumb(metaData.getString("poster_url"));
        }

        if (metaData.has("duration")) {
            videoInfo.setLength(metaData.getInt("duration"));
        }

        if (metaData.has("qualities")) {

            List<M3U8StreamInfo> hslFormats = new ArrayList<>();
            JSONObject qualities = metaData.getJSONObject("qualities");
            // Each key of qualities is a resolution label mapping to an array of entries with type
            // and url; the key becomes the stream's resolution.
            Iterator<String> keys = qualities.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A key whose value is not an array throws JSONException, and the whole metadata
                // lookup then returns null.
                JSONArray list = qualities.getJSONArray(key);
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {

                        JSONObject jsonObject = list.getJSONObject(i);
                        String type = null;

                        if (jsonObject.has("type")) {
                            type = jsonObject.getString("type");
                        }
                        String url = null;

                        if (jsonObject.has("url")) {
                            url = jsonObject.getString("url");
                        }

                        // Entries without a type or url are skipped.
                        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
                            continue;
                        }

                        String ext = ExtractorUtils.getExtension(type, url);
                        // A type starting with "video", such as video/mp4 under key 720, becomes a
                        // direct stream with resolution 720.
                        if (type.startsWith("video")) {
                            ResolutionStreamInfo streamInfo = new ResolutionStreamInfo();
                            streamInfo.setMimeType(type);
                            streamInfo.setUrl(url);
                            streamInfo.setResolution(key);
                            streamInfo.setInfo(videoInfo);
                            videoInfo.addStream(streamInfo);

                            skipHls = true;
                        } else if (!skipHls && (ExtractorUtils.isM3U8MimeType(type) || ext.equalsIgnoreCase("m3u8"))) {
                            List<M3U8StreamInfo> streams = M3U8Extractor.extractor(url);
                            // A playlist that fails to load yields null and is skipped without
                            // ending the loop.
                            if (streams == null) {
                                continue;
                            }
                            for (M3U8StreamInfo streamInfo : streams) {
                                streamInfo.setInfo(videoInfo);
                                streamInfo.setMimeType(type);
                                hslFormats.add(streamInfo);
                            }
                        }
                    }
                }
            }

            if (!skipHls) {
                // Variants from several keys can share a stream name; only the first of each name
                // is added, in collection order.
                HashSet<String> addedVideoUrl = new HashSet<>();

                for (M3U8StreamInfo streamInfo : hslFormats) {
                    if (!addedVideoUrl.contains(streamInfo.getStreamName())) {
                        videoInfo.addStream(streamInfo);
                        addedVideoUrl.add(streamInfo.getStreamName());
                    }
                }
            }
        }
        return videoInfo;
    }
}
