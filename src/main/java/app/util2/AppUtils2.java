/*
 * Static Android helpers for closing streams, making and deleting files, pixel and colour math,
 * URL prefixing, version lookup, locale switching and toasts, plus a lazily built singleton
 * holding the "language_setting" preferences. The locale helpers change process-wide defaults, not
 * only one context's resources.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;


import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.compat.JobCompat;

public final class AppUtils2 {
    /**
     * Assigned once under the class lock in getInstance; volatile so a thread that reads it
     * non-null also sees prefs set.
     */
    public static volatile AppUtils2 instance;
    public final SharedPreferences prefs;

    static {
        "0123456789abcdef".toCharArray();
    }

    public AppUtils2(Context context) {
        prefs = context.getSharedPreferences("language_setting", 0);
    }

    /**
     * Null is ignored and an IOException is logged rather than rethrown, so this can run in
     * finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("Utils", "Unable to close closeable", e);
        }
    }

    public static File createImageFile() throws IOException {
        // createTempFile adds random characters between the timestamp prefix and ".jpg", so two
        // calls in the same second still get distinct files.
        return File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + '_', ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Children are deleted first because delete fails on a non-empty directory; the first failure
     * stops the walk and returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public static int dpToPx(float f) {
        // Adding 0.5 before the cast rounds non-negative values to nearest: density 2.0 and 10.3
        // dp give 20.6 + 0.5, cast to 21.
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }

    public static String ensureHttpPrefix(String str) {
        Matcher matcher = Pattern.compile("[hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://").matcher(str);
        return (!matcher.find() || matcher.start() != 0) ? "http://" + str : str;
    }

    /**
     * Double-checked locking: only the first caller's context is used; later contexts are ignored.
     */
    public static AppUtils2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUtils2.class) {
                if (instance == null) {
                    instance = new AppUtils2(context);
                }
            }
        }
        return instance;
    }

    public static Locale getCurrentLocale() {
        return (Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault());
    }

    public final int getLanguageSelection() {
        return this.prefs.getInt("language_select", 0);
    }

    // Linear blend per RGB channel; the result is always fully opaque
    public static int blendColors(float f, int i, int i2) {
        // f weights i and 1 - f weights i2; f = 0.25 with blue 200 and 40 gives 50 + 30 = 80.
        float f2 = 1.0f - f;
        return (((int) (((i & 255) * f) + ((i2 & 255) * f2))) & 255)
                | (-16777216)
                | (((int) ((((i >> 16) & 255) * f) + (((i2 >> 16) & 255) * f2)) & 255) << 16)
                | (((int) ((((i >> 8) & 255) * f) + (((i2 >> 8) & 255) * f2)) & 255) << 8);
    }

    /**
     * Any failure is printed and yields 0, which callers can't tell apart from a real code of 0.
     */
    public static int getVersionCode(Context context) {
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return i;
    }

    @SuppressWarnings("deprecation")
    public static void setAppLocale(Context context, Locale locale) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= 24) {
            JobCompat.ensureLocaleSupport();
            LocaleList localeList = JobCompat.createLocaleList(new Locale[]{locale});
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context.createConfigurationContext(configuration);
            Locale.setDefault(locale);
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Sets the JVM default locale, but edits a copy of the configuration, so only the returned
     * context resolves resources in the new locale.
     */
    public static Context createLocalizedContext(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
    public static void showToast(Context context, String text) {
        try {
            // Duration 0 is the short toast; any exception from showing it is swallowed.
            android.widget.Toast.makeText(context, text, 0).show();
        } catch (Exception unused) {
        }
    }
}
