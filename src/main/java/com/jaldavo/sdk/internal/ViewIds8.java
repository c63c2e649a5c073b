/*
 * Maps view and tag id names to integer values through public static fields, some copied from R.id
 * and others given as literal integers. The fields are named for accessibility actions,
 * notification views and view tags, and the series includes thirty-two numbered accessibility
 * custom action ids. Nothing here reads or writes views itself; the fields only carry values for
 * other code to use.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds8 {
  /**
   * This is the only accessibility field outside the numbered series, and its literal value is one
   * below that of accessibility_custom_action_0.
   */
  public static int accessibility_action_clickable_span = 2131427363;

  /**
   * Within the series the values rise by one per field in the order the names sort as text, not by
   * their numeric suffix. So _1 is followed by _10 through _19, then _2, and _3 follows _29.
   * Adding 2 to the value of _0 gives the value of _10, not of _2, so a custom action id cannot be
   * computed from its number by offsetting _0.
   */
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

  /**
   * From here on most fields reference R.id directly, interleaved with a few literal values such
   * as coil_request_manager.
   */
  public static int action_container = R.id.action_container;

  public static int action_divider = R.id.action_divider;

  public static int action_image = R.id.action_image;

  public static int action_text = R.id.action_text;

  public static int actions = R.id.actions;

  public static int async = R.id.async;

  public static int blocking = R.id.blocking;

  public static int chronometer = R.id.chronometer;

  public static int coil_request_manager = 2131427976;

  public static int dialog_button = R.id.dialog_button;

  public static int forever = R.id.forever;

  public static int icon = R.id.icon;

  public static int icon_group = R.id.icon_group;

  public static int info = R.id.info;

  public static int italic = R.id.italic;

  public static int line1 = R.id.line1;

  public static int line3 = R.id.line3;

  public static int normal = R.id.normal;

  public static int notification_background = R.id.notification_background;

  public static int notification_main_column = R.id.notification_main_column;

  public static int notification_main_column_container = R.id.notification_main_column_container;

  public static int right_icon = R.id.right_icon;

  public static int right_side = R.id.right_side;

  /**
   * The tag_ fields mix literals and R.id references, and the literal values are not consecutive:
   * tag_accessibility_pane_title is 2131429994, while the next one, tag_on_apply_window_listener,
   * is 2131429997.
   */
  public static int tag_accessibility_actions = 2131429991;

  public static int tag_accessibility_clickable_spans = 2131429992;

  public static int tag_accessibility_heading = 2131429993;

  public static int tag_accessibility_pane_title = 2131429994;

  public static int tag_on_apply_window_listener = 2131429997;

  public static int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

  public static int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

  public static int tag_screen_reader_focusable = 2131430001;

  public static int tag_state_description = 2131430003;

  public static int tag_transition_group = R.id.tag_transition_group;

  public static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  public static int tag_window_insets_animation_callback = 2131430007;

  public static int text = R.id.text;

  public static int text2 = R.id.text2;

  public static int time = R.id.time;

  public static int title = R.id.title;

  /**
   * Last field; like all the others it is static and non-final, so a reassignment anywhere is
   * visible to every later read.
   */
  public static int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
