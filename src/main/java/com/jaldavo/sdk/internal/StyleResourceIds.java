/*
 * Holds notification text appearance and widget style ids, each copied from the R.style field of
 * the same name when the class is initialized. The fields are static and not final, so an
 * assignment here changes the value every later reader gets.
 */
package com.jaldavo.sdk.internal;

public final class StyleResourceIds {
    public static int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;
    public static int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;
    public static int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;
    public static int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;
    public static int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;
    public static int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;
    public static int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;
    public static int Widget_Support_CoordinatorLayout = R.style.Widget_Support_CoordinatorLayout;
}
