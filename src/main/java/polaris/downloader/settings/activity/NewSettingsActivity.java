/*
 * Settings screen built on the themed base activity, whose onCreate applies the theme before this
 * class sets its layout. Any options item closes the screen. Permission results go to AppHelper
 * before the framework handles them.
 */
package polaris.downloader.settings.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.download.video.AppHelper;

import helper.ActivityHelper;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;

public final class NewSettingsActivity extends ThemableNewSettingsActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fails with a NullPointerException when the module is missing, before any theme or layout
        // setup runs.
        if (ActivityHelper.init().getModule() == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        super.onCreate(savedInstanceState);
 
        setContentView(LayoutRes.activity_new_setting);

        setupEdgeToEdge();

        Toolbar toolbar = findViewById(IdRes.toolbar);
        toolbar.setTitle(StringRes.settings);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for any item, not only the up arrow.
        finish();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppHelper.getInstance().onPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
