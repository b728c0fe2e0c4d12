package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import polaris.downloader.download.DownloadDoneView;

/** Main-looper handler for its owner; for a DownloadDoneView, message 0 hides the banner. */
public class ez extends Handler {
    public final Object owner;

    public ez(Object owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner instanceof DownloadDoneView && msg.what == 0) {
            ((DownloadDoneView) owner).show(false);
        }
    }
}
