package com.jaldavo.sdk.internal;

public final class LayoutIds {

  /*
   Compatibility
  */
  public static int notification_template_part_time = 2131624581;
  public static int custom_dialog = 2131624056;
  public static int notification_action = 2131624554;
  public static int notification_action_tombstone = 2131624555;
  public static int notification_template_custom_big = 2131624575;
  public static int notification_template_icon_group = 2131624576;
  public static int notification_template_part_chronometer = 2131624580;

  /*
   ExoPlayer
  */
  public static int bm_exo_list_divider = 2131623988;
  public static int bm_exo_legacy_player_control_view = 2131623987;
  public static int bm_exo_player_control_view = 2131623991;
  public static int bm_exo_player_view = 2131623992;
  public static int bm_exo_styled_settings_list = 2131623993;
  public static int bm_exo_styled_settings_list_item = 2131623994;
  public static int bm_exo_styled_sub_settings_list_item = 2131623995;
  public static int bm_exo_track_selection_dialog = 2131623996;

  public static int bm_exo_player_control_rewind_button = 2131623990;
  public static int exo_player_control_rewind_button = 2131624159;
  public static int bm_exo_player_control_ffwd_button = 2131623989;
  public static int exo_player_control_ffwd_button = 2131624158;
}
