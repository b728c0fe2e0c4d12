// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package settings;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;

import java.util.HashMap;
import java.util.Map;

public class SettingsHttpCall implements SettingsCall {
    public String url;
    public Logger logger = Logger.getLogger();
    public RequestFactory requestFactory = new RequestFactory();

    /**
     * Returns an empty map; Crashlytics fills it with the request's version and source parameters.
     */
    public static HashMap buildQueryParams(SettingsRequest request) {
        return new HashMap();
    }

    public static void applyHeaders(HttpGetRequest request, SettingsRequest settings) {
    }

    public Object parseResponse(Object response) {
        return null;
    }

    public static class RequestFactory {
        public HttpGetRequest buildHttpGetRequest(String url, Map params) {
            return new HttpGetRequest();
        }
    }
}
