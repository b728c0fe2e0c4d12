/* Stand-in for appcompat's package-private AppCompatDelegateImpl parts the action-mode wrapper reads (not public in the served AAR). */
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class j0_2 {
    public ViewGroup C;
    public PopupWindow y;
    public Runnable z;
    public View x;
    public ViewPropertyAnimatorCompat A;
    public ActionMode w;
    public AppCompatCallback p;
    public Window n;

    public void L() {
    }
}
