/*
 * Fetches a URL once with OkHttp and packs the outcome into a FetchResult. An IOException is
 * swallowed and leaves success false, with whatever fields were set before it.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import polaris.downloader.extractor.model.FetchResult;

public class NetworkUtils {
	public NetworkUtils() {
	}

	/**
	 * success is true only for a 2xx code. OkHttp follows redirects by default, so the final code
	 * is seldom a 3xx, and redirected mostly comes from priorResponse. That value is set when the
	 * final response was reached through an earlier one; finalUrl is the URL of that final
	 * request.
	 */
	public static FetchResult fetchUrl(String url) {
		FetchResult result = new FetchResult();
		result.success = false;

		if (TextUtils.isEmpty(url)) {
			return result;
		}
		try {
			OkHttpClient client = new OkHttpClient();
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(url);
			Response response = client.newCall(requestBuilder.build()).execute();
			result.finalUrl = response.request().url().toString();
			int code = response.code();
			boolean success = code >= 200 && code < 300;
			result.success = success;
			boolean redirected;
			switch (code) {
				case 300:
				case 301:
				case 302:
				case 303:
				case 307:
				case 308:
					redirected = true;
					break;
				default:
					redirected = false;
					break;
			}
			result.redirected = redirected || response.priorResponse() != null;
			result.responseCode = code;
			ResponseBody body = response.body();
			if (body != null) {
				result.response = body.string();
			}
		} catch (IOException ignore) {
		}
		return result;
	}
}
