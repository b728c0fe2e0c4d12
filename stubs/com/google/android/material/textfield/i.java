/* Stand-in for Material's package-private dropdown end-icon delegate: its text view and end icon. */
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class i {
    public AutoCompleteTextView h;
    public View d;
    public boolean m;

    public void t(boolean showing) {
    }
}
