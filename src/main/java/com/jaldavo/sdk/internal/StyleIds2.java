package com.jaldavo.sdk.internal;

public final class StyleIds2 {
   public static int TournamentRewardTheme = 2132083591;
   public static int tournament_announcement_image = 2132084323;
   public static int tournament_announcement_image_layout = 2132084324;
   public static int tournament_bg = 2132084325;
   public static int tournament_confirm_shimmer = 2132084326;
   public static int tournament_content_frame_external = 2132084327;
   public static int tournament_content_frame_internal = 2132084328;
   public static int tournament_frame = 2132084329;
   public static int tournament_frame_shadow = 2132084330;
   public static int tournament_info_message = 2132084331;
   public static int tournament_info_text = 2132084332;
   public static int tournament_info_title = 2132084333;
   public static int tournament_leaderboard_arrow_text = 2132084334;
   public static int tournament_leaderboard_league_up_message = 2132084335;
   public static int tournament_leaderboard_loading_message = 2132084336;
   public static int tournament_leaderboard_loading_progress_bar = 2132084337;
   public static int tournament_leaderboard_title = 2132084338;
   public static int tournament_league_shimmer = 2132084339;
   public static int tournament_message = 2132084340;
   public static int tournament_message_bg = 2132084341;
   public static int tournament_message_frame = 2132084342;
   public static int tournament_message_title = 2132084343;
   public static int tournament_profile_editor_name = 2132084345;
   public static int tournament_profile_editor_tab = 2132084346;
   public static int tournament_profile_editor_title = 2132084347;
   public static int tournament_result_message = 2132084348;
   public static int tournament_start_image = 2132084349;
   public static int tournament_start_image_layout = 2132084350;
   public static int tournament_title = 2132084351;
}
