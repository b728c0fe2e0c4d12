package polaris.downloader.download;

import java.net.URL;

/** What the HTTP job learned about its download: where it is, its headers and size. */
public class DismissListener {
    public int chunkMode;
    public URL url;
    public String requestUrl;
    public String etag;
    public String contentDisposition;
    public String mimeType;
    public String filePath;
    public String tempPath;
    public long totalBytes = -1;
    public long currentBytes;
    public long savedBytes;
}
