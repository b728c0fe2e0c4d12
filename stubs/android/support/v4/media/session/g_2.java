// Stand-in for the ads hook the browser calls on resume (ads SDK not served): no fill, nothing shown.
package android.support.v4.media.session;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

public final class g_2 {
    public static void O(Activity activity) {
    }

    // Tor process lookup (NetCipher's TorServiceUtils, not served): pidof, then ps; -1 when not running.
    public static int H(String command) throws IOException {
        String out = readAll(Runtime.getRuntime().exec(new String[]{"pidof", new File(command).getName()}).getInputStream()).trim();
        return out.isEmpty() ? -1 : Integer.parseInt(out.split("\\s+")[0]);
    }

    public static int G(String command) throws IOException {
        for (String line : readAll(Runtime.getRuntime().exec("ps").getInputStream()).split("\n")) {
            if (line.contains(command)) {
                return Integer.parseInt(line.trim().split("\\s+")[1]);
            }
        }
        return -1;
    }

    private static String readAll(java.io.InputStream in) {
        Scanner scanner = new Scanner(in).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** The preload observer slot read by MultiTypeAdapter.initCache; never set. */
    public static observer.PreloadObserver c;

    // The interstitial shown on leaving a screen (no fill: nothing shown).
    public static void c0(Activity activity) {
    }

    // The ad event reporter (analytics keeps nothing).
    public static g_2 L() {
        return new g_2();
    }

    public void a(Object ad, String event) {
    }
}
