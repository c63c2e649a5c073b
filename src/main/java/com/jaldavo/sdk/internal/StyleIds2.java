/*
 * Holds style resource ids from R.style in public static fields for other code to read. Each field
 * is non-final: it takes its value from R.style when the class is first initialized, and any code
 * can reassign it afterwards. The names match R.style exactly, including one capitalized theme
 * name among the lowercase ones.
 */
package com.jaldavo.sdk.internal;

public final class StyleIds2 {
   /**
    * This is the only theme-style name here; every other field uses the lowercase tournament_
    * prefix.
    */
   public static int TournamentRewardTheme = R.style.TournamentRewardTheme;
   /**
    * The announcement and start images each come as an image style plus a layout style.
    */
   public static int tournament_announcement_image = R.style.tournament_announcement_image;
   public static int tournament_announcement_image_layout = R.style.tournament_announcement_image_layout;
   public static int tournament_bg = R.style.tournament_bg;
   public static int tournament_confirm_shimmer = R.style.tournament_confirm_shimmer;
   /**
    * The external and internal content frame styles form a pair.
    */
   public static int tournament_content_frame_external = R.style.tournament_content_frame_external;
   public static int tournament_content_frame_internal = R.style.tournament_content_frame_internal;
   public static int tournament_frame = R.style.tournament_frame;
   public static int tournament_frame_shadow = R.style.tournament_frame_shadow;
   public static int tournament_info_message = R.style.tournament_info_message;
   public static int tournament_info_text = R.style.tournament_info_text;
   public static int tournament_info_title = R.style.tournament_info_title;
   /**
    * The leaderboard styles cover the arrow text, the league-up and loading messages, the loading
    * progress bar and the title.
    */
   public static int tournament_leaderboard_arrow_text = R.style.tournament_leaderboard_arrow_text;
   public static int tournament_leaderboard_league_up_message = R.style.tournament_leaderboard_league_up_message;
   public static int tournament_leaderboard_loading_message = R.style.tournament_leaderboard_loading_message;
   public static int tournament_leaderboard_loading_progress_bar = R.style.tournament_leaderboard_loading_progress_bar;
   public static int tournament_leaderboard_title = R.style.tournament_leaderboard_title;
   public static int tournament_league_shimmer = R.style.tournament_league_shimmer;
   public static int tournament_message = R.style.tournament_message;
   public static int tournament_message_bg = R.style.tournament_message_bg;
   public static int tournament_message_frame = R.style.tournament_message_frame;
   public static int tournament_message_title = R.style.tournament_message_title;
   /**
    * The profile editor styles cover the name, the tab and the title.
    */
   public static int tournament_profile_editor_name = R.style.tournament_profile_editor_name;
   public static int tournament_profile_editor_tab = R.style.tournament_profile_editor_tab;
   public static int tournament_profile_editor_title = R.style.tournament_profile_editor_title;
   public static int tournament_result_message = R.style.tournament_result_message;
   public static int tournament_start_image = R.style.tournament_start_image;
   public static int tournament_start_image_layout = R.style.tournament_start_image_layout;
   public static int tournament_title = R.style.tournament_title;
}
