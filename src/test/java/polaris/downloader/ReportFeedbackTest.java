/*
 * Drives two dialog flows on a fully set-up MainActivity under Robolectric: the report dialog that
 * ActivityAction opens with code 2, and the rate dialog's path from a low rating to a feedback
 * form. Each flow ends in clickPositive. That helper presses the positive button of the dialog
 * Robolectric saw last, then drains the main looper so that work posted by the button has run
 * before the asserts.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.browser.tasks.ActivityAction;
import app.ratedialog.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.StringRes;

/** The report dialog's "got it" (SwitchAction 3) and the rate dialog's feedback submit (SwitchAction 4). */
@RunWith(RobolectricTestRunner.class)
public class ReportFeedbackTest {
    private static AlertDialog clickPositive() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without draining the looper, a dismissal or toast that the click posts would not yet be
        // visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void reportDialogShowsTabUrlAndGotItCloses() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.loadUrl("https://r.test/");
        new ActivityAction(a, 2).invoke();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://r.test/", ((TextView) d.findViewById(IdRes.address)).getText().toString());
        assertFalse(clickPositive().isShowing());
    }

    @Test
    public void lowRatingFeedbackSubmitThanks() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RateDialog rate = new RateDialog(a, true, a.themeSettings);
        rate.show(StringRes.beg_slogon);
        assertTrue(rate.dialog.isShowing());
        // A progress of 3 takes the low-rating path. The rate-now tap closes the rating dialog and
        // opens a feedback dialog with a text field, and the latest-dialog lookup below picks that
        // dialog up.
        rate.ratingBar.setProgress(3);
        rate.rateNowButton.performClick();
        assertFalse(rate.dialog.isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(IdRes.text_input)).setText("slow");
        clickPositive();
        // The thanks toast only exists once the positive click's posted work has run, which
        // clickPositive ensures.
        assertEquals(a.getString(StringRes.feedback_toast), ShadowToast.getTextOfLatestToast());
    }
}
