// Stand-in for a Google Mobile Ads SDK internal (not served): a request part written as JSON.
package com.google.android.gms.ads.internal.util.client;

import android.util.JsonWriter;

import java.io.IOException;

public interface a_2 {
    void e(JsonWriter writer) throws IOException;
}
