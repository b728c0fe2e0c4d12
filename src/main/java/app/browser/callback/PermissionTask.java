/*
 * Holds a WebView permission request with its origin and resources, so a later yes-or-no answer
 * can grant or deny it and report the outcome.
 */
package app.browser.callback;

import android.webkit.PermissionRequest;

/** Kind 0: answers the WebView request with the runtime permissions' outcome and tells the handler. */
public final class PermissionTask {
    public final PermissionResultHandler callback;
    public final String origin;
    public final String[] resources;
    public final PermissionRequest request;
    public final int kind;

    public PermissionTask(PermissionResultHandler callback, String origin, String[] resources, PermissionRequest request, int kind) {
        this.callback = callback;
        this.origin = origin;
        this.resources = resources;
        this.request = request;
        this.kind = kind;
    }

    public void onResult(boolean granted) {
        if (granted) {
            // Grants exactly the resources stored at construction; a denial refuses the whole
            // request.
            request.grant(resources);
        } else {
            request.deny();
        }
        // The handler is optional; the WebView request is answered either way.
        if (callback != null) {
            callback.onPermissionResult(origin, resources, granted);
        }
    }
}
