// Stand-in for Google Mobile Ads internals (the SDK is replaced by no-fill stand-ins here): the ClientApiBroker pieces the native-ad delegate providers name; never reached.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzbtt;

import java.util.HashMap;

public class zzaz {
    public zzbtt g;
    public Local d;
    public Local f;

    public static void a(Context context, String name) {
    }

    public static class Local {
        public Object zza(Context context, FrameLayout container, FrameLayout overlay) {
            return null;
        }

        public Object zza(View view, HashMap assetViews, HashMap assetData) {
            return null;
        }
    }
}
