/*
 * Builds a VideoInfo for a watch page of the host matched below. getVideoInfo fetches the page at
 * a fixed www address through NetworkUtils and reads the JSON held in its data-api-data attribute.
 * When that JSON carries dmcInfo, it calls getStream once for each pair of an available video
 * quality and an available audio quality; getStream posts a session request to the session API and
 * turns the answer into a NicoNicoStreamInfo. Without dmcInfo, the smileInfo URL becomes the
 * single mp4 stream. Title, thumbnail and length fall back from the JSON to page meta tags.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import polaris.downloader.extractor.model.FetchResult;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;

class NicoNicoExtractor implements VideoExtractor {

    @NonNull
    private final Pattern hostPattern = Pattern.compile("https?://(?:www\\.|secure\\.|sp\\.)?nicovideo\\.jp");
    /**
     * Group 1 is the id: an optional pair of lowercase letters followed by digits, such as
     * "sm12345" or "12345".
     */
    @NonNull
    private final Pattern watchUrlPattern = Pattern.compile("https?://(?:www\\.|secure\\.|sp\\.)?nicovideo\\.jp/watch/((?:[a-z]{2})?[0-9]+)");
    /**
     * Captures the attribute value up to its closing quote; it stays HTML-escaped until Jsoup
     * decodes it below.
     */
    @NonNull
    private final Pattern apiDataPattern = Pattern.compile("data-api-data=\"([^\"]+)");
    @NonNull
    private final Pattern initialsPattern = Pattern.compile("window\\.initials\\s*=\\s*(\\{.+?\\})\\s*;\\s*");

    public NicoNicoExtractor() {}

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String id = ExtractorUtils.regexFind(url, watchUrlPattern, 1);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // The page is fetched from the http www form whichever host variant the input used, so
        // www, secure and sp links lead to the same request.
        String pageUrl = "http://www.nicovideo.jp/watch/" + id;
        FetchResult result = NetworkUtils.fetchUrl(pageUrl);
        String response = result.response;
        // A non-2xx code, a fetch that threw, or an empty body gives null.
        if (!result.success || TextUtils.isEmpty(response)) {
            return null;
        }

        String videoInfo = ExtractorUtils.regexFind(response, apiDataPattern, 1);
        if (TextUtils.isEmpty(videoInfo)) {
            return null;
        }

        // From here on a VideoInfo is returned even if a JSONException stops parsing part way. It
        // keeps whatever was set before the exception, so a page without smileInfo yields no
        // streams, title or thumbnail.
        VideoInfo info = new VideoInfo();
        info.setId(id);
        info.setStatus(true);
        info.setUrl(url);
        try {
            // Parsing the attribute as HTML and taking its text turns entities such as &quot; back
            // into quotes, giving parseable JSON.
            JSONObject jsonObject = new JSONObject(Jsoup.parse(videoInfo).text());
            JSONObject video = jsonObject.getJSONObject("video");
            String mainPageUrl = video.getJSONObject("smileInfo").getString("url");

            // On Android, getString turns a JSON null into the text "null", so that value is also
            // treated as absent and sends the video to the mp4 fallback.
            String dmcInfo = video.has("dmcInfo") ? video.getString("dmcInfo") : null;
            if (!TextUtils.isEmpty(dmcInfo) && !dmcInfo.equals("null")) {
                JSONObject object = video.getJSONObject("dmcInfo");
                JSONObject quality = object.getJSONObject("quality");
                JSONArray videos = quality.getJSONArray("videos");
                JSONArray audios = quality.getJSONArray("audios");
                // Every available video crossed with every available audio gives one session
                // request. Three videos and two audios mean six sequential blocking calls and up
                // to six streams.
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video1 = videos.getJSONObject(i);
                    if (video1.getBoolean("available")) {
                        for (int j = 0; j < audios.length(); j++) {
                            JSONObject audio = audios.getJSONObject(j);
                            if (audio.getBoolean("available")) {
                                List<StreamInfo> streams = getStream(object.getJSONObject("session_api"), video1, audio);
                                // getStream returns null when its request fails, so that pair adds
                                // nothing; each stream it returns is tied to this VideoInfo.
                                if (streams != null) {
                                    for (StreamInfo stream1 : streams) {
                                        stream1.setInfo(info);
                                        info.addStream(stream1);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The fallback stream has no session and uses the smileInfo URL directly as an mp4
                // file.
                GenericStreamInfo stream = new GenericStreamInfo();
                stream.setUrl(mainPageUrl);
                stream.setMimeType("video/mp4");
                stream.setTitle("mp4");
                stream.setInfo(info);
                info.addStream(stream);
            }

            String title = video.has("title") ? video.getString("title") : null;
            if (TextUtils.isEmpty(title)) {
                title = ExtractorUtils.getOGTitle(response);
            }
            info.setTitle(title);

            String thumb = video.has("thumbnail_url") ? video.getString("thumbnail_url") : null;
            if (TextUtils.isEmpty(thumb) && video.has("thumbnailURL")) {
                thumb = video.getString("thumbnailURL");
            }
            if (TextUtils.isEmpty(thumb)) {
                thumb = ExtractorUtils.getOGThumbnail(response);
            }
            info.setThumb(thumb);

            // getString also accepts a numeric length and returns its text, so 245 becomes "245".
            String duration = video.has("length") ? video.getString("length") : null;
            if (TextUtils.isEmpty(duration) && video.has("duration")) {
                duration = video.getString("duration");
            }

            if (TextUtils.isEmpty(duration)) {
                duration = ExtractorUtils.getHtmlMeta(response, "video:duration");
            }

            // Duration must end up as integer text: Integer.valueOf throws NumberFormatException
            // otherwise, and only JSONException is caught here.
            if (!TextUtils.isEmpty(duration)) {
                info.setLength(Integer.valueOf(duration));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Returns a one-element list for a created session, and null on a non-2xx reply, an empty
     * body, or any JSON or IO failure. Only the first entry of urls is used, and the auth type is
     * looked up under the first protocol listed.
     */
    @Nullable
    private List<StreamInfo> getStream(JSONObject sessionApi, JSONObject videoInfo, JSONObject audioInfo) {
        try {
            JSONObject urlObject = sessionApi.getJSONArray("urls").getJSONObject(0);
            String apiUrl = urlObject.getString("url");

            // If protocols is ["http"], authType is the auth_types value stored under "http".
            String authType = sessionApi.getJSONObject("auth_types").getString(sessionApi.getJSONArray("protocols").getString(0));
            String useSsl = urlObject.getBoolean("is_ssl") ? "yes" : "no";
            String usePortNumber = urlObject.getBoolean("is_well_known_port") ? "yes" : "no";
            // The body is assembled as JSON text from session_api fields plus the chosen video and
            // audio ids. use_ssl and use_well_known_port take "yes" or "no" from the first URL
            // entry's flags.
            String requestUrl = "{\n" +
                    "    \"session\": {\n" +
                    "        \"protocol\": {\n" +
                    "            \"name\": \"http\",\n" +
                    "            \"parameters\": {\n" +
                    "                \"http_parameters\": {\n" +
                    "                    \"parameters\": {\n" +
                    "                        \"http_output_download_parameters\": {\n" +
                    "                            \"use_ssl\": \"" + useSsl + "\",\n" +
                    "                            \"use_well_known_port\": \"" + usePortNumber + "\"\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"content_uri\": \"\",\n" +
                    "        \"content_auth\": {\n" +
                    "            \"auth_type\": \"" + authType + "\",\n" +
                    "            \"content_key_timeout\": " + sessionApi.getInt("content_key_timeout") + ",\n" +
                    "            \"service_user_id\": \"" + sessionApi.getString("service_user_id") + "\",\n" +
                    "            \"service_id\": \"nicovideo\"\n" +
                    "        },\n" +
                    "        \"recipe_id\": \"" + sessionApi.getString("recipe_id") + "\",\n" +
                    "        \"session_operation_auth\": {\n" +
                    "            \"session_operation_auth_by_signature\": {\n" +
                    "                \"token\": \"" + sessionApi.getString("token").replace("\"","\\\"") + "\",\n" +
                    "                \"signature\": \"" + sessionApi.getString("signature") + "\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"content_type\": \"movie\",\n" +
                    "        \"content_src_id_sets\": [\n" +
                    "            {\n" +
                    "                \"content_src_ids\": [\n" +
                    "                    {\n" +
                    "                        \"src_id_to_mux\": {\n" +
                    "                            \"video_src_ids\": [\n" +
                    "                                \"" + videoInfo.getString("id") + "\"\n" +
                    "                            ],\n" +
                    "                            \"audio_src_ids\": [\n" +
                    "                                \"" + audioInfo.getString("id") + "\"\n" +
                    "                            ]\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"timing_constraint\": \"unlimited\",\n" +
                    "        \"client_info\": {\n" +
                    "            \"player_id\": \"" + sessionApi.getString("player_id") + "\"\n" +
                    "        },\n" +
                    "        \"priority\": " + sessionApi.getInt("priority") + ",\n" +
                    "        \"keep_method\": {\n" +
                    "            \"heartbeat\": {\n" +
                    "                \"lifetime\": " + sessionApi.getInt("heartbeat_lifetime") + "\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"content_id\": \"" + sessionApi.getString("content_id") + "\"\n" +
                    "    }\n" +
                    "}";

            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = null;
            try {
                mediaType = MediaType.parse("application/json");
            } catch (IllegalArgumentException e) {
            }
            RequestBody body = RequestBody.create(mediaType, requestUrl);

            // an invalid api url leaves this null, and the pair gets no stream
            HttpUrl apiHttpUrl = HttpUrl.parse(apiUrl);
            if (apiHttpUrl == null) {
                return null;
            }
            HttpUrl.Builder urlBuilder = apiHttpUrl.newBuilder();
            // The session is created with a POST to the API URL, with _format=json added to its
            // query.
            urlBuilder.addQueryParameter("_format", "json");
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            requestBuilder.method("POST", body);
            Response response = client.newCall(requestBuilder.build()).execute();
            // The finally block closes the body on every path once execute has returned, including
            // non-2xx replies and JSON failures.
            try {
                int code = response.code();
                boolean ok = code >= 200 && code < 300;

                if (ok) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The reply's data.session object supplies the content URI used as the
                        // stream URL; the stream title is the video quality's label.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        JSONObject object = jsonObject.getJSONObject("data");
                        String content_uri = object.getJSONObject("session").getString("content_uri");
                        NicoNicoStreamInfo streamInfo = new NicoNicoStreamInfo();
                        streamInfo.setUrl(content_uri);
                        streamInfo.setMimeType("video/mp4");
                        streamInfo.setTitle(videoInfo.getString("label"));
                        // The heartbeat timeout is a third of the lifetime the server granted,
                        // using integer division, so 120000 gives 40000. The session id, the whole
                        // data object and the API URL are stored on the stream alongside it.
                        streamInfo.setHeartbeatTimeout(object.getJSONObject("session").getJSONObject("keep_method").getJSONObject("heartbeat").getInt("lifetime") / 3);
                        streamInfo.setSessionId(object.getJSONObject("session").getString("id"));
                        streamInfo.setSessionData(object);
                        streamInfo.setRequestUrl(apiUrl);
                        return Collections.singletonList(streamInfo);
                    }
                }
            } finally {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBody.close();
                }
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * isDownloadAvailable needs a watch URL carrying an id, while isSupport accepts any URL
     * matching the host pattern.
     */
    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, watchUrlPattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, hostPattern);
    }
}
