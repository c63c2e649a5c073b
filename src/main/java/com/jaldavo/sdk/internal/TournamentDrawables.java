/*
 * Mirrors drawable resource ids for tournament screens into public static int fields, each copied
 * from the matching R.drawable entry when the class initialises. The values are ids to be resolved
 * into drawables through Resources, not drawables themselves, and since no field is final any
 * caller can reassign one for every later reader.
 */
package com.jaldavo.sdk.internal;

public final class TournamentDrawables {
  public static int tournament_announcement_decor = R.drawable.tournament_announcement_decor;

  /**
   * Announcement and content frames each come as external and internal ids; they are separate
   * resources, and nothing here pairs them.
   */
  public static int tournament_announcement_frame_external = R.drawable.tournament_announcement_frame_external;

  public static int tournament_announcement_frame_internal = R.drawable.tournament_announcement_frame_internal;

  public static int tournament_bg = R.drawable.tournament_bg;

  public static int tournament_content_frame_external = R.drawable.tournament_content_frame_external;

  public static int tournament_content_frame_internal = R.drawable.tournament_content_frame_internal;

  public static int tournament_frame = R.drawable.tournament_frame;

  public static int tournament_frame_shadow = R.drawable.tournament_frame_shadow;

  /**
   * tournament_info, tournament_info_pressed and tournament_info_selector are three independent
   * ids; no link among them is expressed in this class.
   */
  public static int tournament_info = R.drawable.tournament_info;

  public static int tournament_info_arrow_right = R.drawable.tournament_info_arrow_right;

  public static int tournament_info_pressed = R.drawable.tournament_info_pressed;

  public static int tournament_info_selector = R.drawable.tournament_info_selector;

  /**
   * Leaderboard entries include variants for the current player, marked _me, and group backgrounds
   * for down, same and up; each variant is its own id, so code choosing between them picks a
   * field, not a parameter.
   */
  public static int tournament_leaderboard_arrow_down = R.drawable.tournament_leaderboard_arrow_down;

  public static int tournament_leaderboard_arrow_up = R.drawable.tournament_leaderboard_arrow_up;

  public static int tournament_leaderboard_leagues_bg = R.drawable.tournament_leaderboard_leagues_bg;

  public static int tournament_leaderboard_player_bg = R.drawable.tournament_leaderboard_player_bg;

  public static int tournament_leaderboard_player_bg_me = R.drawable.tournament_leaderboard_player_bg_me;

  public static int tournament_leaderboard_player_group_bg_down = R.drawable.tournament_leaderboard_player_group_bg_down;

  public static int tournament_leaderboard_player_group_bg_same = R.drawable.tournament_leaderboard_player_group_bg_same;

  public static int tournament_leaderboard_player_group_bg_up = R.drawable.tournament_leaderboard_player_group_bg_up;

  /**
   * The medal drawables stop at 3; ranks beyond that have no medal id here.
   */
  public static int tournament_leaderboard_player_medal_1 = R.drawable.tournament_leaderboard_player_medal_1;

  public static int tournament_leaderboard_player_medal_2 = R.drawable.tournament_leaderboard_player_medal_2;

  public static int tournament_leaderboard_player_medal_3 = R.drawable.tournament_leaderboard_player_medal_3;

  public static int tournament_leaderboard_player_points_bg = R.drawable.tournament_leaderboard_player_points_bg;

  public static int tournament_leaderboard_player_points_bg_me = R.drawable.tournament_leaderboard_player_points_bg_me;

  public static int tournament_leaderboard_player_value_bg_me = R.drawable.tournament_leaderboard_player_value_bg_me;

  public static int tournament_leaderboard_players_bg = R.drawable.tournament_leaderboard_players_bg;

  public static int tournament_leaderboard_players_shadow = R.drawable.tournament_leaderboard_players_shadow;

  public static int tournament_leaderboard_reward_hint_bg = R.drawable.tournament_leaderboard_reward_hint_bg;

  public static int tournament_league_lock = R.drawable.tournament_league_lock;

  public static int tournament_message_bg = R.drawable.tournament_message_bg;

  public static int tournament_name_edit_icon = R.drawable.tournament_name_edit_icon;

  /**
   * Profile editor entries run from check to tab_selected; the tab has normal and selected ids as
   * separate fields.
   */
  public static int tournament_profile_editor_check = R.drawable.tournament_profile_editor_check;

  public static int tournament_profile_editor_facebook = R.drawable.tournament_profile_editor_facebook;

  public static int tournament_profile_editor_list_delimiter = R.drawable.tournament_profile_editor_list_delimiter;

  public static int tournament_profile_editor_list_shadow = R.drawable.tournament_profile_editor_list_shadow;

  public static int tournament_profile_editor_lock = R.drawable.tournament_profile_editor_lock;

  public static int tournament_profile_editor_name_bg = R.drawable.tournament_profile_editor_name_bg;

  public static int tournament_profile_editor_tab = R.drawable.tournament_profile_editor_tab;

  public static int tournament_profile_editor_tab_selected = R.drawable.tournament_profile_editor_tab_selected;

  public static int tournament_profile_panel_bg = R.drawable.tournament_profile_panel_bg;

  /**
   * Result arrows are distinct ids from the leaderboard arrows, so changing one set leaves the
   * other as it is.
   */
  public static int tournament_result_arrow_down = R.drawable.tournament_result_arrow_down;

  public static int tournament_result_arrow_up = R.drawable.tournament_result_arrow_up;

  public static int tournament_result_league_shine = R.drawable.tournament_result_league_shine;

  public static int tournament_title_bg_overlay = R.drawable.tournament_title_bg_overlay;

  public static int tournament_title_bg_underlay = R.drawable.tournament_title_bg_underlay;
}
