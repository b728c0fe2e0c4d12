// Stand-in for androidx.transition's package-private GhostView: a view drawn in another's overlay.
package app.view;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {
    void onViewAttached(ViewGroup viewGroup, View view);

    void setVisibility(int visibility);
}
