package common;

import android.content.Intent;
import android.webkit.CookieManager;

import polaris.downloader.MainActivity;
import polaris.downloader.SplashActivity;

/** The splash screen's delayed steps: kind 1 readies the web view ahead of the browser, kind 0 opens it. */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CookieManager.getInstance();
            return;
        }
        // A splash already finished (no network: MainActivity was opened at once) opens nothing more.
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
