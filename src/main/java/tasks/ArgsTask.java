package tasks;

import android.media.MediaScannerConnection;

import polaris.downloader.BrowserApp;

/**
 * Kind 24, posted after a file rename: lets the media store drop the old path and index the new
 * one.
 */
public final class ArgsTask implements Runnable {
    public final int kind;
    public final String first;
    public final String second;

    public ArgsTask(int kind, String first, String second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(BrowserApp.instance, new String[]{first, second}, null, null);
    }
}
