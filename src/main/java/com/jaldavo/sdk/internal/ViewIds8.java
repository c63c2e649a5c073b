package com.jaldavo.sdk.internal;

public final class ViewIds8 {
  public static int accessibility_action_clickable_span = 2131427363;

  public static int accessibility_custom_action_0 = 2131427364;

  public static int accessibility_custom_action_1 = 2131427365;

  public static int accessibility_custom_action_10 = 2131427366;

  public static int accessibility_custom_action_11 = 2131427367;

  public static int accessibility_custom_action_12 = 2131427368;

  public static int accessibility_custom_action_13 = 2131427369;

  public static int accessibility_custom_action_14 = 2131427370;

  public static int accessibility_custom_action_15 = 2131427371;

  public static int accessibility_custom_action_16 = 2131427372;

  public static int accessibility_custom_action_17 = 2131427373;

  public static int accessibility_custom_action_18 = 2131427374;

  public static int accessibility_custom_action_19 = 2131427375;

  public static int accessibility_custom_action_2 = 2131427376;

  public static int accessibility_custom_action_20 = 2131427377;

  public static int accessibility_custom_action_21 = 2131427378;

  public static int accessibility_custom_action_22 = 2131427379;

  public static int accessibility_custom_action_23 = 2131427380;

  public static int accessibility_custom_action_24 = 2131427381;

  public static int accessibility_custom_action_25 = 2131427382;

  public static int accessibility_custom_action_26 = 2131427383;

  public static int accessibility_custom_action_27 = 2131427384;

  public static int accessibility_custom_action_28 = 2131427385;

  public static int accessibility_custom_action_29 = 2131427386;

  public static int accessibility_custom_action_3 = 2131427387;

  public static int accessibility_custom_action_30 = 2131427388;

  public static int accessibility_custom_action_31 = 2131427389;

  public static int accessibility_custom_action_4 = 2131427390;

  public static int accessibility_custom_action_5 = 2131427391;

  public static int accessibility_custom_action_6 = 2131427392;

  public static int accessibility_custom_action_7 = 2131427393;

  public static int accessibility_custom_action_8 = 2131427394;

  public static int accessibility_custom_action_9 = 2131427395;

  public static int action_container = 2131427415;

  public static int action_divider = 2131427417;

  public static int action_image = 2131427419;

  public static int action_text = 2131427426;

  public static int actions = 2131427427;

  public static int async = 2131427538;

  public static int blocking = 2131427633;

  public static int chronometer = 2131427930;

  public static int coil_request_manager = 2131427976;

  public static int dialog_button = 2131428279;

  public static int forever = 2131428556;

  public static int icon = 2131428792;

  public static int icon_group = 2131428800;

  public static int info = 2131428845;

  public static int italic = 2131428881;

  public static int line1 = 2131428959;

  public static int line3 = 2131428960;

  public static int normal = 2131429429;

  public static int notification_background = 2131429433;

  public static int notification_main_column = 2131429437;

  public static int notification_main_column_container = 2131429438;

  public static int right_icon = 2131429740;

  public static int right_side = 2131429743;

  public static int tag_accessibility_actions = 2131429991;

  public static int tag_accessibility_clickable_spans = 2131429992;

  public static int tag_accessibility_heading = 2131429993;

  public static int tag_accessibility_pane_title = 2131429994;

  public static int tag_on_apply_window_listener = 2131429997;

  public static int tag_on_receive_content_listener = 2131429998;

  public static int tag_on_receive_content_mime_types = 2131429999;

  public static int tag_screen_reader_focusable = 2131430001;

  public static int tag_state_description = 2131430003;

  public static int tag_transition_group = 2131430004;

  public static int tag_unhandled_key_event_manager = 2131430005;

  public static int tag_unhandled_key_listeners = 2131430006;

  public static int tag_window_insets_animation_callback = 2131430007;

  public static int text = 2131430024;

  public static int text2 = 2131430025;

  public static int time = 2131430058;

  public static int title = 2131430076;

  public static int view_tree_lifecycle_owner = 2131430202;
}
