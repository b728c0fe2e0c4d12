package listing;

/** One row of a built-in page: its title, link and icon. */
public final class PageItem {
    public final String title;
    public final String url;
    public final String iconUrl;

    public PageItem(String title, String url, String iconUrl) {
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
    }
}
