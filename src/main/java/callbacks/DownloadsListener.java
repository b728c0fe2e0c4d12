package callbacks;

import java.util.ArrayList;

/** Gets the rows read from the downloads table. */
public interface DownloadsListener {
    void onDownloadsUpdated(ArrayList tasks);
}
