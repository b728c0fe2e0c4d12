/*
 * AsyncTask that compares a remotely configured version code with the installed one off the main
 * thread, then acts on the UI thread. onPreExecute shows a spinner only in mode 1. doInBackground
 * yields TRUE only when the remote code is a larger integer. In mode 1, onPostExecute dismisses
 * the spinner and then either opens a store or configured update link or toasts that the app is
 * current. Other modes ignore the result and act on the stored type instead: a clickable
 * notification for 1, a throttled dismissible dialog for 2, or a dialog whose back key ends the
 * process for 3.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.play_billing.ChunkTable;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.MipmapRes;
import polaris.downloader.support.StringRes;

import androidx.core.app.NotificationCompat;

import polaris.downloader.BrowserApp;

import app.util2.AppUtils;
import app.util2.AppUtils2;

import app.dialog.UpdatePromptDialog;

import settings.AppSettings;

import android.app.NotificationChannel;

import analytics.Analytics;

public final class UpdateChecker extends AsyncTask {

    public final Context context;
    /**
     * Mode 1 marks a manual check, which shows the spinner and acts on the version result. Any
     * other value skips the spinner and shows the prompt for the configured type.
     */
    public final int mode;
    public final ProgressDialog progressDialog;
    /**
     * Chooses the prompt in non-manual modes: 1 is a notification, 2 a throttled dialog, 3 a
     * blocking dialog. Any other value shows nothing.
     */
    public final int type;
    /**
     * Title and message fill the dialog's title and description views. Type 3 applies them when
     * they are non-null, type 2 only when they are non-empty.
     */
    public final String title;
    public final String message;

    public UpdateChecker(Context context, String title, int mode, int type, String message) {
        super();
        // A null context fails immediately here, before the progress dialog is built from it.
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.mode = mode;
        this.type = type;
        this.title = title;
        this.message = message;
        // The progress dialog is built in every mode but shown only by onPreExecute in mode 1. It
        // is cancelable, so back hides it while the background check keeps running.
        ProgressDialog progressDialog2 = new ProgressDialog(context);
        this.progressDialog = progressDialog2;
        progressDialog2.setTitle(StringRes.check_title);
        progressDialog2.setMessage(context.getString(StringRes.check_version));
        progressDialog2.setCancelable(true);
        progressDialog2.setProgressStyle(0);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Boolean bool;
        // execute must be given a String array. The array is checked for null, but its elements
        // are never read.
        String[] strArr = (String[]) objArr;
        Intrinsics.checkNotNullParameter(strArr, "strings");
        // This read sits outside the try, so an exception while fetching the config propagates
        // instead of becoming FALSE.
        String nova_versioncode_string = AppUtils.getRemoteConfigString("versioncode");
        try {
            Log.e("CheckUpdateAsynctask", "get the version code:  " + nova_versioncode_string + "   " + AppUtils2.getVersionCode(BrowserApp.app));
            // Example: remote "57" against installed 56 gives TRUE, and "56" against 56 gives
            // FALSE. A null, empty or non-numeric string makes Integer.valueOf throw
            // NumberFormatException, which the catch turns into FALSE.
            if (Integer.valueOf(nova_versioncode_string).intValue() > AppUtils2.getVersionCode(BrowserApp.app)) {
                bool = Boolean.TRUE;
            } else {
                bool = Boolean.FALSE;
            }
        } catch (Exception e) {
            // Any exception inside the try, including from the installed-version lookup, is
            // treated as no update available.
            bool = Boolean.FALSE;
        }
        return bool;
    }

    @Override
    public final void onPostExecute(Object result) {
        // doInBackground assigns TRUE or FALSE on every path, so the null check below does not
        // trip for results it produced.
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        // The spinner is dismissed in every mode, even though only mode 1 showed it.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        int mode = this.mode;
        Context context = this.context;
        // Mode 1 is a manual check; any other mode shows the prompt for the configured update type.
        if (mode == 1) {
            Intrinsics.checkNotNull(success);
            if (success.booleanValue()) {
                String forceupdate = AppUtils.getRemoteConfigString("force_update_source");
                // A null or empty configured source falls back to this package's Play listing.
                if (TextUtils.isEmpty(forceupdate)) {
                    Context context2 = BrowserApp.instance;
                    Intrinsics.checkNotNull(context2);
                    try {
                        // The market scheme, with the intent pinned to the Play Store app, opens
                        // the listing inside that app.
                        Uri uri = Uri.parse("market://details?id=" + context2.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);

                        return;

                    } catch (ActivityNotFoundException ignored) {
                        try {
                            Context context3 = BrowserApp.instance;
                            Intrinsics.checkNotNull(context3);
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + context3.getPackageName());
                            context.startActivity(new Intent("android.intent.action.VIEW", uri2));
                        } catch (Exception ignoredToo) {
                        }
                    }

                } else {
                    try {
                        // A configured source is opened as a VIEW intent whatever its scheme, so
                        // it can point at a web page or another store.
                        Uri uri3 = Uri.parse(forceupdate);
                        Intent intent2 = new Intent("android.intent.action.VIEW", uri3);
                        Intrinsics.checkNotNull(forceupdate);
                        // The store package is pinned only when the source starts with the Play
                        // details address.
                        if (StringsKt.startsWith(forceupdate, "https://play.google.com/store/apps/details", false)) {
                            intent2.setPackage("com.android.vending");
                        }
                        context.startActivity(intent2);

                    } catch (ActivityNotFoundException ignored) {
                        // If the pinned Play app is missing, the same URI is started again without
                        // a package restriction.
                        Uri uri4 = Uri.parse(forceupdate);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri4));
                    }
                }

            } else {
                // A FALSE result, which also covers any failure during the background check, only
                // toasts the last-version message.
                BrowserApp browserApp = BrowserApp.app;
                Intrinsics.checkNotNull(browserApp);
                Context context4 = BrowserApp.app;
                Intrinsics.checkNotNull(context4);
                AppUtils2.showToast(browserApp, context4.getResources().getString(StringRes.last_version));
            }

        } else {
            // The type is stored in the static UpdatePromptDialog.updateType before branching, so
            // even an unsupported type overwrites it.
            int i = this.type;
            UpdatePromptDialog.updateType = i;
            if (i == 1) {
                // Type 1 builds a custom-layout notification whose update button launches either
                // the Play listing or the configured source.
                NotificationManager notificationManager = (NotificationManager) BrowserApp.instance.getSystemService("notification");
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BrowserApp.instance, (String) null);
                notificationBuilder.setSmallIcon(MipmapRes.nova_icon_launch_statusbar);
                // From API 26 a channel is created and attached. Creating an existing channel
                // again leaves it unchanged. Older versions post without a channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.createNotificationChannel(new NotificationChannel("update_notify", "update", NotificationManager.IMPORTANCE_DEFAULT));
                    notificationBuilder.setChannelId("update_notify");
                }
                // The flags and the content view are set on the built Notification itself. The
                // assignment replaces the whole flags value rather than adding bits.
                Notification build = notificationBuilder.build();
                build.flags = 16;
                build.contentView = new RemoteViews(BrowserApp.instance.getPackageName(), LayoutRes.update_notification);
                String forceUpdateSource2 = AppUtils.getRemoteConfigString("force_update_source");
                PendingIntent pendingIntent = null;
                if (TextUtils.isEmpty(forceUpdateSource2)) {
                    Uri uri5 = Uri.parse("market://details?id=" + BrowserApp.instance.getPackageName());
                    Intent intent3 = new Intent("android.intent.action.VIEW", uri5);
                    intent3.setPackage("com.android.vending");
                    pendingIntent = PendingIntent.getActivity(BrowserApp.instance, 2, intent3, 201326592);
                } else {
                    Uri uri6 = Uri.parse(forceUpdateSource2);
                    Intent intent4 = new Intent("android.intent.action.VIEW", uri6);
                    // Unlike the manual path, which tests startsWith, this pins the Play app when
                    // the details address appears anywhere in the source.
                    if (forceUpdateSource2.contains("https://play.google.com/store/apps/details")) {
                        intent4.setPackage("com.android.vending");
                    }
                    pendingIntent = PendingIntent.getActivity(BrowserApp.instance, 2, intent4, 201326592);
                }

                build.contentView.setOnClickPendingIntent(IdRes.update, pendingIntent);
                // The fixed id 300 makes a later type-1 check replace the earlier notification
                // instead of stacking a second one.
                notificationManager.notify(300, build);
                Analytics.getInstance().getClass();
                Analytics.logEvent(null, "update_type1_show");

            } else if (i != 2) {
                // Type 2 is handled in the final else. A type other than 1, 2 or 3 returns without
                // showing or logging anything.
                if (i == 3) {
                    String type3_updatestring = title;
                    String type3_infostring = message;
                    // The context is cast to Activity, so for this type the task must be
                    // constructed with an Activity or a ClassCastException follows.
                    Activity activity = (Activity) context;
                    UpdatePromptDialog updatePromptDialog = new UpdatePromptDialog(activity, 1);

                    View updateView = LayoutInflater.from(activity).inflate(LayoutRes.dialog_update, null, false);
                    // The view found under IdRes.laterupdate is stored as buyNowView and hidden,
                    // so only the updatenow button stays visible.
                    updatePromptDialog.buyNowView = (Button) updateView.findViewById(IdRes.laterupdate);
                    updatePromptDialog.buyNowView.setVisibility(View.GONE);
                    // Both buttons get the prompt dialog itself as their click listener, so it
                    // decides what each press does.
                    updatePromptDialog.buyLaterView = (Button) updateView.findViewById(IdRes.updatenow);
                    ((Button) updatePromptDialog.buyNowView).setOnClickListener(updatePromptDialog);
                    ((Button) updatePromptDialog.buyLaterView).setOnClickListener(updatePromptDialog);
                    updatePromptDialog.originPriceView = (TextView) updateView.findViewById(IdRes.description);
                    updatePromptDialog.realPriceView = (TextView) updateView.findViewById(IdRes.title);
                    // Type 3 skips only null texts. An empty string still replaces the layout's
                    // default text.
                    if (type3_updatestring != null) {
                        updatePromptDialog.realPriceView.setText(type3_updatestring);
                    }

                    if (type3_infostring != null) {
                        updatePromptDialog.originPriceView.setText(type3_infostring);
                    }

                    updatePromptDialog.dialog = new AlertDialog.Builder(activity).create();
                    updatePromptDialog.dialog.setView(updateView);
                    // Outside touches cannot close this dialog. Its key listener consumes every
                    // key, and back finishes the activity and ends the process instead of just
                    // closing the dialog.
                    updatePromptDialog.dialog.setCanceledOnTouchOutside(false);
                    updatePromptDialog.dialog.setOnKeyListener(new DismissKeyListener(updatePromptDialog));
                    // For a finishing activity show is skipped, but the event below is still
                    // logged.
                    if (activity != null && !activity.isFinishing()) {
                        updatePromptDialog.dialog.show();
                    }
                    ChunkTable.logEvent(null, "update_type3_show");

                } else {
                    return;
                }
            } else {
                String type2_updatestring2 = title;
                String type2_infostring2 = message;
                // The same Activity cast applies here, so type 2 also needs an Activity context.
                Activity activity3 = (Activity) context;
                UpdatePromptDialog updatePromptDialog2 = new UpdatePromptDialog(activity3, 1);
                long now = System.currentTimeMillis();
                AppSettings appSettings = BrowserApp.instance.appSettings;
                KProperty property = AppSettings.delegatedProperties[57];
                // The int day count is multiplied by a long literal, so the product is 64-bit and
                // cannot overflow. Example: a 3-day interval is 3 × 86,400,000 = 259,200,000 ms. A
                // dialog last shown 2 days ago gives 172,800,000, which is too small, so nothing
                // appears. An interval of 0 passes whenever the stored time is not in the future.
                AppSettings appSettings2 = BrowserApp.instance.appSettings;

                // The interval is configured in days.
                if (now - ((Number) appSettings.updateShownTime.getValue(appSettings, property)).longValue() >= ((Number) appSettings2.updateIntervalDays.getValue(appSettings2, AppSettings.delegatedProperties[58])).intValue() * 86400000L) {
                    View updateView2 = LayoutInflater.from(activity3).inflate(LayoutRes.dialog_update, null, false);
                    updatePromptDialog2.buyNowView = (Button) updateView2.findViewById(IdRes.laterupdate);
                    updatePromptDialog2.buyLaterView = (Button) updateView2.findViewById(IdRes.updatenow);
                    ((Button) updatePromptDialog2.buyNowView).setOnClickListener(updatePromptDialog2);
                    ((Button) updatePromptDialog2.buyLaterView).setOnClickListener(updatePromptDialog2);
                    updatePromptDialog2.originPriceView = (TextView) updateView2.findViewById(IdRes.description);
                    updatePromptDialog2.realPriceView = (TextView) updateView2.findViewById(IdRes.title);
                    // Type 2 keeps the layout's own text when a value is null or empty.
                    if (!TextUtils.isEmpty(type2_updatestring2)) {
                        updatePromptDialog2.realPriceView.setText(type2_updatestring2);
                    }

                    if (!TextUtils.isEmpty(type2_infostring2)) {
                        updatePromptDialog2.originPriceView.setText(type2_infostring2);
                    }

                    updatePromptDialog2.dialog = new AlertDialog.Builder(activity3).create();
                    updatePromptDialog2.dialog.setView(updateView2);
                    // Type 2 can be closed by touching outside and keeps the default key handling.
                    updatePromptDialog2.dialog.setCanceledOnTouchOutside(true);
                    if (activity3 != null && !activity3.isFinishing()) {
                        updatePromptDialog2.dialog.show();
                        // The shown time is saved only when the dialog really appears, so a
                        // skipped show leaves the throttle open for the next check.
                        appSettings.updateShownTime.setValue(appSettings, property, now);
                    }
                }
                // This event is logged on every type-2 run, including throttled runs where no
                // dialog appeared.
                ChunkTable.logEvent(null, "update_type2_show");
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Only manual checks show the spinner. Other modes run without visible progress.
        if (this.mode == 1) {
            Dialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
