// Stand-in access to Material internals the inset listener copy in app.misc.DelegatingHandler
// (kind 4) sets: BaseTransientBottomBar's private window-inset margins and its updateMargins().
package app.view;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BarInsets {
    public static void apply(BaseTransientBottomBar bar, int bottom, int left, int right) {
        try {
            set(bar, "extraBottomMarginWindowInset", bottom);
            set(bar, "extraLeftMarginWindowInset", left);
            set(bar, "extraRightMarginWindowInset", right);
            java.lang.reflect.Method update = BaseTransientBottomBar.class.getDeclaredMethod("updateMargins");
            update.setAccessible(true);
            update.invoke(bar);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as IllegalStateException here, while Material's own
            // inset listener sets these fields and calls updateMargins directly.
            throw new IllegalStateException(e);
        }
    }

    private static void set(BaseTransientBottomBar bar, String name, int value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = BaseTransientBottomBar.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(bar, value);
    }
}
