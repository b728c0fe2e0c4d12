/*
 * Wraps an optional VideoExtractor so that a null one yields null or false instead of throwing. It
 * offers the lookup both synchronously and as a lazy RxJava Maybe.
 */
package polaris.downloader.extractor;

import android.webkit.WebView;

import java.util.concurrent.Callable;

import polaris.downloader.extractor.model.VideoInfo;

import io.reactivex.Maybe;

public class VideoExtractorWrapper {

    private VideoExtractor extractor;

    /**
     * Nothing runs until subscription. A null result completes the Maybe empty instead of
     * emitting, and exceptions from the extractor become errors.
     */
    public Maybe<VideoInfo> getVideoInfo(final WebView webView, final String url) {
        return Maybe.fromCallable(new Callable<VideoInfo>() {
            @Override
            public VideoInfo call() throws Exception {
                if (extractor != null) {
                    return extractor.getVideoInfo(webView, url);
                }
                return null;
            }
        });
    }


    public VideoExtractorWrapper(VideoExtractor extractor) {
        this.extractor = extractor;
    }

    public VideoExtractor getExtractor() {
        return this.extractor;
    }

    /**
     * Runs on the caller's thread; the extractors here do network I/O inside getVideoInfo.
     */
    public VideoInfo getVideoInfoSync(WebView webView, String url) {
        VideoExtractor videoExtractor = this.extractor;
        if (videoExtractor != null) {
            return videoExtractor.getVideoInfo(webView, url);
        }
        return null;
    }

    public boolean isDownloadAvailable(String url) {
        VideoExtractor videoExtractor = this.extractor;
        return videoExtractor != null && videoExtractor.isDownloadAvailable(url);
    }

    public boolean isSupport(String url) {
        VideoExtractor videoExtractor = this.extractor;
        return videoExtractor != null && videoExtractor.isSupport(url);
    }
}
