// Stand-in for Google's UMP consent SDK (not served): consent is not required.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    int getConsentStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /**
     * Only NOT_REQUIRED here; UMP also has UNKNOWN, REQUIRED and OBTAINED.
     */
    final class ConsentStatus {
        public static final int NOT_REQUIRED = 1;
    }
}
