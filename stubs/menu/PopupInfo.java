// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private there): one open menu and its window.
package menu;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupInfo {
    public ListPopupWindow popupWindow;
}
