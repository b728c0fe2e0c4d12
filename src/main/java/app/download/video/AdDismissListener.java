/*
 * Handles a dialog dismissal in one of two ways, chosen by kind. For kind 0 the target is a
 * PhotoViewDialog: the listener logs analytics events, and for a non-premium user with network it
 * looks up an ad through AdManager.findAd, shows it on the dialog's activity and records the show
 * time in AppSettings. For any other kind the target is a BrowserActivity, and its adShowing flag
 * is cleared.
 */
package app.download.video;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.internal.play_billing.j0_2;

import java.util.ArrayList;

import ads.AbstractAdProvider;
import ads.AdManager;
import analytics.Analytics;
import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;
import settings.AppSettings;
import app.util2.AppUtils;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
  public final int kind;
  public final Object target;

  public AdDismissListener(Object holder, int kind) {
    this.kind = kind;
    this.target = holder;
  }

  public final void onDismiss(DialogInterface dialog) {
    int actionId = this.kind;

    // Kind 0: the image viewer was closed, an interstitial ad may be shown.
    if (actionId == 0) {
      Activity activity = ((PhotoViewDialog) this.target).activity;
      Analytics.getInstance().getClass();
      Analytics.logEvent(null,
          "ad_imageexit_come");
      BrowserApp cur = BrowserApp.attachedInstance;
      // ready is null when no BrowserApp is attached. That case is treated like a non-premium
      // user, so the ad path is still taken.
      Boolean ready = cur != null ? cur.appSettings.isPremium() : null;
      if (ready == null || !ready) {
        j0_2.t(null,
            "ad_imageexit_ad_open");
        if (AppUtils.isNetworkConnected(BrowserApp.attachedInstance)) {
          Analytics.getInstance().getClass();
          Analytics.logEvent(null,
              "ad_imageexit_with_network");
          // These four provider names and the two slot names passed next are the lookup keys given
          // to AdManager.findAd.
          ArrayList list = new ArrayList();
          list.add("ab_interstitial_h");
          list.add("ab_interstitial_m");
          list.add("lovin_media_interstitial");
          list.add("ab_interstitial");
          AbstractAdProvider ad = AdManager.findAd(activity, list, true, true, "slot_video_InterstitialAd",
              "slot_tab_InterstitialAd");
          if (ad != null) {
            ad.show(activity, "image view");
            BrowserApp cur2 = BrowserApp.attachedInstance;
            AppSettings appSettings =
                null;
            if (cur2 != null) {
              appSettings = cur2.appSettings;
            }
            // The last ad show time is stored only after an ad has actually been shown.
            appSettings.setLastAdShowTime(System.currentTimeMillis());
            Analytics.getInstance().getClass();
            Analytics.logEvent(null,
                "ad_imageexit_adshow");
            android.support.v4.media.session.g_2.L().a(ad, "ad_imageexit_adshow");
            return;
          } else {
            android.support.v4.media.session.g_2.O(activity);
            return;
          }
        } else {
          j0_2.t(null,
              "ad_imageexit_with_no_network");
          return;
        }
      } else {
        j0_2.t(null,
            "ad_imageexit_ad_close");
        return;
      }
    } else {
      ((BrowserActivity) this.target).adShowing = false;
    }
  }
}
