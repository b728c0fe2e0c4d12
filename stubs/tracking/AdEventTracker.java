// Stand-in for the app's ad-event analytics (Firebase Analytics, not served): keeps nothing.
package tracking;

public final class AdEventTracker {
    public static final AdEventTracker INSTANCE = new AdEventTracker();

    public static void report(String event) {
    }

    public static void track(AdEventTracker tracker, String event) {
    }

    public static void logEvent(String event) {
    }

    public static void logAdShow(Object ad, String event) {
    }
}
