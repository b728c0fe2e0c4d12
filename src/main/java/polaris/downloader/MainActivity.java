/*
 * The main browser window. It records visited pages in history on a background scheduler, requests
 * a consent status update at creation, and opens the incognito window on Ctrl+Shift+P. A panic
 * trigger intent is routed to handlePanic. When the startup setting is on, onPause saves the state
 * of every tab that has a URL and hands the bundle to a background task.
 */
package polaris.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.activity.SwitchAction;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import polaris.downloader.support.AnimRes;
import polaris.downloader.support.ConsentHandler;

import consent.ConsentFailureListener;

import kotlin.reflect.KProperty;

import app.download.video.AppHelper;

import history.HistoryDao;
import history.UrlStore;

import java.util.ArrayList;
import java.util.Iterator;

import jobs.HistoryTask;

import polaris.downloader.browser.activity.BrowserActivity;

import settings.AppSettings;

import tabs.ResultHolder;

import text.StringUtil;

import utils.UrlUtils;

import app.dispatch.ContextHolder;

/**
 * The main browsing activity.
 */
public final class MainActivity extends BrowserActivity {
    public ConsentInformation consentInformation;

    @Override
    public final void closeActivity() {
        performAction(new SwitchAction(this, 2));
    }

    @Override
    public final void updateHistory(String title, String url) {
        // Special URLs are never written to history.
        if (!UrlUtils.isSpecialUrl(url)) {
            UrlStore historyModel = this.historyModel;
            if (historyModel != null) {
                HistoryDao hd = (HistoryDao) historyModel;
                HistoryTask func = new HistoryTask(hd, url, title, 5);
                // The write runs on the background scheduler, so the UI thread does not wait for
                // the database.
                Completable.fromAction(func).subscribeOn(this.getBackgroundScheduler()).subscribe();
            } else {
                // A missing history model is reported the same way as an uninitialized Kotlin
                // lateinit property. The throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("historyModel");
                throw null;
            }
        }
    }

    @Override
    public final boolean isIncognito() {
        return false;
    }

    @Override
    public final Completable createStartupTask() {
        ConsentHandler handler = new ConsentHandler(this);
        return Completable.fromAction(handler);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onResume() {
        super.onResume();
        android.support.v4.media.session.g_2.O(this);
        // CookieManager is app-wide: the main window's cookie setting comes back after incognito set its own.
        new ConsentHandler(this).run();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Users are not tagged as under the age of consent. The ConsentHandler serves as the
        // success listener, and ConsentFailureListener handles errors.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (this.consentInformation != null) {
            this.consentInformation.requestConsentInfoUpdate(this, params, new ConsentHandler(this), new ConsentFailureListener(8));
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Action 0 is ACTION_DOWN and key code 44 is KEYCODE_P, so the shortcut fires once, on key
        // press, for Ctrl+Shift+P.
        if (event.getAction() == 0 && event.isCtrlPressed() && event.getKeyCode() == 44 && event.isShiftPressed()) {
            Intent intent = new Intent(this, IncognitoActivity.class);
            // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, which brings a running incognito window
            // forward instead of stacking a new one.
            intent.setFlags(131072);
            intent.setData(null);
            this.startActivity(intent);
            this.overridePendingTransition(AnimRes.slide_up_in, AnimRes.fade_out_scale);
            // Returning true consumes the key, so the base class never sees the shortcut.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A panic trigger skips normal intent handling and super entirely.
        if (Intrinsics.areEqual(intent.getAction(), "info.guardianproject.panic.action.TRIGGER")) {
            this.handlePanic();
        } else {
            this.handleNewIntent(intent);
            super.onNewIntent(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppSettings prefs = appSettings;
        if (prefs != null) {
            KProperty property = AppSettings.PROPERTIES[14];
            // The startup setting comes from a Kotlin property delegate, looked up through its
            // property descriptor.
            if ((Boolean) prefs.getStartup.getValue(prefs, property)) {
                // Save the state of every tab that has a URL
                ResultHolder holder = this.getResultHolder();
                Bundle outState = new Bundle(ClassLoader.getSystemClassLoader());
                ArrayList allTabs = holder.tabs;
                ArrayList openTabs = new ArrayList<>();

                // Tabs with a blank URL are dropped before numbering, so there are no gaps in the
                // indexes used for keys.
                for (Object o : allTabs) {
                    if (!StringsKt.isBlank(((ContextHolder) o).getUrl())) {
                        openTabs.add(o);
                    }
                }

                int index = 0;

                // The index only advances for kept tabs. For tabs with URLs "a", "" and "b", the
                // bundles are stored under the keys for indexes 0 and 1.
                for (Iterator iterator = openTabs.iterator(); iterator.hasNext(); ++index) {
                    ContextHolder tab = (ContextHolder) iterator.next();
                    Bundle tabState;
                    String key;
                    // A special URL page stores only its URL under URL_KEY. Other tabs store the
                    // WebView's own saved state, and a tab with no WebView stores an empty bundle.
                    if (UrlUtils.isSpecialUrl(tab.getUrl())) {
                        key = StringUtil.concat(index, "WEBVIEW_");
                        tabState = new Bundle();
                        tabState.putString("URL_KEY", tab.getUrl());
                    } else {
                        key = StringUtil.concat(index, "WEBVIEW_");
                        tabState = new Bundle(ClassLoader.getSystemClassLoader());
                        WebView webView = tab.webView;
                        if (webView != null) {
                            webView.saveState(tabState);
                        }
                    }

                    outState.putBundle(key, tabState);
                }

                AppHelper task = new AppHelper(holder.context, outState);
                // The bundle is written by AppHelper on the holder's scheduler, off the UI thread.
                Completable.fromAction(task::run).subscribeOn(holder.scheduler).subscribe();
            }
        }

    }
}
