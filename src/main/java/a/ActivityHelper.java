package a;

/** Member injection for the download screen; the screen reads its objects from BrowserApp, so there is nothing to set. */
public final class ActivityHelper {
    public static void init() {
    }
}
