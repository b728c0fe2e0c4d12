/*
 * Shows prompt dialogs from an activity and handles their button clicks, with the mode given at
 * construction deciding which clicks onClick understands. showPurchaseDialog builds the purchase
 * dialog, whose buy-now click dismisses it and starts a g9_2 helper, while buy-later only
 * dismisses it. Every nonzero mode instead handles update-later and update-now clicks, which
 * dismiss the dialog field directly, so it must be set before those clicks arrive. The static
 * updateType chooses which analytics event an update-now click logs.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.g9_2;
import analytics.Analytics;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;

import settings.AppSettings;

import helper.ActivityHelper;

import polaris.downloader.BrowserApp;

import app.util2.AppUtils;

public final class UpdatePromptDialog implements View.OnClickListener {
    /**
     * Shared by all instances; only the values 2 and 3 cause an update-now click to log an event.
     */
    public static int updateType;
    public AlertDialog dialog;
    public final Activity activity;
    public TextView buyLaterView;
    public TextView buyNowView;

    public TextView originPriceView;
    public TextView realPriceView;
    /**
     * 0 selects purchase click handling in onClick and every other value selects update handling;
     * mode 1 also calls ActivityHelper.check at construction.
     */
    public final int mode;

    public UpdatePromptDialog(Activity activity, int mode) {
        this.mode = mode;
        switch(mode) {
            case 1: {
                this.activity = activity;
                ActivityHelper.check();
                return;
            }
            default: {
                this.activity = activity;
            }
        }
    }

    /**
     * Inflates the purchase layout, fills both price labels and wires both buttons to this
     * listener, skipping any view the layout lacks. The dialog cannot be dismissed by an outside
     * touch and is created but not shown while the activity is finishing.
     */
    public void showPurchaseDialog(String realPrice, String origin) {
        Activity activity = this.activity;
        View view = LayoutInflater.from(activity).inflate(LayoutRes.purchase_guide_layout, null, false);
        this.originPriceView = view.findViewById(IdRes.originprice);
        this.realPriceView = view.findViewById(IdRes.realprice);
        TextView originPriceView = this.originPriceView;
        if(originPriceView != null) {
            originPriceView.setText(origin);
        }

        TextView realPriceView = this.realPriceView;
        if(realPriceView != null) {
            realPriceView.setText(realPrice);
        }

        this.buyNowView = view.findViewById(IdRes.ad_buy_now);
        this.buyLaterView = view.findViewById(IdRes.ad_buy_later);
        View buyNowView = this.buyNowView;
        if(buyNowView != null) {
            buyNowView.setOnClickListener(this);
        }

        View buyLaterView = this.buyLaterView;
        if(buyLaterView != null) {
            buyLaterView.setOnClickListener(this);
        }

        this.dialog = new AlertDialog.Builder(activity).create();
        AlertDialog alertDialog = this.dialog;
        alertDialog.setView(view);
        Dialog dialog = this.dialog;
        dialog.setCanceledOnTouchOutside(false);
        if(activity == null) {
            return;
        }

        if(activity.isFinishing()) {
            return;
        }

        dialog = this.dialog;
        dialog.show();
    }

    @Override
    public final void onClick(View view) {
        // In mode 0 a null view or an unmatched id does nothing, and buy-now dismisses the dialog
        // before starting the billing helper.
        Integer viewId;
        switch(this.mode) {
            case 0: {
                if(view != null) {
                    viewId = Integer.valueOf(view.getId());
                }
                else {
                    viewId = null;
                }

                int buyNowId = IdRes.ad_buy_now;
                if(viewId == null || viewId.intValue() != buyNowId) {
                    int buyLaterId = IdRes.ad_buy_later;
                    if(viewId != null && viewId.intValue() == buyLaterId) {
                        Dialog dialog = this.dialog;
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
                else {
                    Dialog dialog = this.dialog;
                    if(dialog != null) {
                        dialog.dismiss();
                    }

                    g9_2 billingHelper = new g9_2(this.activity);
                    billingHelper.c();
                }

                return;
            }
            default: {
                // Update later dismisses the dialog and stores the current time as updateLaterTime
                // through the settings' delegated property at index 57.
                if(view.getId() == IdRes.laterupdate) {
                    this.dialog.dismiss();
                    AppSettings settings = BrowserApp.attachedInstance.settings;
                    settings.updateLaterTime.setValue(settings, AppSettings.delegatedProperties[57], System.currentTimeMillis());
                }
                else if(view.getId() == IdRes.updatenow) {
                    // A non-empty force_update_source remote-config value is opened as a URI;
                    // otherwise the store app is tried with a market link, then the web store page
                    // if no activity handles it, and any failure of that fallback is ignored.
                    String updateSource = AppUtils.getRemoteConfigString("force_update_source");
                    if(TextUtils.isEmpty(updateSource)) {
                        String packageName = BrowserApp.attachedInstance.getPackageName();
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + packageName);
                            Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                            marketIntent.setPackage("com.android.vending");
                            this.activity.startActivity(marketIntent);
                        }
                        catch(ActivityNotFoundException notFound) {
                            try {
                                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                                this.activity.startActivity(webIntent);
                            }
                            catch(Exception ignored) {
                            }
                        }
                    }
                    else {
                        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateSource)));
                    }

                    // The dialog is dismissed after the intent starts; the event name defaults to
                    // the type 2 name and switches to the type 3 name, and any other update type
                    // returns without logging.
                    this.dialog.dismiss();
                    int currentType = UpdatePromptDialog.updateType;
                    String eventName = "update_type2_click";
                    if(currentType != 3) {
                        if(currentType != 2) {
                            return;
                        }
                    }
                    else {
                        eventName = "update_type3_click";
                    }

                    Analytics.logEvent(null, eventName);
                }
            }
        }
    }
}
