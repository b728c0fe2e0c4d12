package tabs;

/** Opens a tab at the given URL. */
public final class UrlInitializer {
    public final String url;

    public UrlInitializer(String url) {
        this.url = url;
    }
}
