// Stand-in for Material's package-private ExtendedFloatingActionButton.Size.
package util;

import android.view.ViewGroup;

public interface SizedView {
    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    int getPaddingStart();

    int getPaddingEnd();
}
