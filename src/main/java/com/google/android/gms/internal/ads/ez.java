package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import polaris.downloader.download.DownloadDoneView;

/**
 * Handler for its owner; for a DownloadDoneView, message 0 hides the banner; kind 8 (the TaskHub's)
 * keeps the speed-dial list of messages 2317/2318.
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
            // The hub's queue holds the speed-dial list last posted to the home page.
            ((app.dispatch.TaskHub) owner).queue = ((app.dispatch.TaskHub) owner).second = msg.obj;
        } else if (owner instanceof DownloadDoneView && msg.what == 0) {
            ((DownloadDoneView) owner).show(false);
        }
    }
}
