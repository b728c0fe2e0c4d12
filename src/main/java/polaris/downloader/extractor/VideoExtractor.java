/*
 * The contract each site extractor fulfils: URL support checks, and building a VideoInfo from a
 * page.
 */
package polaris.downloader.extractor;

import android.webkit.WebView;

import polaris.downloader.extractor.model.VideoInfo;

public interface VideoExtractor {
    public VideoInfo getVideoInfo(final WebView webView, final String s);

    public boolean isDownloadAvailable(String s);

    public boolean isSupport(String s);
}
