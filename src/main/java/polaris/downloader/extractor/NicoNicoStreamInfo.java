package polaris.downloader.extractor;

import com.google.android.gms.ads.nonagon.signalgeneration.b_2;
import com.google.android.gms.internal.ads.d1_2;

import http.HttpCallFactory;
import http.HttpClient;
import http.HttpMediaType;
import http.HttpRequestBuilder;
import http.HttpResponse;
import http.HttpResponseBody;
import http.ParsedUrl;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import polaris.downloader.extractor.model.StreamInfo;

/**
 * Holds the session state needed to keep a stream session alive. requestUrl, sessionId and
 * sessionData must all be set before sendHeartBeat is called.
 */
public class NicoNicoStreamInfo extends StreamInfo {
    private int heartbeatTimeout = 0;
    private String requestUrl = null;
    private String sessionId = null;
    private JSONObject sessionData = null;
    private String title;

    /**
     * Posts the current session to requestUrl/sessionId. On a 2xx reply it replaces sessionData
     * with the reply's "data" object, so the next heartbeat sends the refreshed session. Returns
     * false on an I/O error, a non-2xx status, a missing body or unparseable JSON, and sessionData
     * is left unchanged in those cases.
     */
    public boolean sendHeartBeat() {
        HttpResponse call;
        try {
            HttpClient okHttpClient = new HttpClient();
            HttpMediaType parse = null;
            try {
                parse = HttpMediaType.parse("application/json");
            } catch (IllegalArgumentException ignored) {
            }
            d1_2 create = d1_2.a(parse, this.sessionData.toString());
            String requestUrl = this.requestUrl;
            ParsedUrl url = null;
            try {
                HttpRequestBuilder builder2 = new HttpRequestBuilder();
                builder2.load(null, requestUrl);
                url = builder2.build();
            } catch (IllegalArgumentException ignored) {
            }
            HttpRequestBuilder builder = url.newBuilder();
            String sessionId = this.sessionId;
            // Only IOException is caught below, so a missing session id reaches the caller as an
            // exception instead of a false result.
            if (sessionId == null) {
                throw new NullPointerException("pathSegment == null");
            }
            builder.appendPathSegments(sessionId, 0, sessionId.length(), false, false);
            builder.addQueryParameter("_format", "json");
            // The request is sent as POST, and this query parameter asks the server to treat it as
            // PUT.
            builder.addQueryParameter("_method", "PUT");
            b_2 builder3 = new b_2(8);
            builder3.d = builder.build();
            builder3.f("POST", create);
            call = HttpCallFactory.newCall(okHttpClient, builder3.d()).execute();
            int code = call.code;
            if (code < 200 || code >= 300) {
                return false;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
        HttpResponseBody hresponseBody1 = call.body;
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
