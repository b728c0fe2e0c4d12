/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package com.google.firebase.crashlytics.internal;

public class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void d(String text) {
    }

    public void v(String text) {
    }

    public void w(String text) {
    }

    public void w(String text, Throwable t) {
    }

    public void e(String text, Throwable t) {
    }
}
