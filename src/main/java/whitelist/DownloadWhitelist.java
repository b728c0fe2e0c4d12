package whitelist;

import java.util.ArrayList;

/** Sites and links the user allowed to download over mobile data in this session. */
public final class DownloadWhitelist {
    public static DownloadWhitelist instance;
    public final ArrayList<String> allowedSites = new ArrayList<>();

    public static synchronized DownloadWhitelist getInstance() {
        if (instance == null) instance = new DownloadWhitelist();
        return instance;
    }
}
