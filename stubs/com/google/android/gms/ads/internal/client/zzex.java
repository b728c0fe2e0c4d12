// Stand-in for a Google Mobile Ads SDK internal (not served): the SDK's initialization state.
package com.google.android.gms.ads.internal.client;

public class zzex {
}
