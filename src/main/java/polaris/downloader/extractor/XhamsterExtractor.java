/*
 * Builds a VideoInfo from the window.initials JSON embedded in a page. Title, thumbnail and
 * duration come from videoModel, and streams come from the h264 and av1 arrays under
 * xplayerSettings.sources.standard. Each source URL is decoded (Base64, a 13-place letter rotation
 * and a prefix strip) and expanded by M3U8Extractor into stream variants. Variants are
 * deduplicated by stream name within each array. Extraction returns null when the address has no
 * id, when the page is empty or has videoClosed content, when the initials or videoModel are
 * missing, or when the JSON is malformed.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.VideoInfo;

class XhamsterExtractor implements VideoExtractor {
    /**
     * Captures the inner text of a div with id videoClosed; any non-empty capture makes
     * getVideoInfo return null.
     */
    private final Pattern videoClosedPattern = Pattern.compile("<div[^>]+id=[\"\\']videoClosed[\"\\'][^>]*>(.+?)</div>");
    /**
     * The lazy match ends at the first "}" followed by ";", and "." does not cross newlines, so
     * the object must sit on one line.
     */
    private final Pattern initialsPattern = Pattern.compile("window\\.initials\\s*=\\s*(\\{.+?\\})\\s*;\\s*");
    /**
     * Both patterns are compiled per instance from text decoded by ExtractorUtils.fromBase64;
     * getVideoInfo reads the id from group 1 of downloadPattern, or from group 4 when group 1 is
     * empty.
     */
    private final Pattern supportPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86Lis/XC4pP3hoYW1zdGVyXC5jb20="));
    private final Pattern downloadPattern = Pattern.compile(ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86Lis/XC4pP3hoYW1zdGVyXC5jb20vKD86bW92aWVzLyhcZCspLyhbXi9dKilcLmh0bWx8dmlkZW9zLyhbXi9dKiktKFxkKykp"));

    public XhamsterExtractor() {
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            Matcher matcher = this.downloadPattern.matcher(url);
            String id = null;
            if (matcher.find()) {
                id = matcher.group(1);
                if (TextUtils.isEmpty(id)) {
                    id = matcher.group(4);
                }
            }

            if (TextUtils.isEmpty(id)) {
                return null;
            } else {
                // The page is fetched only once an id has been found in the address.
                String html = ExtractorUtils.fetchUrlContent(url);
                if (!TextUtils.isEmpty(html) && TextUtils.isEmpty(ExtractorUtils.regexFind(html, this.videoClosedPattern, 1))) {
                    VideoInfo info = new VideoInfo();
                    info.setId(id);
                    info.setStatus(true);
                    info.setUrl(url);
                    // info is built before this check and is discarded when the initials are
                    // missing.
                    String initialsData = ExtractorUtils.regexFind(html, this.initialsPattern, 1);
                    if (TextUtils.isEmpty(initialsData)) {
                        return null;
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(initialsData);
                            if (!jsonObject.has("videoModel")) {
                                return null;
                            } else {
                                JSONObject videoModelJson = jsonObject.getJSONObject("videoModel");
                                if (videoModelJson.has("title")) {
                                    info.setTitle(videoModelJson.getString("title"));
                                }

                                if (videoModelJson.has("thumbURL")) {
                                    info.setThumb(videoModelJson.getString("thumbURL"));
                                }

                                if (videoModelJson.has("duration")) {
                                    String duration = videoModelJson.getString("duration");
                                    if (!TextUtils.isEmpty(duration)) {
                                        info.setLength(Integer.valueOf(duration));
                                    }
                                }

                                // The h264 and av1 streams go into the same info, but each array
                                // gets its own dedupe set, so a name present in both arrays is
                                // added twice.
                                if (jsonObject.has("xplayerSettings")) {
                                    JSONObject xplayerSettingsJson = jsonObject.getJSONObject("xplayerSettings");
                                    if (xplayerSettingsJson.has("sources")) {
                                        JSONObject sourcesJson = xplayerSettingsJson.getJSONObject("sources");
                                        if (sourcesJson.has("standard")) {
                                            JSONObject standardJson = sourcesJson.getJSONObject("standard");
                                            if (standardJson.has("h264")) {
                                                JSONArray h264Array = standardJson.getJSONArray("h264");
                                                this.parseStreamsFromArray(info, h264Array);
                                            }

                                            if (standardJson.has("av1")) {
                                                JSONArray av1Array = standardJson.getJSONArray("av1");
                                                this.parseStreamsFromArray(info, av1Array);
                                            }
                                        }
                                    }
                                }

                                return info;
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            return null;
                        }
                    }
                } else {
                    return null;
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

    /**
     * Shifts each ASCII letter 13 places within its case and leaves all other characters alone, so
     * applying it twice restores the input. Example: 'a' (97) becomes 97 + (0 + 13) % 26 = 110,
     * 'n'; 'z' becomes 97 + (25 + 13) % 26 = 109, 'm'.
     */
    private String rot13(String data) {
        StringBuilder builder = new StringBuilder();
        char[] targets = data.toCharArray();
        char[] chars = targets;
        int length = targets.length;

        for(int i = 0; i < length; ++i) {
            char c = chars[i];
            if (c >= 'a' && c <= 'z') {
                c = (char)(97 + (c - 97 + 13) % 26);
            } else if (c >= 'A' && c <= 'Z') {
                c = (char)(65 + (c - 65 + 13) % 26);
            }

            builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Base64 flag 0 is the DEFAULT mode; the decoded bytes are read as UTF-8 and then rotated. Any
     * exception returns the raw input unchanged.
     */
    private String decodeUrl(String raw) {
        try {
            byte[] encoded = Base64.decode(raw, 0);
            String decoded = new String(encoded, StandardCharsets.UTF_8);
            decoded = this.rot13(decoded);
            // The prefix is six characters long, so substring(6) drops exactly that prefix.
            return decoded.startsWith("ebg13_") ? decoded.substring(6) : decoded;
        } catch (Exception exception) {
            return raw;
        }
    }

    /**
     * A non-object entry throws a JSONException from getJSONObject, which reaches getVideoInfo and
     * makes it return null.
     */
    private void parseStreamsFromArray(VideoInfo info, JSONArray sourceArray) throws JSONException {
        Set<String> addresses = new HashSet<>();

        for(int index = 0; index < sourceArray.length(); ++index) {
            JSONObject jsonObject = sourceArray.getJSONObject(index);
            if (jsonObject != null) {
                jsonObject.optString("quality", "");
                String encode = jsonObject.optString("url", "");
                if (!TextUtils.isEmpty(encode)) {
                    encode = this.decodeUrl(encode);

                    // A null result from M3U8Extractor is skipped, so that source adds no streams.
                    List<M3U8StreamInfo> streams = M3U8Extractor.extractor(encode);
                    if (streams != null) {
                        Iterator<M3U8StreamInfo> iterator = streams.iterator();

                        while(iterator.hasNext()) {
                            M3U8StreamInfo stream = iterator.next();
                            stream.setInfo(info);
                            // Every variant is labelled video/mp4, whatever the playlist contains.
                            stream.setMimeType("video/mp4");
                            String streamName = stream.getStreamName();
                            // addresses is local to this call, so names are only unique within one
                            // source array.
                            if (!addresses.contains(streamName)) {
                                info.addStream(stream);
                                addresses.add(streamName);
                            }
                        }
                    }
                }
            }
        }

    }
}
