/*
 * Holds the int IDs of layout resources in static fields, grouped into notification or dialog
 * layouts and player-control layouts. Most fields copy R.layout constants when the class is
 * initialized. The fields are public and not final, so any code can reassign them, and later reads
 * see the new value.
 */
package com.jaldavo.sdk.internal;

public final class LayoutIds {

  /*
   Compatibility
  */
  public static int notification_template_part_time = R.layout.notification_template_part_time;
  public static int custom_dialog = R.layout.custom_dialog;
  public static int notification_action = R.layout.notification_action;
  public static int notification_action_tombstone = R.layout.notification_action_tombstone;
  public static int notification_template_custom_big = R.layout.notification_template_custom_big;
  public static int notification_template_icon_group = R.layout.notification_template_icon_group;
  public static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

  /*
   ExoPlayer
  */
  public static int bm_exo_list_divider = R.layout.bm_exo_list_divider;
  public static int bm_exo_legacy_player_control_view = R.layout.bm_exo_legacy_player_control_view;
  public static int bm_exo_player_control_view = R.layout.bm_exo_player_control_view;
  /**
   * These four fields are set from integer literals rather than R.layout constants, so their
   * values stay fixed even if the R class changes.
   */
  public static int bm_exo_player_view = 2131623992;
  public static int bm_exo_styled_settings_list = 2131623993;
  public static int bm_exo_styled_settings_list_item = 2131623994;
  public static int bm_exo_styled_sub_settings_list_item = 2131623995;
  public static int bm_exo_track_selection_dialog = 2131623996;

  /**
   * Rewind and fast-forward layouts are listed in pairs: one with the bm_ prefix and one without.
   */
  public static int bm_exo_player_control_rewind_button = R.layout.bm_exo_player_control_rewind_button;
  public static int exo_player_control_rewind_button = R.layout.exo_player_control_rewind_button;
  public static int bm_exo_player_control_ffwd_button = R.layout.bm_exo_player_control_ffwd_button;
  public static int exo_player_control_ffwd_button = 2131624158;
}
