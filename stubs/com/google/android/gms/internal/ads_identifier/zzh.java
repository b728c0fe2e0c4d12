// Stands in for an interface of the ads-identifier SDK (not served) that util.Callbacks implements;
// no member of it is called.
package com.google.android.gms.internal.ads_identifier;

public interface zzh {}
