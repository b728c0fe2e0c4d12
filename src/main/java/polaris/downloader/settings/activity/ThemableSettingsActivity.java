/*
 * Settings screens that extend this class pick one of three settings styles from the app's theme
 * mode before the activity is built. They color the status bar from the dark-status-bar setting,
 * and they recreate themselves on resume when the current theme mode no longer matches. The mode
 * read in onCreate is kept in theme so that onResume can compare against it.
 */
package polaris.downloader.settings.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import helper.ActivityHelper;

import polaris.downloader.BrowserApp;

import res.ColorIds;

import res.StyleIds;

import settings.AppSettings;

import app.util2.IconUtils;

public abstract class ThemableSettingsActivity extends AppCompatPreferenceActivity {

    /**
     * Theme mode seen at creation. 0, 1 or 2 select a style; -1 stands for no app or no settings,
     * and then no style is set here.
     */
    public int theme;

    /**
     * Black when the dark-status-bar setting is on, otherwise the current theme's statusBarColor
     * attribute. It runs after super.onCreate and again on every resume, so a changed setting
     * shows without a recreate.
     */
    public final void updateStatusBarColor() {
        BrowserApp app = BrowserApp.instance;
        AppSettings settings;
        int color;
        if (app != null && (settings = app.settings) != null && settings.isDarkStatusBar()) {
            color = Color.BLACK;
        } else {
            color = IconUtils.getThemeColor(this, android.R.attr.statusBarColor);
        }
        getWindow().setStatusBarColor(color);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getComponent(this);

        BrowserApp app = BrowserApp.instance;
        AppSettings settings;
        Integer currentTheme = null;
        if (app != null && (settings = app.settings) != null) {
            currentTheme = settings.getThemeMode();
        }
        theme = currentTheme != null ? currentTheme : -1;
        // Modes 2 and 1 fill the window with colorPrimaryDark and mode 0 with colorPrimary; any
        // other value leaves the theme and window untouched.
        switch (theme) {
            case 2:
                setTheme(StyleIds.Theme_SettingsTheme_Black);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimaryDark)));
                break;
            case 1:
                setTheme(StyleIds.Theme_SettingsTheme_Dark);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimaryDark)));
                break;
            case 0:
                setTheme(StyleIds.Theme_SettingsTheme);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimary)));
                break;
        }

        getWindow().setBackgroundDrawableResource(ColorIds.accent_color);
        // setTheme is called above, before super.onCreate, so views built from here on use the
        // chosen style.
        super.onCreate(savedInstanceState);
        updateStatusBarColor();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateStatusBarColor();
        BrowserApp app = BrowserApp.instance;
        if (app != null) {
            AppSettings settings = app.settings;
            // The theme stored in onCreate is compared with the current setting, and a match or
            // missing settings keep this instance.
            if (settings == null || settings.getThemeMode() == theme) {
                return;
            }
        }
        // the theme changed since this activity was created
        recreate();
    }

}
