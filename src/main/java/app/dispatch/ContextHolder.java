package app.dispatch;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;

/** One browser tab: its WebView and what the activity shows of it. */
public class ContextHolder {
    public final BrowserActivity activity;
    public WebView webView;

    public ContextHolder(BrowserActivity activity) {
        this.activity = activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.onTabChanged(ContextHolder.this, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.updateHistory(getTitle(), url);
                activity.onTabChanged(ContextHolder.this, false);
            }

            /** With "Block ads" on, a request to a host of the ad-block list gets an empty response. */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                BrowserApp app = BrowserApp.instance;
                if (app.appSettings.getAdBlockEnabled() && app.adListLoader.hosts.contains(request.getUrl().getHost())) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return null;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                activity.onTabChanged(ContextHolder.this, newProgress < 100);
            }
        });
        webView.setDownloadListener(new polaris.downloader.download.ActivityDownloadListener(activity));
        webView.setOnLongClickListener(v -> downloadPressed());
    }

    /** A long press on a link or an image offers to download what the hit test names. */
    public boolean downloadPressed() {
        WebView.HitTestResult hit = webView.getHitTestResult();
        int type = hit == null ? WebView.HitTestResult.UNKNOWN_TYPE : hit.getType();
        if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        new app.download.video.DownloadAction(null, hit.getExtra(), injection.Injector.getGraph().createClipboardHelper(),
                activity, webView.getSettings().getUserAgentString()).invoke();
        return true;
    }

    public String getUrl() {
        String url = webView == null ? null : webView.getUrl();
        return url == null ? "" : url;
    }

    public String getTitle() {
        String title = webView == null ? null : webView.getTitle();
        return title == null || title.isEmpty() ? getUrl() : title;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Loads the tab's page again. */
    public void load() {
        webView.reload();
    }

    /** After a submitted search the page, not the search box, has focus. */
    public void onSearchSubmitted() {
        webView.requestFocus();
    }

    public void destroy() {
        webView.stopLoading();
        webView.destroy();
        webView = null;
    }

    /** Set when an outside app's intent opened this tab. */
    public boolean openedByIntent;

    public String url() {
        return getUrl();
    }

    // The videos found on this tab's page: stream URLs already seen, the current result, and who
    // is told when its streams change.
    public java.util.HashSet<String> seenUrls = new java.util.HashSet<>();
    public polaris.downloader.extractor.model.VideoInfo currentInfo;
    public boolean streamsUpdated;
    public streams.StreamListener callback;

    public polaris.downloader.extractor.model.VideoInfo getCurrentInfo() {
        return currentInfo;
    }
}
