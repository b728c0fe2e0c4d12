/*
 * Action whose invoke() runs one of seven unrelated tasks on the stored target, selected by kind.
 * The tasks are reporting fully drawn, returning the target itself, moving the task to the back,
 * logging one of two analytics events, removing a remote-config listener, or producing a new UUID
 * string. Results differ by kind, so callers must know which kind they built.
 */
package androidx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.sessions.UuidGenerator;

import analytics.Analytics;
import kotlin.Unit;
import functions.Action;
import polaris.downloader.BrowserApp;
import polaris.downloader.MainActivity;
import polaris.downloader.support.StringRes;
import app.util2.AppUtils2;

public final class SwitchAction implements Action
{
    public final int kind;
    public final Object target;

    public SwitchAction(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    // The kind chosen at construction decides which action runs on the target
    @Override
    public final Object invoke()
    {
        // Most branches return Unit; kind 0 returns null, kind 1 returns the target and the
        // default returns a String.
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind)
        {
            case 0:
                ((ComponentActivity) target).reportFullyDrawn();
                return null;
            case 1:
                return target;
            case 2:
            {
                MainActivity activity = (MainActivity) target;
                // Passing true moves the task even when this activity is not the task root.
                activity.beforeMoveTaskToBack();
                activity.moveTaskToBack(true);
                return unit;
            }
            case 3:
            {
                Bundle bundle = new Bundle();
                bundle.putString("msg", (String) target);
                Analytics.getInstance();
                Analytics.logEvent(bundle, "download_report_report_click");
                return unit;
            }
            case 4:
            {
                Bundle bundle = new Bundle();
                // The edited text is copied to a String before logging. A toast with the feedback
                // string is then shown using the application instance.
                bundle.putString("msg", ((Editable) target).toString());
                Analytics.getInstance();
                Analytics.logEvent(bundle, "setting_rateus_feeback");
                BrowserApp app = BrowserApp.instance;
                Context context = BrowserApp.instance;
                AppUtils2.showToast(app, context.getResources().getString(StringRes.feedback_toast));
                return unit;
            }
            case 5:
                ((ConfigUpdateListenerRegistration) target).remove();
                return unit;
            default:
            {
                String id = ((UuidGenerator) target).next().toString();
                return id;
            }
        }
    }
}
