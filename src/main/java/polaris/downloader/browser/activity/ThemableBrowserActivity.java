/*
 * Theme-aware activity base. onCreate takes a snapshot of the theme mode and saved flag from
 * AppSettings and applies the dark or black theme. onResume compares that snapshot with the
 * current settings and relaunches the activity if either has changed. The status bar colour is
 * reapplied on both create and resume. The first window-focus gain after each resume calls the
 * onFocusRestored hook, which subclasses may override.
 */
package polaris.downloader.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import settings.AppSettings;

import res.R;

import polaris.downloader.base.BaseActivity;

import app.util2.IconUtils;

public abstract class ThemableBrowserActivity extends BaseActivity {
   public int themeMode;
   public boolean savedFlag;
   public AppSettings themeSettings;
   public boolean pendingFocusRefresh;

   @Override
   public void onResume() {
      super.onResume();
      this.applyStatusBarColor();
      // Set on every resume, so onWindowFocusChanged calls onFocusRestored once per resume.
      this.pendingFocusRefresh = true;
      AppSettings settings = this.themeSettings;
      Integer currentMode = null;
      if (settings != null) {
         currentMode = Integer.valueOf(settings.getThemeMode());
      }

      AppSettings flagSettings = this.themeSettings;
      Boolean currentFlag = null;
      if (flagSettings != null) {
         currentFlag = Boolean.valueOf(flagSettings.isSavedFlag());
      }

      // Restart when the theme settings changed while in the background.
      if (currentMode == null || this.themeMode != currentMode || !Boolean.valueOf(this.savedFlag).equals(currentFlag)) {
         // Null settings give a null mode, which always restarts. A null flag never equals the
         // stored one either. The new Intent targets the concrete subclass but carries none of the
         // original extras.
         this.finish();
         this.startActivity(new Intent(this, this.getClass()));
      }
   }

   public void onFocusRestored() {
   }

   public final void applyStatusBarColor() {
      // Black is chosen when the dark-status-bar setting is on; otherwise the theme's own
      // attribute colour is used.
      boolean useBlack = false;
      AppSettings settings = this.themeSettings;
      if (settings != null) {
         boolean dark = settings.isDarkStatusBar();
         if (dark) {
            useBlack = true;
         }
      }

      if (!useBlack) {
         // android.R.attr.statusBarColor
         this.getWindow().setStatusBarColor(IconUtils.getThemeColor(this, 16843857));
         return;
      }

      this.getWindow().setStatusBarColor(-16777216);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.getApplicationContext();
      if (context == null) {
         context = this;
      }

      // The application context is preferred, and the activity itself is used when that is null.
      this.themeSettings = AppSettings.instanceProvider.get(context);
      this.themeMode = this.themeSettings.getThemeMode();
      AppSettings settings = this.themeSettings;
      this.savedFlag = settings.isSavedFlag();
      int mode = this.themeMode;
      // Mode 1 selects the dark theme and mode 2 the black theme. Any other value keeps the
      // activity's current theme.
      if (mode == 1) {
         this.setTheme(R.style.Theme_DarkTheme);
      } else if (mode == 2) {
         this.setTheme(R.style.Theme_BlackTheme);
      }

      this.applyStatusBarColor();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Checking the flag limits the hook to the first focus gain after a resume; later focus
      // changes are ignored until the next resume.
      if (hasFocus && this.pendingFocusRefresh) {
         this.pendingFocusRefresh = false;
         this.onFocusRestored();
      }

   }
}
