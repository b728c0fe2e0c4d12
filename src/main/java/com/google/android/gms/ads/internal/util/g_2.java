/*
 * Holds up to two objects for a dialog button and uses them by kind on click: kind 1 reads only b,
 * and kind 4 treats a as the manager and b as the request.
 */
package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

import base.BaseAction;
import polaris.downloader.download.DownloadManager2;
import polaris.downloader.download.Request;

/** Dialog button chosen by kind: 1 confirms a BaseAction, 4 enqueues a download request. */
public final class g_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public g_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /**
     * The boolean is ignored, so this overload builds the same listener.
     */
    public g_2(int kind, Object a, Object b, boolean unused) {
        this(kind, a, b);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                ((BaseAction) b).onConfirmed();
                return;
            case 4:
                ((DownloadManager2) a).taskController.enqueueRequest((Request) b);
                return;
            // Any other kind makes the click do nothing.
            default:
                return;
        }
    }
}
