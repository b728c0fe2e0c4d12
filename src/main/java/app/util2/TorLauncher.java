/*
 * Applies the proxy selected in the app settings. Choice 0 does nothing. Choice 1 tries to make
 * sure Tor is running: when no process is found, it sends a start broadcast to the
 * org.torproject.android package, and then it uses localhost port 8118. Every other choice uses
 * the stored proxy host and port. The result goes to BaseAction.setProxy, and any exception from
 * that call is swallowed.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.media.session.g_2;
import android.util.Log;

import java.io.File;
import java.net.URLEncoder;

import text.FileNameJoiner;
import polaris.downloader.BrowserApp;
import settings.AppSettings;
import proxy.BaseAction;

public final class TorLauncher {
    public AppSettings settings;

    public static void startTor(final Activity activity) {
        final BrowserApp app = BrowserApp.attachedInstance;
        final AppSettings appSettings = app.appSettings;
        final int proxyChoice = appSettings.getProxyChoice();
        if (proxyChoice != 0) {
            String host;
            int port;
            // Choice 3 and every other nonzero value except 1 read the same stored host and port.
            if (proxyChoice != 1) {
                if (proxyChoice != 3) {
                    host = (String) appSettings.proxyHost.getValue(appSettings, AppSettings.properties[40]);
                    port = ((Number) appSettings.proxyPort.getValue(appSettings, AppSettings.properties[41])).intValue();
                } else {
                    host = (String) appSettings.proxyHost.getValue(appSettings, AppSettings.properties[40]);
                    port = ((Number) appSettings.proxyPort.getValue(appSettings, AppSettings.properties[41])).intValue();
                }
            } else {
                final File filesDir = activity.getFilesDir();
                boolean torReady = false;
                // The binary path is built under the grandparent of this app's files directory,
                // inside the other package's app_bin folder.
                final String torBinary = FileNameJoiner.join(filesDir.getParentFile().getParentFile().getAbsolutePath(), "/org.torproject.android/app_bin/tor");
                // look for a running Tor process; -1 means none was found
                try {
                    int pid = -1;
                    try {
                        pid = g_2.H(torBinary);
                        if (pid == -1) {
                            // G is tried when H returns -1 or throws; an exception from G itself
                            // reaches the outer catch and leaves torReady false.
                            pid = g_2.G(torBinary);
                        }
                    } catch (Exception firstLookupFailed) {
                        pid = g_2.G(torBinary);
                    }
                    if (pid != -1) {
                        torReady = true;
                    }
                } catch (Exception lookupFailed) {
                    Log.e("TorUtils", "Unable to get proc id for command: " + URLEncoder.encode(torBinary), (Throwable) lookupFailed);
                }
                if (!torReady) {
                    // Tor is not running: ask the installed Orbot app to start it
                    try {
                        // A successful lookup means the package is installed;
                        // NameNotFoundException leaves torReady false, so no broadcast is sent.
                        activity.getPackageManager().getPackageInfo("org.torproject.android", 1);
                        torReady = true;
                    } catch (PackageManager.NameNotFoundException notInstalled) {
                        torReady = false;
                    }
                    if (torReady) {
                        activity.getPackageName();
                        final Intent intent = new Intent("org.torproject.android.intent.action.START");
                        // setPackage limits delivery to that one package, and the extra tells it
                        // which app made the request.
                        intent.setPackage("org.torproject.android");
                        intent.putExtra("org.torproject.android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                        activity.sendBroadcast(intent);
                    }
                }
                // These local values are used even when Tor was not found and a start request has
                // only just been sent.
                host = "localhost";
                port = 8118;
            }
            try {
                BaseAction.setProxy(activity.getApplicationContext(), port, host);
            } catch (Exception ignored) {
                // a proxy that cannot be applied is ignored
            }
        }
    }
}
