package polaris.downloader.settings.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import settings.AppSettings;

import helper.ActivityHelper;

import polaris.downloader.support.ColorRes;
import polaris.downloader.support.StyleRes;

import app.util2.IconUtils;

import polaris.downloader.BrowserApp;
import polaris.downloader.base.BaseActivity;

/**
 * Base class for settings screens. It picks the theme from the saved theme mode and recreates the
 * screen when that mode changes.
 */
public abstract class ThemableNewSettingsActivity extends BaseActivity {

    public int themeMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getComponent(this);
        // Needs to be called before setContentView
        BrowserApp app = BrowserApp.instance;
        AppSettings settings;
        // mode is null if the app or its settings are missing. themeMode then holds a value outside
        // 0-2, so the manifest theme is kept.
        Integer mode = app != null && (settings = app.appSettings) != null ? settings.getThemeMode() : null;
        themeMode = mode != null ? mode : -1;
        // Modes 0, 1 and 2 choose the settings, dark and black themes. Other values keep the
        // manifest theme.
        switch (themeMode) {
            case 0:
                setTheme(StyleRes.Theme_SettingsTheme);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimary)));
                break;
            case 1:
                setTheme(StyleRes.Theme_SettingsTheme_Dark);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimaryDark)));
                break;
            case 2:
                setTheme(StyleRes.Theme_SettingsTheme_Black);
                getWindow().setBackgroundDrawable(new ColorDrawable(IconUtils.getThemeColor(this, android.R.attr.colorPrimaryDark)));
                break;
        }
        // This replaces the background set in the switch with accent_color.
        getWindow().setBackgroundDrawableResource(ColorRes.accent_color);
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarColor();
        // Recreate the activity if the theme has changed
        BrowserApp app = BrowserApp.instance;
        // Compares against the mode captured in onCreate. Missing app or settings keep this
        // instance, as onCreate kept the manifest theme.
        if (app != null && app.appSettings != null && app.appSettings.getThemeMode() != themeMode) {
            recreate();
        }
    }

    public final void applyStatusBarColor() {
        BrowserApp app = BrowserApp.instance;
        // Night mode forces a black status bar whatever the theme mode.
        if (app != null && app.appSettings != null && app.appSettings.isDarkStatusBar()) {
            getWindow().setStatusBarColor(Color.BLACK);
        } else {
            getWindow().setStatusBarColor(IconUtils.getThemeColor(this, android.R.attr.statusBarColor));
        }
    }
}
