package functions;

/**
 * Callback of the app's dialogs: onResult gets the button (0 positive, 1 negative), onRenameConfirmed
 * the typed text, invoke the cancel. Subclasses override what their dialog reports.
 */
public class BaseAction {
    public final int kind;

    public BaseAction(int kind) {
        this.kind = kind;
    }

    public void onResult(int requestCode) {
    }

    public void onRenameConfirmed(String input) {
    }

    public Object invoke() {
        return null;
    }

    /** A data: URL carries its content inline. */
    public static boolean isDataUrl(String url) {
        return url != null && url.startsWith("data:");
    }
}
