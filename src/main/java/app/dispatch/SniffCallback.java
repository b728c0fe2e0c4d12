package app.dispatch;

import android.webkit.WebView;

import app.browser.callback.SwitchCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import polaris.downloader.extractor.VideoExtractorManager;
import polaris.downloader.extractor.VideoExtractorWrapper;

/**
 * Asks the extractor that supports a page for its video; SwitchCallback's default case takes the
 * result (null when no extractor supports the page or it finds none).
 */
public class SniffCallback {
    public final SniffSession session;

    public SniffCallback(SniffSession session) {
        this.session = session;
    }

    public void sniff(WebView webView, String url) {
        session.reset(url);
        SwitchCallback result = new SwitchCallback(-1, url, this);
        VideoExtractorWrapper plugin = url == null ? null : VideoExtractorManager.getInstance().getSupportPlugin(url);
        if (plugin == null) {
            result.invoke(null);
            return;
        }
        plugin.getVideoInfo(webView, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::invoke, e -> result.invoke(null), () -> result.invoke(null));
    }
}
