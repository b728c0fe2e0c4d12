/*
 * Watches a view group and turns on adjustViewBounds for each ImageView added as a direct child,
 * so those images keep their drawable's aspect ratio. Removals are ignored.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageAdjustListener implements ViewGroup.OnHierarchyChangeListener {
    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setAdjustViewBounds(true);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
    }
}
