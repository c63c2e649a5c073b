/*
 * Mirrors the tournament layouts of R.layout as mutable public static int fields. These cover the
 * announcement, info and start screens, the leaderboard and its row kinds, the profile editor with
 * its avatar and frame items, the result screen and its league rows, and the reward and title
 * views.
 */
package com.jaldavo.sdk.internal;

// The numbers of another build's table are read from R.
public final class TournamentLayoutIds {
  /**
   * Each value is copied once when the class is initialized, and reassigning a field here changes
   * only this copy. Because the fields are not final, they are not compile-time constants and
   * cannot serve as switch case labels, so comparisons against them need if chains.
   */
  public static int tournament_announcement = R.layout.tournament_announcement;
  public static int tournament_body_bg = R.layout.tournament_body_bg;
  public static int tournament_info = R.layout.tournament_info;
  public static int tournament_leaderboard = R.layout.tournament_leaderboard;
  public static int tournament_leaderboard_arrow_item = R.layout.tournament_leaderboard_arrow_item;
  public static int tournament_leaderboard_current_league_item = R.layout.tournament_leaderboard_current_league_item;
  public static int tournament_leaderboard_empty_item = R.layout.tournament_leaderboard_empty_item;
  public static int tournament_leaderboard_league_item = R.layout.tournament_leaderboard_league_item;
  public static int tournament_leaderboard_player_item = R.layout.tournament_leaderboard_player_item;
  public static int tournament_leaderboard_reward_hint = R.layout.tournament_leaderboard_reward_hint;
  public static int tournament_message_bg = R.layout.tournament_message_bg;
  public static int tournament_message_decor = R.layout.tournament_message_decor;
  public static int tournament_profile_editor = R.layout.tournament_profile_editor;
  public static int tournament_profile_editor_avatar_item = R.layout.tournament_profile_editor_avatar_item;
  public static int tournament_profile_editor_frame_item = R.layout.tournament_profile_editor_frame_item;
  public static int tournament_profile_name = R.layout.tournament_profile_name;
  public static int tournament_result = R.layout.tournament_result;
  public static int tournament_result_league_item = R.layout.tournament_result_league_item;
  public static int tournament_reward = R.layout.tournament_reward;
  public static int tournament_start = R.layout.tournament_start;
  public static int tournament_title = R.layout.tournament_title;
}
