// Stand-in access to CollapsingToolbarLayout's package-private lastInsets, which the inset listener
// copy in app.misc.DelegatingHandler reads and sets.
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class CollapsingInsets {
    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
