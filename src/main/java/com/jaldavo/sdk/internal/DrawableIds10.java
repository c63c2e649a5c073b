/*
 * Holds integer ids for drawables as mutable public static fields. The six ic_call_* entries and
 * notification_oversize_large_icon_bg are preset to literal numbers, while the others copy the
 * matching R.drawable fields when the class is initialized.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds10 {
  public static int ic_call_answer = 2131231643;
  public static int ic_call_answer_low = 2131231644;
  public static int ic_call_answer_video = 2131231645;
  public static int ic_call_answer_video_low = 2131231646;
  public static int ic_call_decline = 2131231647;
  public static int ic_call_decline_low = 2131231648;
  /**
   * These values are copied once at class initialization. Because the fields are not final, code
   * elsewhere can reassign them, and R stays unchanged.
   */
  public static int notification_action_background = R.drawable.notification_action_background;
  public static int notification_bg = R.drawable.notification_bg;
  public static int notification_bg_low = R.drawable.notification_bg_low;
  public static int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
  public static int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
  public static int notification_bg_normal = R.drawable.notification_bg_normal;
  public static int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
  public static int notification_icon_background = R.drawable.notification_icon_background;
  public static int notification_oversize_large_icon_bg = 2131232137;
  public static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
  public static int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
  public static int notification_tile_bg = R.drawable.notification_tile_bg;
  public static int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
}
