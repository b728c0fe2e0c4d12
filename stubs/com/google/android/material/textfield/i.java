/* Stand-in for Material's package-private dropdown end-icon delegate: its text view and end icon. */
package com.google.android.material.textfield;

import android.view.View;
import android.widget.TextView;

public class i {
    public TextView h;
    public View d;
}
