/*
 * A deferred action that copies its stored text to the clipboard held in the presenter's g field,
 * then returns Unit.
 */
package app.download.video;

import android.content.ClipboardManager;

import androidx.appcompat.widget.s3_2;

import app.download.pool.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyAction
implements Function0 {
    public final int kind;
    public final s3_2 host;
    public final String text;

    public ClipboardCopyAction(s3_2 presenter, String string, int kind) {
        this.kind = kind;
        this.host = presenter;
        this.text = string;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same copyToClipboard call, so kind does not change the
        // result; the presenter's g field must hold a ClipboardManager or the cast throws.
        switch (this.kind) {
            case 0: {
                CoroutineUtils.copyToClipboard((ClipboardManager)this.host.g, this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineUtils.copyToClipboard((ClipboardManager)this.host.g, this.text);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineUtils.copyToClipboard((ClipboardManager)this.host.g, this.text);
                return Unit.INSTANCE;
            }
        }
    }
}
