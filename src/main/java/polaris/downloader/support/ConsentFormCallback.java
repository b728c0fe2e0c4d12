package polaris.downloader.support;

import com.google.android.ump.ConsentForm;

/** The consent form's outcome; nothing follows from it. */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(com.google.android.ump.FormError error) {
    }
}
