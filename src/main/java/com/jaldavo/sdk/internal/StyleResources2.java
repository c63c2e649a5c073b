package com.jaldavo.sdk.internal;

public final class StyleResources2 {
   public static int AppBaseTheme = 2132082702;
   public static int AppTheme = 2132082703;
   public static int FullScreenDialogTheme = 2132083051;
   public static int TextAppearance_Compat_Notification = 2132083286;
   public static int TextAppearance_Compat_Notification_Info = 2132083287;
   public static int TextAppearance_Compat_Notification_Line2 = 2132083289;
   public static int TextAppearance_Compat_Notification_Time = 2132083292;
   public static int TextAppearance_Compat_Notification_Title = 2132083294;
   public static int Widget_Compat_NotificationActionContainer = 2132083665;
   public static int Widget_Compat_NotificationActionText = 2132083666;
   public static int Widget_Support_CoordinatorLayout = 2132083975;
   
   public StyleResources2() {
   }
}
