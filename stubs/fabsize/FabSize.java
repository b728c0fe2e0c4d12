// Stands in for Material's package-private ExtendedFloatingActionButton.Size (the extended/collapsed size source).
package fabsize;

import android.view.ViewGroup;

public interface FabSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
