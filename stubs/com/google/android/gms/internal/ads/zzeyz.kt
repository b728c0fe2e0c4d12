// Stand-in for a Google Mobile Ads SDK internal (not served): the ad-loader builder that
// app.dispatch.TaskHub implements in its SDK-side kind; no ad is loaded.
package com.google.android.gms.internal.ads

import android.content.Context
import com.google.android.gms.ads.internal.client.zzr

interface zzeyz {
    fun zzc(value: String): zzeyz
    fun zzd(context: Context): zzeyz
    fun zza(): zzeza
    fun zzb(adSize: zzr): zzeyz
}
