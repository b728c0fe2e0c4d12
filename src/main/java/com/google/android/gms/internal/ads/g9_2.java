package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import app.ads.nativeviews.NativeAdViewHelper;
import app.dialog.MultiTypeCallback;

/**
 * The app's remove-ads billing manager (R8 name): c() connects the Play Billing client, looks up
 * "adfree" and launches its purchase; updates go to MultiTypeCallback.onPurchasesUpdated. With no
 * Play service (as on the host) the connection fails and the user stays unpaid.
 */
public final class g9_2 implements BillingClientStateListener, SkuDetailsResponseListener {
    public final Object c;
    public final Activity d;
    /** Acknowledge-purchase listener (logs the result). */
    public final Object e = new NativeAdViewHelper(20);

    public g9_2(Activity activity) {
        d = activity;
        c = BillingClient.newBuilder(activity).setListener(new MultiTypeCallback(this, 20)).enablePendingPurchases().build();
    }

    public void c() {
        ((BillingClient) c).startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ((BillingClient) c).querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList("adfree")).setType(BillingClient.SkuType.INAPP).build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty()) {
            ((BillingClient) c).launchBillingFlow(d, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        }
    }
}
