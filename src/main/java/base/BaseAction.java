package base;

/** Base of the dialog callbacks: each subclass overrides the answers it reacts to. */
public class BaseAction {
    public final int kind;

    public BaseAction(int kind) {
        this.kind = kind;
    }

    public void onInputSubmit(String text) {
    }

    public void onConfirmed() {
    }

    public void onDialogButton(int which) {
    }

    /** data: links are saved by Base64ImageRequest, not downloaded. */
    public static boolean shouldSkipDownload(String uri) {
        return uri != null && uri.startsWith("data:");
    }
}
