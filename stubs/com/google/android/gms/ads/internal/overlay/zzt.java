// Stand-in for the Google Mobile Ads SDK's ad-overlay control (ads: no fill, so no overlay is ever
// shown): a view whose partner control c is enabled and disabled with it.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class zzt extends FrameLayout {
    public View c;

    public zzt(Context context) {
        super(context);
    }
}
