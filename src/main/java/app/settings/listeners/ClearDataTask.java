/*
 * Performs one settings data action chosen by kind, as an Rx Action driven by ClearDataAction.
 * Kinds 0 and 1 show the cookies-cleared and history-cleared toasts. Kind 2 clears the WebView,
 * cache and history through AppUtils, and any other kind removes all cookies. The clearing kinds
 * throw if the fragment has no activity, and kind 2 also needs the fragment's history store and
 * database scheduler to be set.
 */
package app.settings.listeners;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;

import app.dispatch.ToastMaker;

import io.reactivex.functions.Action;

import history.UrlStore;

import kotlin.jvm.internal.Intrinsics;

import polaris.downloader.settings.fragment.NewSettingsFragment;

import io.reactivex.Scheduler;

import polaris.downloader.support.StringRes;

import app.util2.AppUtils;

public final class ClearDataTask implements Action {
    public final int kind;
    public final NewSettingsFragment fragment;

    public ClearDataTask(NewSettingsFragment newSettingsFragment, int i) {
        this.kind = i;
        this.fragment = newSettingsFragment;
    }

    @Override
    public final void run() {
        NewSettingsFragment newSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Runs as the completion callback of the cookie chain, so it executes on the main
                // scheduler after the clearing has finished.
                Context activity = newSettingsFragment.getActivity();
                ToastMaker.makeText(activity, 0, activity.getResources().getText(StringRes.message_cookies_cleared)).show();
                return;
            }
            case 1: {
                Context activity = newSettingsFragment.getActivity();
                ToastMaker.makeText(activity, 0, activity.getResources().getText(StringRes.message_clear_history)).show();
                return;
            }
            case 2: {
                Activity activity = newSettingsFragment.getActivity();
                if (activity == null) {
                    // Throwing inside the Action makes the wrapping Completable signal an error,
                    // so the completion toast task is never run.
                    throw new RuntimeException("Activity was null in clearHistory");
                }
                UrlStore historyRepository = newSettingsFragment.historyRepository;
                if (historyRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyRepository");
                    throw null;
                }
                Scheduler databaseScheduler = newSettingsFragment.databaseScheduler;
                if (databaseScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("databaseScheduler");
                    throw null;
                }
                AppUtils.clearWebViewAndCache(activity, historyRepository, databaseScheduler);
                return;
            }
            default: {
                if (newSettingsFragment.getActivity() == null) {
                    throw new RuntimeException("Activity was null in clearCookies");
                }
                // This default branch is what ClearDataAction reaches with kind 3; the null
                // callback means the removal result is not reported back.
                CookieManager.getInstance().removeAllCookies(null);
                return;
            }
        }
    }
}
