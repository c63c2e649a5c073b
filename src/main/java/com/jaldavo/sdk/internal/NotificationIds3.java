package com.jaldavo.sdk.internal;

public final class NotificationIds3 {
  public static int List = 2132083061;
  
  public static int NotificationsDialogFragmentTheme = 2132083103;
  
  public static int notification_card = 2132084209;
  
  public static int notification_close_button = 2132084210;
  
  public static int notification_description_text = 2132084211;
  
  public static int notification_link_text = 2132084212;
  
  public static int notification_tab_counter_text = 2132084213;
  
  public static int notification_tab_layout_base = 2132084214;
  
  public static int notification_tab_layout_multiple = 2132084215;
  
  public static int notification_tab_layout_single = 2132084216;
  
  public static int notification_tab_text = 2132084217;
  
  public static int notification_title_text = 2132084218;
  
  public static int notifications_dialog_animation = 2132084219;
}
