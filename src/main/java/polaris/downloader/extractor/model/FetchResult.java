package polaris.downloader.extractor.model;

/**
 * The outcome of one GET made by NetworkUtils.fetchUrl.
 */
public class FetchResult {
    public boolean success;
    public String finalUrl;
    public boolean redirected;
    public int responseCode;
    public String response;
}
