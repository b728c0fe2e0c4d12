/*
 * Wraps every activity's context in the language the user picked and records when resumes follow
 * each other closely. It also offers a helper that lets content draw behind the system bars.
 * attachBaseContext runs before onCreate, so every subclass inflates with the localized context.
 * onResume keeps lastResumeTime and resumedRecently up to date, and subclasses read them after
 * calling super. Neither state-saving override writes anything.
 */
package polaris.downloader.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import res.R;

import java.util.Locale;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.util2.AppUtils2;

import callbacks.AdHost;

import polaris.downloader.download.DownloadConstants;

public class BaseActivity extends AppCompatActivity {
    public long lastResumeTime;
    public boolean resumedRecently;

    @Override
    public void attachBaseContext(Context base) {
        // A selection of 0 means follow the current locale. Any other value is used as the key for
        // a lookup in DownloadConstants.supportedLocales.
        int languageSelection = AppUtils2.getInstance(base).getLanguageSelection();
        Locale locale;
        if (languageSelection == 0) {
            locale = AppUtils2.getCurrentLocale();
        } else {
            locale = (Locale) DownloadConstants.supportedLocales.get(AppUtils2.getInstance(base).getLanguageSelection());
        }

        // The locale has to be applied here rather than in onCreate, because from this point on
        // resources resolve through the base context.
        super.attachBaseContext(AppUtils2.createLocalizedContext(base, locale));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a resume that follows the previous one within 500 ms.
        long valMs = System.currentTimeMillis() - this.lastResumeTime;
        boolean recent = false;
        if (valMs < 500L) {
            recent = true;
        }

        // Example: lastResumeTime 10,000 and now 10,300 gives 300 ms, so resumedRecently is true
        // and lastResumeTime stays at 10,000. A resume at 10,600 then gives 600 ms and resets the
        // timestamp. The first resume is compared against 0, so it never counts as recent.
        if (recent) {
            this.resumedRecently = true;
        } else {
            this.lastResumeTime = System.currentTimeMillis();
            this.resumedRecently = false;
        }

    }

    /**
     * Because super is not called, view and fragment state never reach the bundle, and a recreated
     * activity rebuilds its screens from scratch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved.
    }

    /**
     * Makes the status and navigation bars transparent and lays content under them, with dark bar
     * icons from the light-bar appearance. Window insets on the content view go to an AdHost
     * listener.
     */
    public final void setupEdgeToEdge() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // The compat controller picks the platform helper for the API level.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        View content = this.findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, new AdHost(this, 27));
        }

    }

    /**
     * This overload is final, so subclasses cannot turn persistable state saving back on through
     * it.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // State is deliberately not saved.
    }
}
