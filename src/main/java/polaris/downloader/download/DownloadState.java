/*
 * Holds the state of one HLS download as plain fields with no logic: its URLs and paths, byte
 * counters, last reported and saved byte and time pairs, speed samples, thread count, key fields,
 * media sequence and segments.
 */
package polaris.downloader.download;

import java.util.ArrayList;

/** Run state of one HLS download: playlist, key, counters and speed samples. */
public class DownloadState {
    public String url;
    public String uri;
    public String filePath;
    public String tempPath;
    public String mimeType;
    public long totalBytes;
    public long currentBytes;
    public long boostBytes;
    public long lastReportedBytes;
    public long lastReportedTime;
    public long lastSavedBytes;
    public long lastSavedTime;
    public long speed;
    public long speedSampleTime;
    public long speedSampleBytes;
    public int threadCount;
    public String iv;
    public String keyMethod;
    public String keyUri;
    public int mediaSequence;
    public ArrayList<String> segmentUrls;
    public ArrayList<Segment> segments;
}
