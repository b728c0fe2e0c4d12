package app.homegrid;

import android.view.View;

import ads.AbstractAdProvider;
import polaris.downloader.progress.WebViewProgressBar;

/**
 * Delayed step: kind 5 fails an ad load when no result came in time (posted by AbstractAdProvider);
 * kind 24 resets and hides the progress bar once a page has fully loaded.
 */
public final class TimeoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public TimeoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((AbstractAdProvider) target).onLoadFailed();
                return;
            default:
                WebViewProgressBar bar = (WebViewProgressBar) target;
                bar.progress = 0;
                bar.progressFrame.getLayoutParams().width = 0;
                bar.progressFrame.requestLayout();
                bar.progressHighlight.clearAnimation();
                bar.progressHighlight.setVisibility(View.GONE);
        }
    }
}
