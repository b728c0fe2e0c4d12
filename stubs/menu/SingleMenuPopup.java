// Stand-in for appcompat's StandardMenuPopup, whose window and anchor are package-private there.
package menu;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public class SingleMenuPopup {
    public ListPopupWindow popupWindow;
    public View anchorView;

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
