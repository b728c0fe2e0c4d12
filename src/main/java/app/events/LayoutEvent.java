/*
 * One set of fields serves three roles: a ListenerSet event reporting a surface size, an event for
 * the a_2 listener, and a window-insets listener that sets a view's side margins. left and right
 * are width and height for kind 0, passed on unchanged to a_2.l for other kinds, and margin bases
 * for insets.
 */
package app.events;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class LayoutEvent implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2, OnApplyWindowInsetsListener {
    public final int kind;
    public final int left;
    public final int right;
    public final Object target;

    /**
     * kind is the third argument, after left and right.
     */
    public LayoutEvent(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.target = obj;
        this.left = i;
        this.right = i2;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onSurfaceSizeChanged(((AnalyticsListener.EventTime) this.target), this.left, this.right);
                return;
            default:
                int i = this.right;
                com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) this.target, this.left, i, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener (SearchView's toolbar margins)
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((ViewGroup.MarginLayoutParams) this.target).leftMargin = insets.getSystemWindowInsetLeft() + this.left;
        ((ViewGroup.MarginLayoutParams) this.target).rightMargin = this.right + insets.getSystemWindowInsetRight();
        // The insets are returned unconsumed, so they continue on to further dispatch.
        return insets;
    }
}
