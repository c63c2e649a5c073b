/*
 * Exposes thirteen style resource ids as non-final static ints. Each field is set from the R.style
 * entry with the same name when the class is first loaded. Because the fields are not final, any
 * code may reassign them, and every later reader then sees the new value instead of the R.style
 * one.
 */
package com.jaldavo.sdk.internal;

public final class NotificationIds3 {
  public static int List = R.style.List;
  
  public static int NotificationsDialogFragmentTheme = R.style.NotificationsDialogFragmentTheme;
  
  public static int notification_card = R.style.notification_card;
  
  public static int notification_close_button = R.style.notification_close_button;
  
  public static int notification_description_text = R.style.notification_description_text;
  
  public static int notification_link_text = R.style.notification_link_text;
  
  public static int notification_tab_counter_text = R.style.notification_tab_counter_text;
  
  public static int notification_tab_layout_base = R.style.notification_tab_layout_base;
  
  public static int notification_tab_layout_multiple = R.style.notification_tab_layout_multiple;
  
  public static int notification_tab_layout_single = R.style.notification_tab_layout_single;
  
  public static int notification_tab_text = R.style.notification_tab_text;
  
  public static int notification_title_text = R.style.notification_title_text;
  
  public static int notifications_dialog_animation = R.style.notifications_dialog_animation;
}
