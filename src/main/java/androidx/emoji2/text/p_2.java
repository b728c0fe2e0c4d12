package androidx.emoji2.text;

import android.widget.Toast;

import polaris.downloader.BrowserApp;
import polaris.downloader.support.StringRes;

/** Runnable chosen by kind; kind 3 tells the user a download was added (on the UI thread). */
public final class p_2 implements Runnable {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                Toast.makeText(BrowserApp.instance, StringRes.download_added, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
