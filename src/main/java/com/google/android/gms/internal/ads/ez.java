package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import polaris.downloader.download.DownloadDoneView;

/**
 * Handler for its owner; for a DownloadDoneView, message 0 hides the banner; kind 8 (the TaskHub's)
 * keeps the speed-dial list of messages 2317/2318 and hands it to the home page on screen: 2317 to
 * HomeView.setData, 2318 (the grid alone) to setQuickData.
 */
public class ez extends Handler {
    public final Object owner;

    public final int kind;

    public ez(Object owner) {
        this(owner, Looper.getMainLooper(), 0);
    }

    public ez(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 8 && (msg.what == 2317 || msg.what == 2318)) {
            // The hub's queue holds the speed-dial list last posted to the home page, with the
            // most-visited rows last loaded (a grid update carries none).
            app.dispatch.TaskHub hub = (app.dispatch.TaskHub) owner;
            app.model.BookmarkUpdate update = (app.model.BookmarkUpdate) msg.obj;
            if (update.mostVisits == null) {
                update.mostVisits = ((app.model.BookmarkUpdate) hub.queue).mostVisits;
            }
            hub.queue = hub.second = update;
            polaris.downloader.browser.activity.BrowserActivity activity = polaris.downloader.browser.activity.BrowserActivity.current;
            if (activity != null && activity.homeView != null) {
                if (msg.what == 2317) {
                    activity.homeView.setData(update);
                } else {
                    activity.homeView.setQuickData(update);
                }
            }
        } else if (owner instanceof DownloadDoneView && msg.what == 0) {
            ((DownloadDoneView) owner).show(false);
        }
    }
}
