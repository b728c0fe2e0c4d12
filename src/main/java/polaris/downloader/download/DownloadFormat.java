package polaris.downloader.download;

import java.util.Locale;
import java.util.Random;

/** Sizes as text, and the random source for retry jitter. */
public final class DownloadFormat {
    public static final Random random = new Random();

    /** 1536 gives "1.5KB"; below 1024 bytes "B". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        String units = "KMGT";
        double v = bytes;
        int i = -1;
        while (v >= 1024 && i < units.length() - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%cB", v, units.charAt(i));
    }

    /** "done/total", with "--" for an unknown total. */
    public static String formatProgress(long total, long downloaded) {
        return formatSize(downloaded) + "/" + (total > 0 ? formatSize(total) : "--");
    }
}
