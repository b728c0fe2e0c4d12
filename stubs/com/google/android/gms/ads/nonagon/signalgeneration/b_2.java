// Stand-in for Google Mobile Ads internals (ads SDK not served): a preload observer hook that is never set.
package com.google.android.gms.ads.nonagon.signalgeneration;

import observer.PreloadObserver;

public class b_2 implements PreloadObserver {
    public void g() {
    }
}
