/*
 * Table of style resource ids. Two fields hold fixed numeric literals and the rest are copied from
 * R.style at class initialisation. All are public, static and not final, so they can be reassigned
 * at runtime.
 */
package com.jaldavo.sdk.internal;

public final class StyleResources2 {
   /**
    * A literal, not a reference into R.style, so it keeps this number even when the generated
    * R.style ids are renumbered.
    */
   public static int AppBaseTheme = 2132082702;
   public static int AppTheme = R.style.AppTheme;
   /**
    * Also a literal rather than a reference into R.style.
    */
   public static int FullScreenDialogTheme = 2132083051;
   /**
    * The five TextAppearance_Compat_Notification ids share one stem and differ in their suffix.
    */
   public static int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;
   public static int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;
   public static int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;
   public static int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;
   public static int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;
   public static int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;
   public static int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;
   public static int Widget_Support_CoordinatorLayout = R.style.Widget_Support_CoordinatorLayout;
   
   /**
    * Every member is static, so no instance is needed to read these ids.
    */
   public StyleResources2() {
   }
}
