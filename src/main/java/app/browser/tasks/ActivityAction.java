/*
 * Runs one of three browser-activity actions picked by taskId and returns Unit on every path. 0
 * empties the activity's URL selection handler, 1 logs a click event and opens a fixed demo-video
 * page, and any other value shows a report dialog holding the current tab's URL.
 */
package app.browser.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import functions.Action;

import com.google.android.gms.internal.play_billing.j0_2;

import app.download.video.ActionHolder;
import app.download.video.DialogUtils;

import polaris.downloader.BrowserApp;
import polaris.downloader.browser.activity.BrowserActivity;

import kotlin.Unit;

import polaris.downloader.support.ConfigSupplier;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

import selection.ResultHolder;
import selection.UrlSelectionHandler;

import app.dispatch.ContextHolder;

public final class ActivityAction implements Action {
    public final int taskId;
    public final BrowserActivity activity;

    public ActivityAction(BrowserActivity browserActivity, int i) {
        this.taskId = i;
        this.activity = browserActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.taskId) {
            case 0:
                BrowserActivity browserActivity = this.activity;
                UrlSelectionHandler urlSelectionHandler = browserActivity.urlSelectionHandler;
                if (urlSelectionHandler != null) {
                    // Removes the entry at the holder's position until position equals count, then
                    // removes index 0 until count is 0. Both loops end only if remove lowers the
                    // count. Example: count 5 at position 2 removes index 2 three times, then
                    // index 0 twice.
                    while (true) {
                        ResultHolder resultHolder = urlSelectionHandler.holder;
                        if (resultHolder.getPosition() != resultHolder.getCount()) {
                            urlSelectionHandler.remove(resultHolder.getPosition());
                        } else {
                            while (resultHolder.getCount() != 0) {
                                urlSelectionHandler.remove(0);
                            }
                            return unit;
                        }
                    }
                }
                return unit;
            case 1:
                ViewGroup.LayoutParams layoutParams = BrowserActivity.defaultLayoutParams;
                j0_2.t(null, "download_report_watchdemo_click");
                this.activity.openUrl("https://vimeo.com/356810502");
                return unit;
            default:
                ViewGroup.LayoutParams layoutParams2 = BrowserActivity.defaultLayoutParams;
                BrowserActivity browserActivity2 = this.activity;
                ContextHolder currentTab = browserActivity2.getTabsManager().currentTab;
                // With no current tab the dialog's address field is given null.
                String url = currentTab != null ? currentTab.getUrl() : null;
                View inflate = LayoutInflater.from(BrowserApp.instance).inflate(LayoutRes.dialog_report, null, false);
                ((TextView) inflate.findViewById(IdRes.address)).setText(url);
                // The dialog is titled report_title, and its got_it button carries the same URL
                // into the action it runs.
                DialogUtils.showViewDialog(browserActivity2, StringRes.report_title, inflate, new ActionHolder(StringRes.got_it, new androidx.activity.SwitchAction(url, 3)), null, new ConfigSupplier(1));
                return unit;
        }
    }
}
