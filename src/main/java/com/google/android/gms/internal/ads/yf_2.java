package com.google.android.gms.internal.ads;

import android.app.Activity;

import fetch.DownloadRepo;
import polaris.downloader.download.ActivityDownloadListener;

/** The app's header callback under an R8 name: DownloadAction's fetched headers start the download as a WebView download does (permission, then the file dialog). */
public final class yf_2 {
    public final DownloadRepo repo;
    public final Activity activity;
    public final String userAgent;

    public yf_2(DownloadRepo repo, Activity activity, String userAgent) {
        this.repo = repo;
        this.activity = activity;
        this.userAgent = userAgent;
    }

    public void onHeaders(String url, String contentDisposition, String mimeType, long contentLength) {
        new ActivityDownloadListener(activity).onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
