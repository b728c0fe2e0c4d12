package app.browser.callback;

/** Told how a web page's permission request ended. */
public interface PermissionResultHandler {
    void onPermissionResult(String origin, String[] resources, boolean granted);
}
