// Stand-in exposing appcompat's SupportActionModeWrapper's package-private wrapped mode as b, which
// the action-mode callback copy in app.dispatch.TaskHub compares against.
package androidx.appcompat.view;

import android.content.Context;

public class ModeWrapper extends SupportActionModeWrapper {
    public final ActionMode b;

    public ModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        b = mode;
    }
}
