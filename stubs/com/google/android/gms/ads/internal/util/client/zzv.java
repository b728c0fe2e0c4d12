// Stand-in for a Google Mobile Ads SDK internal (not served): click signals TaskHub passes along.
package com.google.android.gms.ads.internal.util.client;

public class zzv {
}
