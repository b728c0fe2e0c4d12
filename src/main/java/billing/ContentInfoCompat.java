package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.internal.ads.g9_2;

import java.util.Collections;

import app.dialog.MultiTypeCallback;
import polaris.downloader.BrowserApp;

/**
 * Kind 4 (StartupTask 2): once the billing client connects, the user's in-app purchases are read and
 * go through the billing manager's purchase handler, so an earlier remove-ads purchase counts again;
 * the remove-ads price from the "adfree" SKU details is kept as price_text for the purchase prompts.
 */
public final class ContentInfoCompat implements BillingClientStateListener {
    public final Object owner;
    public final int kind;

    public ContentInfoCompat(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            g9_2 manager = (g9_2) owner;
            ((BillingClient) manager.c).queryPurchasesAsync(BillingClient.SkuType.INAPP,
                    (queryResult, purchases) -> new MultiTypeCallback(manager, 20).onPurchasesUpdated(queryResult, purchases));
            ((BillingClient) manager.c).querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList("adfree")).setType(BillingClient.SkuType.INAPP).build(), (skuResult, details) -> {
                if (details != null && !details.isEmpty()) {
                    BrowserApp.attachedInstance.settings.setPriceText(details.get(0).getPrice());
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
