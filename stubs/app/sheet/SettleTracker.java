// Stand-in for Material SideSheetBehavior.StateSettlingTracker (private in the library).
package app.sheet;

import androidx.customview.widget.ViewDragHelper;

public class SettleTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;
    /** The behavior's drag helper (private in the library). */
    public ViewDragHelper dragHelper;

    public void continueSettlingToState(int state) {
    }
}
