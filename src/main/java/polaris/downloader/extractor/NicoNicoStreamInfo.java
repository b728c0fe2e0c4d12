/*
 * Holds the state of a streaming session and keeps it alive. An extractor fills in the request
 * URL, session id, session JSON and title through the setters, and sendHeartBeat then posts the
 * session JSON back to the server and swaps in the server's reply. The session id and URL must be
 * set before the first heartbeat. After each successful call sessionData holds the latest reply,
 * so each heartbeat sends what the previous one returned. getDisplayTitle overrides the StreamInfo
 * title with the stored one.
 */
package polaris.downloader.extractor;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.StreamInfo;

public class NicoNicoStreamInfo extends StreamInfo {
    /**
     * Only stored and returned here; it is 0 until setHeartbeatTimeout is called.
     */
    private int heartbeatTimeout = 0;
    private String requestUrl = null;
    private String sessionId = null;
    private JSONObject sessionData = null;
    private String title;

    /**
     * Returns true only for a 2xx reply whose body parses as JSON with a data object. Any IO or
     * JSON failure is printed and yields false, leaving sessionData unchanged.
     */
    public boolean sendHeartBeat() {
        Response call;
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            MediaType parse = null;
            // If parsing throws, parse stays null and the body is built with a null media type.
            try {
                parse = MediaType.parse("application/json");
            } catch (IllegalArgumentException ignored) {
            }
            RequestBody create = RequestBody.create(parse, this.sessionData.toString());
            String requestUrl = this.requestUrl;
            HttpUrl url = HttpUrl.get(requestUrl);
            // The URL becomes <requestUrl>/<sessionId>?_format=json&_method=PUT, while the HTTP
            // method actually sent stays POST.
            HttpUrl.Builder builder = url.newBuilder();
            String sessionId = this.sessionId;
            if (sessionId == null) {
                throw new NullPointerException("pathSegment == null");
            }
            builder.addPathSegment(sessionId);
            builder.addQueryParameter("_format", "json");
            builder.addQueryParameter("_method", "PUT");
            Request.Builder builder3 = new Request.Builder();
            builder3.url(builder.build());
            builder3.method("POST", create);
            call = okHttpClient.newCall(builder3.build()).execute();
            int code = call.code();
            if (code < 200 || code >= 300) {
                call.close();
                return false;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
        ResponseBody hresponseBody1 = call.body();
        if (hresponseBody1 == null) {
            return false;
        }
        try {
            this.sessionData = new JSONObject(hresponseBody1.string()).getJSONObject("data");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    @Override
    public String getDisplayTitle() {
        return this.title;
    }

    public int getHeartbeatTimeout() {
        return this.heartbeatTimeout;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public JSONObject getSessionData() {
        return this.sessionData;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setHeartbeatTimeout(int heartbeatTimeout) {
        this.heartbeatTimeout = heartbeatTimeout;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
