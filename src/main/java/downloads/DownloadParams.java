package downloads;

import android.content.Context;

/** What a confirmed download starts from (DelegatingHandler.onDownload). */
public class DownloadParams {
    public Context owner;
    public String url;
    public String title;
    public String source;
}
