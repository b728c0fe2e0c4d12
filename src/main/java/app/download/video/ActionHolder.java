/*
 * Pairs an integer id with a no-argument action; invoke runs that action, and the shown
 * constructor always marks it enabled.
 */
package app.download.video;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public final int actionId;
    public final boolean enabled;
    public final Function0 action;

    public ActionHolder(int actionId, Function0 action) {
        this.actionId = actionId;
        this.enabled = true;
        this.action = action;
    }

    public final void invoke() {
        this.action.invoke();
    }
}
