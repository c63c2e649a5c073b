package com.jaldavo.sdk.internal;

/**
 * Resource ids that are static but not final. They are not compile-time constants, so callers read
 * the current value at run time and cannot use them as switch case labels.
 */
public final class TournamentDrawables {
  /**
   * Fields are in name order, and the ids ascend with it, from 2131232560 to 2131232609. There are
   * gaps, such as from 2131232565 to 2131232567.
   */
  public static int tournament_announcement_decor = 2131232560;

  public static int tournament_announcement_frame_external = 2131232561;

  public static int tournament_announcement_frame_internal = 2131232562;

  public static int tournament_bg = 2131232563;

  public static int tournament_content_frame_external = 2131232564;

  public static int tournament_content_frame_internal = 2131232565;

  public static int tournament_frame = 2131232567;

  public static int tournament_frame_shadow = 2131232568;

  public static int tournament_info = 2131232570;

  public static int tournament_info_arrow_right = 2131232571;

  public static int tournament_info_pressed = 2131232572;

  public static int tournament_info_selector = 2131232573;

  public static int tournament_leaderboard_arrow_down = 2131232574;

  public static int tournament_leaderboard_arrow_up = 2131232575;

  public static int tournament_leaderboard_leagues_bg = 2131232576;

  public static int tournament_leaderboard_player_bg = 2131232577;

  public static int tournament_leaderboard_player_bg_me = 2131232578;

  public static int tournament_leaderboard_player_group_bg_down = 2131232579;

  public static int tournament_leaderboard_player_group_bg_same = 2131232580;

  public static int tournament_leaderboard_player_group_bg_up = 2131232581;

  /**
   * The three medal ids are consecutive, from 2131232582 to 2131232584. Nothing here keeps them
   * adjacent, so refer to each by its field rather than by an offset from medal_1.
   */
  public static int tournament_leaderboard_player_medal_1 = 2131232582;

  public static int tournament_leaderboard_player_medal_2 = 2131232583;

  public static int tournament_leaderboard_player_medal_3 = 2131232584;

  public static int tournament_leaderboard_player_points_bg = 2131232585;

  public static int tournament_leaderboard_player_points_bg_me = 2131232586;

  public static int tournament_leaderboard_player_value_bg_me = 2131232587;

  public static int tournament_leaderboard_players_bg = 2131232588;

  public static int tournament_leaderboard_players_shadow = 2131232589;

  public static int tournament_leaderboard_reward_hint_bg = 2131232590;

  public static int tournament_league_lock = 2131232591;

  public static int tournament_message_bg = 2131232592;

  public static int tournament_name_edit_icon = 2131232593;

  public static int tournament_profile_editor_check = 2131232595;

  public static int tournament_profile_editor_facebook = 2131232596;

  public static int tournament_profile_editor_list_delimiter = 2131232597;

  public static int tournament_profile_editor_list_shadow = 2131232598;

  public static int tournament_profile_editor_lock = 2131232599;

  public static int tournament_profile_editor_name_bg = 2131232600;

  public static int tournament_profile_editor_tab = 2131232601;

  public static int tournament_profile_editor_tab_selected = 2131232602;

  public static int tournament_profile_panel_bg = 2131232603;

  public static int tournament_result_arrow_down = 2131232604;

  public static int tournament_result_arrow_up = 2131232605;

  public static int tournament_result_league_shine = 2131232606;

  public static int tournament_title_bg_overlay = 2131232608;

  public static int tournament_title_bg_underlay = 2131232609;
}
