/*
 * Holds named public static int values for tournament entries, assigned once when the class is
 * initialised. The values rise in steps of one up to tournament_leaderboard_players_shadow_start,
 * skip one value, and continue in steps of one to the last field. The fields are not final, so
 * they are not compile-time constants: each read goes through the field, and any code with access
 * can assign a new value.
 */
package com.jaldavo.sdk.internal;

public final class TournamentResources {
    public static int tournament_announcement_join_level = 2131101141;
    public static int tournament_content_frame_external = 2131101142;
    public static int tournament_content_frame_internal = 2131101143;
    public static int tournament_content_frame_shadow = 2131101144;
    public static int tournament_info_text = 2131101145;
    public static int tournament_info_text_stroke = 2131101146;
    public static int tournament_leaderboard_arrow_text = 2131101147;
    public static int tournament_leaderboard_league_up_message = 2131101148;
    public static int tournament_leaderboard_loading_message = 2131101149;
    public static int tournament_leaderboard_loading_progress_bar = 2131101150;
    public static int tournament_leaderboard_player_points = 2131101151;
    public static int tournament_leaderboard_player_value = 2131101152;
    public static int tournament_leaderboard_player_value_me = 2131101153;
    public static int tournament_leaderboard_players_bg = 2131101154;
    public static int tournament_leaderboard_players_frame = 2131101155;
    public static int tournament_leaderboard_players_shadow_end = 2131101156;
    public static int tournament_leaderboard_players_shadow_start = 2131101157;
    /**
     * The values are not contiguous here: no field holds 2131101158, the value between its
     * neighbours, so offsets counted across this line are one larger.
     */
    public static int tournament_profile_editor_list_delimiter = 2131101159;
    public static int tournament_profile_editor_list_shadow_end = 2131101160;
    public static int tournament_profile_editor_list_shadow_start = 2131101161;
    public static int tournament_profile_editor_name = 2131101162;
    public static int tournament_profile_editor_selected_tab_text = 2131101163;
    public static int tournament_profile_editor_tab_text = 2131101164;
    public static int tournament_profile_name_edit = 2131101165;
    public static int tournament_profile_name_hint = 2131101166;
    public static int tournament_title = 2131101167;
    public static int tournament_title_shadow = 2131101168;
}
