package com.jaldavo.sdk.internal;

public final class TournamentLayoutIds {
  public static int tournament_announcement = 2131624741;
  public static int tournament_body_bg = 2131624742;
  public static int tournament_info = 2131624743;
  public static int tournament_leaderboard = 2131624744;
  public static int tournament_leaderboard_arrow_item = 2131624745;
  public static int tournament_leaderboard_current_league_item = 2131624746;
  public static int tournament_leaderboard_empty_item = 2131624747;
  public static int tournament_leaderboard_league_item = 2131624748;
  public static int tournament_leaderboard_player_item = 2131624749;
  public static int tournament_leaderboard_reward_hint = 2131624750;
  public static int tournament_message_bg = 2131624751;
  public static int tournament_message_decor = 2131624752;
  public static int tournament_profile_editor = 2131624753;
  public static int tournament_profile_editor_avatar_item = 2131624754;
  public static int tournament_profile_editor_frame_item = 2131624755;
  public static int tournament_profile_name = 2131624756;
  public static int tournament_result = 2131624757;
  public static int tournament_result_league_item = 2131624758;
  public static int tournament_reward = 2131624759;
  public static int tournament_start = 2131624760;
  public static int tournament_title = 2131624761;
}
