package search;

/** The engine whose query URL the user typed in the settings (choice 0). */
public class CustomSearch extends SearchEngine {
    public CustomSearch(String iconUrl, String queryUrl, int titleRes) {
        super(iconUrl, queryUrl, titleRes);
    }
}
