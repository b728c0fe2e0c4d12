// Stand-in for appcompat's ToolbarActionBar as its package-private menu callback reads it: the
// decor toolbar a and the window callback b.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

public class r0 {
    public DecorToolbar a;
    public Window.Callback b;
}
