// Stand-in for Material internals (package-private in the library, R8 names): a view of
// SearchBarAnimationHelper's on-load state.
package com.google.android.material.search;

import android.animation.Animator;

import java.lang.reflect.Field;
import java.util.Set;

public class g_2 {
    public final Set a;
    public Animator d;
    public Animator e;
    public boolean h;

    public g_2(Object helper) {
        try {
            Field callbacks = helper.getClass().getDeclaredField("onLoadAnimationCallbacks");
            callbacks.setAccessible(true);
            a = (Set) callbacks.get(helper);
            Field fadeIn = helper.getClass().getDeclaredField("onLoadAnimationFadeInEnabled");
            fadeIn.setAccessible(true);
            // Unlike the helper's own field, h is copied once here, so later fade-in changes are
            // not seen.
            h = fadeIn.getBoolean(helper);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
