/*
 * Defers a resume to whatever thread runs it, carrying the download id, its request and a flags
 * array on to DownloadManagerImpl.resumeDownload.
 */
package com.google.android.gms.internal.ads;

import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadRequest2;

/** Resumes one download on the database thread; flags[0] set forces it. */
public final class m8 implements Runnable {
    public final DownloadManagerImpl manager;
    public final long id;
    public final DownloadRequest2 request;
    public final boolean[] flags;

    public m8(DownloadManagerImpl manager, long id, DownloadRequest2 request, boolean[] flags) {
        this.manager = manager;
        this.id = id;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public void run() {
        // An empty array means not forced, so flags[0] is never read past the end; the whole array
        // is passed on as well.
        manager.resumeDownload(id, request, flags.length > 0 && flags[0], flags);
    }
}
