/*
 * Exposes one eagerly created ActionDialog shared by every caller.
 */
package ui;

public final class ActionDialog extends BaseDialog {
    
    /** Shared instance. */
    public static final ActionDialog instance = new ActionDialog();
    
}
