/*
 * Handles pages of one site by finding the first iframe on the page and passing its source URL to
 * whichever registered extractor supports it. isSupport and isDownloadAvailable test the URL
 * against two patterns decoded from Base64 at construction. getVideoInfo fetches and parses the
 * page with jsoup, and returns the delegated result or null at any failed step.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import polaris.downloader.extractor.model.VideoInfo;

class BrazzersXXXExtractor implements VideoExtractor {

    private final Pattern supportPattern, downloadPattern;

    public BrazzersXXXExtractor() {
        // Both patterns are kept Base64-encoded and decoded once here; getVideoInfo goes on only
        // when group 1 of the download pattern is non-empty.
        String archivePattern1 = ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86W14vXStcLik/YnJhenplcnNcLnh4eA==");
        supportPattern = Pattern.compile(archivePattern1);
        String archivePattern2 = ExtractorUtils.fromBase64("aHR0cHM/Oi8vKD86W14vXStcLik/YnJhenplcnNcLnh4eC8oW14vP10rKS8k");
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
        // Null at each step: an empty url, an empty group 1 match, empty HTML, a missing iframe or
        // an empty iframe link.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ExtractorUtils
                .regexFind(url, downloadPattern, 1))) {
            return null;
        }
        String html = ExtractorUtils.fetchUrlContent(url);
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        Document doc = Jsoup.parse(html);
        if (doc == null) {
            return null;
        }
        Elements iframes = doc.getElementsByTag("iframe");
        if (iframes != null && !iframes.isEmpty()) {
            Element element = iframes.first();
            // Jsoup.parse got no base URL, so only an absolute src resolves; a relative one yields
            // an empty string and ends in null.
            String iframeLink = element.absUrl("src");
            if (TextUtils.isEmpty(iframeLink)) {
                return null;
            }
            VideoExtractorWrapper plugin = VideoExtractorManager
                    .getInstance()
                    .getSupportPlugin(iframeLink);
            // The iframe URL must also pass the chosen plugin's own download check; a plugin match
            // alone is not enough.
            if (plugin == null || !plugin.isDownloadAvailable(iframeLink)) {
                return null;
            }
            // Runs the nested extractor synchronously on this thread, so this call also blocks on
            // that extractor's fetches.
            return plugin.getVideoInfoSync(mWebView, iframeLink);
        }
        return null;
    }
}
