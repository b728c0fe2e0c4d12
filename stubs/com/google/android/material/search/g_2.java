// Stand-in for Material internals (package-private in the library, R8 names).
package com.google.android.material.search;

import android.animation.Animator;

import java.util.LinkedHashSet;
import java.util.Set;

public class g_2 {
    public final Set a = new LinkedHashSet();
    public Animator d;
    public Animator e;
    public boolean h;
}
