package polaris.downloader.settings.activity;

import android.preference.PreferenceActivity;

/** A PreferenceActivity base for the themed settings screens. */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
}
