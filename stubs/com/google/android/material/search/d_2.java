// Stand-in for Material internals (package-private in the library, R8 names).
package com.google.android.material.search;

import android.animation.AnimatorListenerAdapter;

public class d_2 extends AnimatorListenerAdapter {
    public d_2(g_2 helper) {
    }
}
