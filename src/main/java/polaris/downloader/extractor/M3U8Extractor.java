/*
 * Turns HLS playlist text into M3U8StreamInfo entries. parse rejects protected playlists and
 * returns the playlist URL as the single stream for a media playlist. Otherwise it reads a master
 * playlist line by line: attributes from each #EXT-X-STREAM-INF line wait in a map for the next
 * URI line, while #EXT-X-MEDIA lines fill a group table that buildStreamName reads to label
 * variants.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3U8Extractor {

    @NonNull
    public final static Pattern sessionKeyPattern = Pattern.compile("#EXT-X-SESSION-KEY:.*?URI=\"skd://");
    /**
     * A quoted value may hold commas and is tried before the bare form, which stops at a comma.
     * From CODECS="avc1,mp4a",RESOLUTION=1280x720 this gives CODECS and RESOLUTION. The tag name
     * is skipped because ':' follows it, not '='.
     */
    @NonNull
    public final static Pattern attributePattern = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]+\"|[^\",]+)(?:,|$)");//group1-key group2-value

    /**
     * Null only for an empty line; a line without attributes gives an empty map, and a repeated
     * name keeps its last value.
     */
    @Nullable
    private static Map<String, String> parseAttribute(@NonNull String line) {
        if (TextUtils.isEmpty(line)) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        Matcher matcher = attributePattern.matcher(line);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            // Quoted values lose their quotes; unquoted ones are stored exactly as matched.
            if (value.startsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            map.put(key, value);
        }
        return map;

    }

    /**
     * Label order is the variant's NAME, then its RESOLUTION when it has no VIDEO attribute, then
     * the NAME of the first entry in its VIDEO group, then the group id. For example, VIDEO="hi"
     * with group hi holding NAME="720p" gives "720p"; a null argument or an unknown group gives
     * "".
     */
    @NonNull
    private static String buildStreamName(@Nullable Map<String, String> stream, @Nullable Map<String, List<Map<String, String>>> mediaGroup) {
        if (stream != null && mediaGroup != null) {
            String name = stream.get("NAME");
            if (!TextUtils.isEmpty(name)) {
                return name;
            }

            String video = stream.get("VIDEO");
            if (TextUtils.isEmpty(video)) {
                String res = stream.get("RESOLUTION");
                return TextUtils.isEmpty(res) ? "" : res;
            }
            // Only groups from #EXT-X-MEDIA lines read before this variant's URI line are present
            // here.
            List<Map<String, String>> maps = mediaGroup.get(video);
            if (maps == null || maps.isEmpty()) {
                return "";
            }
            String n = maps.get(0).get("NAME");
            return TextUtils.isEmpty(n) ? video : n;

        }

        return "";
    }

    @Nullable
    public static List<M3U8StreamInfo> extractor(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String content = ExtractorUtils.fetchUrlContent(url);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        return parse(url, content);
    }

    /**
     * url is the base for relative URIs. Null means empty or protected text; a master playlist
     * with no usable entry gives an empty list.
     */
    @Nullable
    public static List<M3U8StreamInfo> parse(String url, @Nullable String content) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // protected playlists are not supported
        if (content.contains("#EXT-X-FAXS-CM:")) {
            return null;
        }

        if (ExtractorUtils.isMatch(content, sessionKeyPattern)) {
            return null;
        }

        // This tag belongs only to media playlists, so the whole text is treated as one stream
        // addressed by url itself.
        if (content.contains("#EXT-X-TARGETDURATION")) {
            M3U8StreamInfo stream = new M3U8StreamInfo();
            stream.setUrl(url);
            stream.setCodecs("m3u8");
            stream.setStreamName(url);
            return Collections.singletonList(stream);
        }

        List<M3U8StreamInfo> streams = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new StringReader(content));
        Map<String, String> currentStream = null;
        try {
            HashMap<String, List<Map<String, String>>> mediaGroup = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    currentStream = parseAttribute(line);
                    if (currentStream == null) {
                        break;
                    }
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    M3U8StreamInfo stream = parseMediaLine(url, line, mediaGroup);
                    if (stream != null) {
                        streams.add(stream);
                    }
                } else if (!line.startsWith("#") && !TextUtils.isEmpty(line.trim()) && currentStream != null && !currentStream.isEmpty()) {
                    M3U8StreamInfo stream = new M3U8StreamInfo();
                    stream.setQuality(currentStream.get("RESOLUTION"));
                    stream.setUrl(ExtractorUtils.urlJoin(url, line.trim()));
                    stream.setCodecs(currentStream.get("CODECS"));
                    stream.setStreamName(buildStreamName(currentStream, mediaGroup));
                    // Consuming the attributes keeps a later URI line without its own STREAM-INF
                    // tag from reusing them.
                    currentStream.clear();
                    streams.add(stream);
                }
            }
        } catch (IOException e) {
            // Streams gathered before an IOException are still returned.
            e.printStackTrace();
        }

        return streams;
    }

    /**
     * Every entry with TYPE, GROUP-ID and NAME is registered in its group whatever its type, but
     * only AUDIO or VIDEO entries with a URI become streams. For example,
     * TYPE=AUDIO,GROUP-ID="aac",NAME="English",URI="en.m3u8" gives codecs "aac-English" and name
     * "English".
     */
    @Nullable
    private static M3U8StreamInfo parseMediaLine(String url, @Nullable String line, @Nullable Map<String, List<Map<String, String>>> mediaGroup) {
        if (TextUtils.isEmpty(line) || mediaGroup == null) {
            return null;
        }

        Map<String, String> media = parseAttribute(line);
        if (media == null) {
            return null;
        }

        String type = media.get("TYPE");
        String groupID = media.get("GROUP-ID");
        String name = media.get("NAME");
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(groupID) || TextUtils.isEmpty(name)) {
            return null;
        }
        List<Map<String, String>> maps;
        if (mediaGroup.containsKey(groupID)) {
            maps = mediaGroup.get(groupID);
        } else {
            maps = new ArrayList<>();
            mediaGroup.put(groupID, maps);
        }

        maps.add(media);

        if (!"AUDIO".equals(type) && !"VIDEO".equals(type)) {
            return null;
        }

        String mediaUrl = media.get("URI");
        if (TextUtils.isEmpty(mediaUrl)) {
            return null;
        }

        M3U8StreamInfo streamInfo = new M3U8StreamInfo();
        streamInfo.setUrl(ExtractorUtils.urlJoin(url, mediaUrl));
        streamInfo.setCodecs(groupID + "-" + name);
        streamInfo.setStreamName(name);
        streamInfo.setMediaType(type);
        return streamInfo;
    }


}
