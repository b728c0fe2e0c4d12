// Stand-in for a Google Mobile Ads SDK internal (not served): UI utilities over a context.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class t_2 {
    public final Context context;

    public t_2(Context context) {
        this.context = context;
    }
}
