// Stand-in for the zhengsr viewpagerlib page indicator (not served): a row of dots; the first dot
// (c) is moved under the current page.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TransIndicator extends LinearLayout {
    public Context e;
    public int f;
    public View c;
    public View d;
    public int k = 8;
    public int l = 8;
    public int o = 10;
    public int p = 0xFF607D8B;
    public int q = 1;
    public float r = 4;

    public TransIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        e = context;
        setOrientation(HORIZONTAL);
    }

    public void onPageScrolled(int position) {
        View dot = getChildAt(position);
        if (c != null && dot != null) {
            c.setTranslationX(dot.getLeft() - c.getLeft());
        }
    }
}
