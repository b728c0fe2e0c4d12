// Stand-in for a Google Mobile Ads SDK internal (not served): an ad size as the loader builder takes it.
package com.google.android.gms.ads.internal.client;

public class zzr {
}
