package com.jaldavo.sdk.internal;

public final class DrawableIds10 {
  public static int ic_call_answer = 2131231643;
  public static int ic_call_answer_low = 2131231644;
  public static int ic_call_answer_video = 2131231645;
  public static int ic_call_answer_video_low = 2131231646;
  public static int ic_call_decline = 2131231647;
  public static int ic_call_decline_low = 2131231648;
  public static int notification_action_background = 2131232113;
  public static int notification_bg = 2131232119;
  public static int notification_bg_low = 2131232120;
  public static int notification_bg_low_normal = 2131232121;
  public static int notification_bg_low_pressed = 2131232122;
  public static int notification_bg_normal = 2131232123;
  public static int notification_bg_normal_pressed = 2131232124;
  public static int notification_icon_background = 2131232130;
  public static int notification_oversize_large_icon_bg = 2131232137;
  public static int notification_template_icon_bg = 2131232143;
  public static int notification_template_icon_low_bg = 2131232144;
  public static int notification_tile_bg = 2131232145;
  public static int notify_panel_notification_icon_bg = 2131232151;
}
