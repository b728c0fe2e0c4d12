/*
 * Video record that adds a page URL, referer and cookie to VideoInfo; referer and cookie start
 * null, and of the three only the page URL can be read back through this class.
 */
package polaris.downloader.extractor;

import polaris.downloader.extractor.model.VideoInfo;

class VideoDetails extends VideoInfo {
    private String pageUrl;
    private String referer;
    private String cookie;

    public VideoDetails() {
        super();
        referer = null;
        cookie = null;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
