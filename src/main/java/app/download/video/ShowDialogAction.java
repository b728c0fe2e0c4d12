/*
 * A deferred action that shares a text message from an activity and returns Unit when done.
 */
package app.download.video;

import android.app.Activity;

import sharing.ShareHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every kind does the same thing: a new ShareHelper shares message, with null as its second
 * argument.
 */
public final class ShowDialogAction
implements Function0 {
    public final int kind;
    public final Activity activity;
    public final String message;

    /**
     * The kind is stored but does not change what invoke does.
     */
    public ShowDialogAction(Activity activity, String string, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = string;
    }

    @Override
    public final Object invoke() {
        // A new ShareHelper is created on every call, so nothing is carried over between
        // invocations.
        switch (this.kind) {
            case 0: {
                new ShareHelper(this.activity).share(this.message, null);
                return Unit.INSTANCE;
            }
            case 1: {
                new ShareHelper(this.activity).share(this.message, null);
                return Unit.INSTANCE;
            }
            default: {
                new ShareHelper(this.activity).share(this.message, null);
                return Unit.INSTANCE;
            }
        }
    }
}
