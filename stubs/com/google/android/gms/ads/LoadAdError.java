// Stand-in for the Google Mobile Ads SDK (play-services-ads-lite here is an empty shell over the unserved
// play-services-ads-api; the served 19.0.1 predates this API): every load answers no fill.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** Code 3 is the SDK's ERROR_CODE_NO_FILL. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
