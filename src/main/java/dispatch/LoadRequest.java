package dispatch;

/** A url to load in a tab's WebView. */
public class LoadRequest {
    public final String url;

    public LoadRequest(String url) {
        this.url = url;
    }
}
