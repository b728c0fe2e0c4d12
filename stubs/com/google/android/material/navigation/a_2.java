// Stand-in for Material internals (package-private in the library, R8 names).
package com.google.android.material.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class a_2 extends AnimatorListenerAdapter {
    public a_2(int kind, View view, Animator next) {
    }
}
