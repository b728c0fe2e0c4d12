/*
 * Bundles an owner, a request and resume parameters into a Runnable whose work depends on kind;
 * for kind 1 the owner is a DownloadManagerImpl and the request is a DownloadRequest2, and only
 * those two fields are read.
 */
package com.google.android.gms.measurement.internal;

import java.util.Locale;

import polaris.downloader.download.DownloadJob;
import polaris.downloader.download.DownloadManagerImpl;
import polaris.downloader.download.DownloadRequest2;
import polaris.downloader.download.HlsDownloader;
import polaris.downloader.download.HttpDownloadJob;

/** Runnable chosen by kind; kind 1 hands the download job of a request to the engine's queue. */
public final class w0_2 implements Runnable {
    public final Object owner;
    public final Object request;
    public final boolean[] flags;
    public final long id;
    public final boolean force;
    public final int kind;

    public w0_2(Object owner, Object request, boolean[] flags, long id, boolean force, int kind) {
        this.owner = owner;
        this.request = request;
        this.flags = flags;
        this.id = id;
        this.force = force;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                DownloadManagerImpl manager = (DownloadManagerImpl) owner;
                DownloadRequest2 req = (DownloadRequest2) request;
                // The request is recorded in the manager's downloads under its id before any job
                // exists for it.
                manager.downloads.put(req.id, req);
                // HLS playlists go to the segment downloader, anything else to the HTTP job.
                DownloadJob job = req.url != null && req.url.toLowerCase(Locale.ROOT).contains(".m3u8")
                        ? new HlsDownloader(manager.context, manager.downloadSettings, req, manager.storage, manager)
                        : new HttpDownloadJob(manager.context, manager, req);
                // The manager's downloadSettings also serves as the executor; for example, a url
                // like /index.M3U8?x=1 matches once lowercased and so runs as an HlsDownloader.
                manager.downloadSettings.execute(job);
                return;
            }
            default:
                return;
        }
    }
}
