// Stand-in for the Google Mobile Ads SDK's initialization status (not served): adapter name to status.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map getAdapterStatusMap();
}
