/*
 * Holds the integer identifiers of theme attributes, mostly colors and backgrounds, as static
 * fields that other code reads to resolve styled values.
 */
package polaris.downloader.support;

public abstract class AttrRes {
    public static int autoCompleteTitleColor;
    public static int autoCompleteUrlColor;
    public static int category_icon;
    public static int category_iconColor;
    public static int category_text;
    public static int dividerColor;
    public static int drawerBackground;
    public static int listBackground;
    public static int numberColor;
    public static int progressBackgroundColor;
    public static int scrollViewStyle;
    public static int searchBackground;
    public static int selectedBackground;
    public static int toolbarSettingsBackground;

    static {
        // Each of the fourteen fields gets its value here during class initialization, so any read
        // sees these numbers unless other code has reassigned the non-final field.
        autoCompleteTitleColor = 2130968688;
        autoCompleteUrlColor = 2130968689;
        category_icon = 2130968800;
        category_iconColor = 2130968801;
        category_text = 2130968802;
        dividerColor = 2130969009;
        drawerBackground = 2130969030;
        listBackground = 2130969321;
        numberColor = 2130969494;
        progressBackgroundColor = 2130969546;
        scrollViewStyle = 2130969593;
        searchBackground = 2130969599;
        selectedBackground = 2130969607;
        toolbarSettingsBackground = 2130969849;
    }
}
