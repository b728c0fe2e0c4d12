// Stand-in for Crashlytics' CommonUtils (Crashlytics is not part of the build): its shared preferences only.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class CommonUtils {
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }
}
