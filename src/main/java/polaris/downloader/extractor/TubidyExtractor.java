/*
 * Scrapes a mobile video page with Jsoup into a VideoInfo whose streams are direct download links.
 * getVideoInfo checks the watch URL for an id and parses the page. Within its list container it
 * reads the title and duration, then walks the download box. Each download entry links to an
 * intermediate page, which findDownloadLink loads to read the real file URL, so one request per
 * entry is made on top of the page itself. The thumbnail URL is built from the id alone and is not
 * fetched.
 */
package polaris.downloader.extractor;

import android.text.TextUtils;
import android.webkit.WebView;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import polaris.downloader.extractor.model.VideoInfo;

class TubidyExtractor implements VideoExtractor {
    private final Pattern hostPattern = Pattern.compile("https?://tubidy.mobi");
    /**
     * Group 1 is the path segment after /watch/, stopping at the next slash or query; the trailing
     * slash is required.
     */
    private final Pattern videoUrlPattern = Pattern.compile("https?://tubidy.mobi/watch/([^/?]+)/");

    public TubidyExtractor() {}

    /**
     * Reads the intermediate page and returns the absolute href of the single anchor in the first
     * big list item of the download box. Zero or several anchors, a missing element or an IO error
     * give null.
     */
    private String findDownloadLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // 10000 is the connect and read timeout in milliseconds.
            Document doc = Jsoup.parse(new URL(url), 10000);
            String downloadLink = null;
            Elements boxes = doc.getElementsByClass("row donwload-box");
            if (boxes != null && !boxes.isEmpty()) {
                Elements list = boxes.first().getElementsByClass("list-group-item big");
                if (list != null && !list.isEmpty()) {
                    Elements links = list.first().getElementsByTag("a");
                    if (links != null && links.size() == 1) {
                        downloadLink = links.first().absUrl("href");
                    }
                }
            }
            return downloadLink;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean parseDownloads(Element pageElement, VideoInfo videoInfo) {
        Elements parentElement = pageElement.getElementsByClass("row donwload-box");
        if (parentElement  == null || parentElement.isEmpty()) {
            return false;
        }
        Elements list = parentElement.first().getElementsByClass("list-group-item");
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Entries with no anchor or more than one are skipped, as are those whose intermediate
        // page yields no link.
        for (Element item : list) {
            Elements link = item.getElementsByTag("a");
            if (link == null || link.isEmpty() || link.size() > 1) continue;
            String description = link.first().ownText();
            String mimeType = null;
            String url = findDownloadLink(link.first().absUrl("href"));
            if (TextUtils.isEmpty(url)) continue;
            mimeType = ExtractorUtils.getMimeType(url);
            // When the URL gives no MIME type, the link text decides: audio with mp3 becomes
            // audio/mpeg, audio with mp4 becomes audio/mp4, and otherwise 3gp or mp4 map to video
            // types. For example, "MP4 Audio" lowercases to "mp4 audio" and gives audio/mp4; the
            // audio test comes first, so it is not labeled video/mp4. Otherwise the MIME type
            // stays null.
            if (TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(description)) {
                String lowerDescription = description.toLowerCase();
                if (lowerDescription.contains("audio")) {
                    if (lowerDescription.contains("mp3")) {
                        mimeType = "audio/mpeg";
                    } else if (lowerDescription.contains("mp4")) {
                        mimeType = "audio/mp4";
                    }
                } else if (lowerDescription.contains("3gp")) {
                    mimeType = "video/3gpp";
                } else if (lowerDescription.contains("mp4")) {
                    mimeType = "video/mp4";
                }

            }
            LinkStreamInfo linkStreamInfo = new LinkStreamInfo();
            // The link text doubles as the quality label.
            linkStreamInfo.setQuality(description);
            linkStreamInfo.setUrl(url);
            linkStreamInfo.setMimeType(mimeType);
            linkStreamInfo.setInfo(videoInfo);
            videoInfo.addStream(linkStreamInfo);
        }
        return true;
    }

    /**
     * The title is the element's own text, excluding the span, which holds the duration. For
     * example, "(3:45)" loses its first and last characters to give "3:45" before
     * ExtractorUtils.toSeconds.
     */
    private boolean parseTitleAndLength(Element pageElement, VideoInfo videoInfo) {
        Elements videoTitles = pageElement.getElementsByClass("video-title-selected");
        if (videoTitles == null || videoTitles.isEmpty()) {
            return false;
        }

        Element videoTitle = videoTitles.first();
        videoInfo.setTitle(videoTitle.ownText());
        Elements els5 = videoTitle.getElementsByTag("span");
        if (els5 != null && !els5.isEmpty()) {
            String duration = els5.first().text();
            if (!TextUtils.isEmpty(duration)) {
                if (duration.startsWith("(")) {
                    duration = duration.substring(1, duration.length() - 1);
                }
                videoInfo.setLength(ExtractorUtils.toSeconds(duration));
            }
        }
        return true;
    }

    public static String getThumbnailUrl(String videoId) {
        return "https://tubidy.net/nthumbs/1/" + videoId + ".jpg";
    }

    @Override
    public VideoInfo getVideoInfo(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String videoId = ExtractorUtils.regexFind(url, this.videoUrlPattern, 1);
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        Element page = null;
        try {
            page = Jsoup.parse(new URL(url), 10000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (page == null) {
            return null;
        }
        Elements parentEl = page.getElementsByClass("row list-container");
        if (parentEl == null || parentEl.isEmpty()) {
            return null;
        }
        Element pageEl = parentEl.first();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setUrl(url);
        videoInfo.setStatus(true);
        videoInfo.setThumb(getThumbnailUrl(videoId));
        // Both parse results are ignored, so a page without title or downloads still returns a
        // VideoInfo with its URL and thumbnail.
        parseTitleAndLength(pageEl, videoInfo);
        parseDownloads(pageEl, videoInfo);
        return videoInfo;
    }

    @Override
    public boolean isDownloadAvailable(String url) {
        return ExtractorUtils.isMatch(url, this.videoUrlPattern);
    }

    @Override
    public boolean isSupport(String url) {
        return ExtractorUtils.isMatch(url, this.hostPattern);
    }
}
