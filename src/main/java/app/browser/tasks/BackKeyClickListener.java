/*
 * Handles a click by running the shell command "input keyevent 4" in a new process, which sends
 * key code 4, the platform's KEYCODE_BACK, and then closes that process's three pipe streams
 * straight away. The value in kind is switched on, but all three branches do the same work, so
 * kind does not change the outcome. Any exception from starting the process or closing its streams
 * is rethrown unchecked through sneakyThrow, so onClick declares none.
 */
package app.browser.tasks;

import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import polaris.downloader.browser.activity.BrowserActivity;

public final class BackKeyClickListener implements View.OnClickListener {
    public final int kind;

    public BackKeyClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (kind) {
                case 0: {
                    ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                    closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
                }
                case 1: {
                    ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                    closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
                }
                default: {
                    ViewGroup.LayoutParams layoutParams = BrowserActivity.LAYOUT_PARAMS;
                    closeStreams(Runtime.getRuntime().exec("input keyevent 4"));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The generic cast in sneakyThrow passes the checked IOException from exec or close
            // out unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Closes the pipe streams of a started process; its exit is left to the platform.
    static void closeStreams(Process process) throws IOException {
        // Streams are closed one after another, and no exception is caught here. If one close
        // throws, the streams after it stay open and the exception goes to the caller.
        process.getOutputStream().close();
        process.getInputStream().close();
        process.getErrorStream().close();
    }

    // Rethrows checked exceptions from Runtime.exec without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
