package app.util2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callbacks.CallbackPair;
import polaris.downloader.BrowserApp;

/** One runtime-permission request: what was asked, what came back, and whom to tell. */
public final class PermissionManager {
    public static PermissionManager instance;
    /** The permissions the manifest asks for; only those are requested. */
    public static final Set<String> supportedPermissions = loadManifestPermissions();

    public ArrayList<String> permissions;
    public CallbackPair listener;
    public List<String> granted;
    public List<String> denied;
    public List<String> neverAsk = new ArrayList<>();
    public List<String> requestedPermissions;
    public List<String> rationalePermissions;

    private static Set<String> loadManifestPermissions() {
        try {
            PackageInfo info = BrowserApp.instance.getPackageManager().getPackageInfo(BrowserApp.instance.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? Collections.<String>emptySet() : new HashSet<>(Arrays.asList(info.requestedPermissions));
        } catch (Exception e) {
            return Collections.emptySet();
        }
    }

    /** Tells the listener whether every permission is granted. */
    public void complete() {
        if (listener != null) {
            listener.onResult(denied.isEmpty());
        }
    }

    /** The activity's answer is in: report it and forget this request. */
    public void dispatchResults() {
        complete();
        instance = null;
    }

    public static boolean canHandle(Intent intent) {
        return BrowserApp.instance.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /** Opens the app's system settings page. */
    public static void openSettingsFallback() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + BrowserApp.instance.getPackageName()));
        BrowserApp.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
