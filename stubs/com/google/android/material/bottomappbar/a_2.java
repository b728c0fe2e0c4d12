// Stands in for a Material R8-merged runnable (kind 2: show the soft keyboard for a focused view,
// as ViewUtils.requestFocusAndShowKeyboard does).
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class a_2 implements Runnable {
    public final View view;
    public final int kind;

    public a_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
