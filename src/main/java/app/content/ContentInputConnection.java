/*
 * Wraps an input connection so that content committed by an input method is first offered to a
 * ContentDispatcher, and passed to the wrapped connection only when the dispatcher does not take
 * it.
 */
package app.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import callbacks.AdHost;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentDispatcher dispatcher;

    public ContentInputConnection(InputConnection inputConnection, ContentDispatcher contentDispatcher) {
        // false makes the wrapped target fixed, so later setTarget calls are rejected.
        super(inputConnection, false);
        this.dispatcher = contentDispatcher;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        AdHost adHost = null;
        // The holder is only built on API 25 or later with a non-null info; otherwise a null host
        // is passed on.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            adHost = new AdHost(new ContentInfoHolder(inputContentInfo), 3);
        }
        if (this.dispatcher.commitContent(adHost, flags, bundle)) {
            return true;
        }
        // Fallback for content the dispatcher did not consume.
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
