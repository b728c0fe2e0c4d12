/*
 * Connects the user-messaging consent flow and the WebView cookie setting to a MainActivity: once
 * consent information has been updated it asks the platform to load and show the consent form if
 * one is required, and when run it applies the app's cookie preference to the shared
 * CookieManager.
 */
package polaris.downloader.support;

import android.webkit.CookieManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import polaris.downloader.MainActivity;
import settings.AppSettings;
import tasks.ClipSetter;

public final class ConsentHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ClipSetter {
    public final MainActivity activity;

    public ConsentHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        int flag = MainActivity.DEFAULT_FLAG;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormCallback());
    }

    @Override
    public final void run() {
        int flag = MainActivity.DEFAULT_FLAG;
        CookieManager instance = CookieManager.getInstance();
        AppSettings appSettings = this.activity.appSettings;
        // With no settings loaded, cookie acceptance is left as it was.
        if (appSettings != null) {
            instance.setAcceptCookie(((Boolean) appSettings.cookiesEnabled.getValue(appSettings, AppSettings.delegatedProperties[4])).booleanValue());
        }
    }
}
