// Stand-in for a renamed library interface (R8 name) that app.ads.MultiTypeAdapter implements; the library itself is not part of this build.
package com.google.android.gms.stats;

public interface zzd {
    String getKey();

    byte[] getBytes();
}
