/*
 * Maps style names to integer resource ids, as the trailing style markers label them.
 */
package app.compat.res;

/**
 * As in the other id tables, these are mutable statics rather than constants, so they cannot be
 * switch case labels.
 */
public abstract class TextStyleIds {
    public static int TextAppearance_Compat_Notification = 2132017701; // style
    public static int TextAppearance_Compat_Notification_Info = 2132017702; // style
    public static int TextAppearance_Compat_Notification_Line2 = 2132017704; // style
    public static int TextAppearance_Compat_Notification_Time = 2132017707; // style
    public static int TextAppearance_Compat_Notification_Title = 2132017709; // style
    public static int Widget_Compat_NotificationActionContainer = 2132018082; // style
    public static int Widget_Compat_NotificationActionText = 2132018083; // style
    public static int Widget_Support_CoordinatorLayout = 2132018396; // style
}
