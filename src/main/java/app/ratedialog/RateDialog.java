/*
 * Shows a star-rating prompt inflated from a layout and reacts to its two buttons, logging
 * analytics events along the way. show() must run first, because it fills the ratingBar and dialog
 * fields that onClick reads without creating them. Pressing "later" only dismisses the prompt.
 * Pressing "rate now" marks the press in settings, then sends one to four stars to a feedback
 * dialog and five stars to the store page. The useSecondVariant flag changes only which event
 * names onClick logs.
 */
package app.ratedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.SwitchAction;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.play_billing.ChunkTable;

import app.download.video.DialogUtils;
import app.download.video.ActionHolder;

import settings.AppSettings;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import analytics.Analytics;

import polaris.downloader.BrowserApp;

import app.dialog.MultiTypeCallback;
import polaris.downloader.support.ConfigSupplier;

public final class RateDialog implements View.OnClickListener {

    /**
     * Set by show(); onClick reads its progress, where 0 means no star is chosen, and fails its
     * null checks if show() never ran.
     */
    public MaterialRatingBar ratingBar;
    public AlertDialog dialog;
    public final Activity activity;
    /**
     * When true, the later and rating events use the "rateus2" names; the show event is the same
     * either way.
     */
    public final boolean useSecondVariant;
    /**
     * May be null, in which case the rate-now press is not stored.
     */
    public final AppSettings settings;
    public TextView modeText;
    public LinearLayout descLayout;
    public Button rateNowButton;

    /**
     * mContext is checked to be non-null; settings may be null.
     */
    public RateDialog(Activity mContext, boolean useSecondVariant, AppSettings settings) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.activity = mContext;
        this.useSecondVariant = useSecondVariant;
        this.settings = settings;
    }

    /**
     * res is a string resource id for the reason text shown with the stars. If inflating or
     * building fails, the catch below ends show() without displaying or logging anything.
     */
    public final void show(int res) {
        final Activity activity = this.activity;
        try {
            View v = LayoutInflater.from(activity).inflate(LayoutRes.dialog_five_start, null, false);
            this.rateNowButton = v.findViewById(IdRes.ratenow);
            Button btn = this.rateNowButton;
            Intrinsics.checkNotNull(btn);
            // Both buttons share onClick, which tells them apart by view id.
            btn.setOnClickListener(this);
            Button btn2 = v.findViewById(IdRes.later);
            Intrinsics.checkNotNull(btn2);
            btn2.setOnClickListener(this);
            TextView mReasonTV = v.findViewById(IdRes.update_reason);
            Intrinsics.checkNotNull(mReasonTV);
            mReasonTV.setText((int) res);
            this.modeText = v.findViewById(IdRes.mode);
            this.descLayout = v.findViewById(IdRes.desc);
            MaterialRatingBar materialRatingBar = v.findViewById(IdRes.rate);
            this.ratingBar = materialRatingBar;
            Intrinsics.checkNotNull(materialRatingBar);
            materialRatingBar.setOnRatingChangeListener(new MultiTypeCallback(this, 6));
            this.dialog = new AlertDialog.Builder(activity).create();
            AlertDialog alertDialog = this.dialog;
            Intrinsics.checkNotNull(alertDialog);
            alertDialog.setView(v);
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNull(dialog);
            // Touches outside the dialog do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
            // Showing is skipped for a finishing activity, and the show event is logged only when
            // the dialog is actually shown.
            if (activity != null && !activity.isFinishing()) {
                Analytics.getInstance();
                Analytics.logEvent(null, "setting_rateus_show");
                Dialog dialog2 = this.dialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        boolean z = this.useSecondVariant;
        String event = null;
        // Later dismisses first, then logs. The second variant logs and returns here, while the
        // first falls through to the shared trackEvent at the end with its own event name.
        if (view.getId() == IdRes.later) {
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            if (z) {
                ChunkTable.trackEvent(null, "setting_rateus2_later_click");
                return;
            } else {
                event = "setting_rateus_later_click";
            }
        } else {
            // Clicks from any other view are ignored.
            if (view.getId() != IdRes.ratenow) {
                return;
            }
            AppSettings appSettings = this.settings;
            // The press is stored before the stars are checked, so it is recorded even when no
            // star was chosen.
            if (appSettings != null) {
                appSettings.rateUsClickedPref.setValue(appSettings, AppSettings.delegatedProperties[83], true);
            }
            MaterialRatingBar materialRatingBar = this.ratingBar;
            Intrinsics.checkNotNull(materialRatingBar);
            // With no star chosen, the dialog stays open and only the grey-click event is logged,
            // with the same name for both variants. The user can then pick stars and press again.
            if (materialRatingBar.getProgress() == 0) {
                ChunkTable.trackEvent(null, "setting_rateus_rategrey_click");
                return;
            }
            MaterialRatingBar materialRatingBar2 = this.ratingBar;
            Intrinsics.checkNotNull(materialRatingBar2);
            int progress = materialRatingBar2.getProgress();
            boolean z2 = false;
            // For example, progress 3 sets z2 true and opens feedback, while progress 5 leaves it
            // false and opens the store.
            if (1 <= progress && progress < 5) {
                z2 = true;
            }
            // Ratings below five ask for feedback; five stars open the store page.
            if (z2) {
                // The feedback view is inflated with the application context, while the dialog
                // that hosts it belongs to this.activity.
                final Context context = BrowserApp.instance;
                View v = LayoutInflater.from(context).inflate(LayoutRes.dialog_feedback, null, false);
                View findViewById = v.findViewById(IdRes.text_input);

                // The EditText's Editable object is handed to the submit action, rather than a
                // string copied at this point.
                final Editable content = ((EditText) findViewById).getText();
                int nActionTitle = StringRes.feedback;
                DialogUtils.showViewDialog(this.activity, nActionTitle, v,
                        new ActionHolder(StringRes.submit,
                                new SwitchAction(content, 4)),
                        new ActionHolder(StringRes.action_cancel,
                                new ConfigSupplier(3)),
                        new ConfigSupplier(3));
            } else {
                Activity activity2 = this.activity;
                try {
                    Context context = BrowserApp.instance;
                    Intrinsics.checkNotNull(context);
                    // The Play Store app is tried first through a market URI pinned to its
                    // package. If no activity handles that, the web page is opened instead, and a
                    // failure there is ignored.
                    Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.setPackage("com.android.vending");
                    activity2.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    try {
                        Context context2 = BrowserApp.instance;
                        Intrinsics.checkNotNull(context2);
                        Uri parse2 = Uri.parse("https://play.google.com/store/apps/details?id=" + context2.getPackageName());
                        Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                        activity2.startActivity(intent2);
                    } catch (Exception unused2) {
                    }
                }
            }
            // The rating dialog is dismissed on both paths, after the feedback dialog or store
            // page has been launched.
            Dialog dialog2 = this.dialog;
            Intrinsics.checkNotNull(dialog2);
            dialog2.dismiss();
            MaterialRatingBar materialRatingBar3 = this.ratingBar;
            Intrinsics.checkNotNull(materialRatingBar3);
            // Star count picks the event name. For example, 3 stars with useSecondVariant false
            // gives "setting_rateus_rate_click_3". Any other value returns without logging.
            switch (materialRatingBar3.getProgress()) {
                case 1:
                    event = z ? "setting_rateus2_rate_click_1" : "setting_rateus_rate_click_1";
                    break;
                case 2:
                    event = z ? "setting_rateus2_rate_click_2" : "setting_rateus_rate_click_2";
                    break;
                case 3:
                    event = z ? "setting_rateus2_rate_click_3" : "setting_rateus_rate_click_3";
                    break;
                case 4:
                    event = z ? "setting_rateus2_rate_click_4" : "setting_rateus_rate_click_4";
                    break;
                case 5:
                    event = z ? "setting_rateus2_rate_click_5" : "setting_rateus_rate_click_5";
                    break;
                default:
                    return;
            }
        }
        // Reached only for a first-variant later click or a rating of one to five stars.
        ChunkTable.trackEvent(null, event);
    }
}
