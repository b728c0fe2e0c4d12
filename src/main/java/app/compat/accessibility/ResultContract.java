package app.compat.accessibility;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract {
    /**
     * Creates the intent that is launched for the given input.
     */
    public abstract Intent createIntent(Context context, Object input);

    /**
     * Returns a result without launching the intent, or {@code null} if the intent should be launched.
     */
    public CollectionInfoCompat getSynchronousResult(Context context, Object input) {
        // Only context is null-checked; the default always returns null, so the intent is launched
        // unless a subclass overrides this.
        Intrinsics.checkNotNullParameter(context,"context");
        return null;
    }

    /**
     * Parses the result returned by the launched intent.
     */
    public abstract Object parseResult(int resultCode, Intent intent);
}
