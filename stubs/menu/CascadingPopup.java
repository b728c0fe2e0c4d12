// Stand-in for appcompat's CascadingMenuPopup, whose open-menu list and anchor are package-private there.
package menu;

import android.view.View;

import java.util.ArrayList;

public class CascadingPopup {
    public final ArrayList<PopupInfo> showingMenus = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && showingMenus.get(0).popupWindow.isShowing();
    }

    public void dismiss() {
        for (PopupInfo info : showingMenus) {
            info.popupWindow.dismiss();
        }
    }
}
