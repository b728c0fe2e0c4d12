/*
 * Dialog cancel listener bound to one integer index, fixed when it is built. When the dialog is
 * cancelled, onCancel only reads that index into a local variable.
 */
package polaris.downloader.download;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Final and set only by the constructor, so each listener instance stays tied to the index it
     * was created with.
     */
    public final int index;

    public DialogCancelListener(final int index) {
        this.index = index;
    }

    /**
     * Android calls this when the dialog is cancelled, for example by the back key or a touch
     * outside a cancelable dialog.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        int index = this.index;
    }

    private final void handleCancelStepA(DialogInterface dialog) {
    }

    private final void handleCancelStepB(DialogInterface dialog) {
    }

    private final void handleCancelStepC(DialogInterface dialog) {
    }

    private final void handleCancelStepD(DialogInterface dialog) {
    }

    private final void handleCancelStepE(DialogInterface dialog) {
    }

    private final void handleCancelStepF(DialogInterface dialog) {
    }

    private final void handleCancelStepG(DialogInterface dialog) {
    }

    private final void handleCancelStepH(DialogInterface dialog) {
    }

    private final void handleCancelStepI(DialogInterface dialog) {
    }

    private final void handleCancelStepJ(DialogInterface dialog) {
    }

    private final void handleCancelStepK(DialogInterface dialog) {
    }

    private final void handleCancelStepL(DialogInterface dialog) {
    }

    private final void handleCancelStepM(DialogInterface dialog) {
    }
}
