/*
 * Holds named int values under tournament_ prefixes, rising by one per field from 2131101198 to
 * 2131101225, except that no field holds 2131101215. Several names also appear in
 * app.tournament.Dimen or app.tournament.Drawable2 with different values, so the class name, not
 * the field name alone, selects the value.
 */
package app.tournament;

public final class Color2 {
    public static int tournament_announcement_join_level = 2131101198;
    public static int tournament_content_frame_external = 2131101199;
    public static int tournament_content_frame_internal = 2131101200;
    public static int tournament_content_frame_shadow = 2131101201;
    public static int tournament_info_text = 2131101202;
    public static int tournament_info_text_stroke = 2131101203;
    public static int tournament_leaderboard_arrow_text = 2131101204;
    public static int tournament_leaderboard_league_up_message = 2131101205;
    public static int tournament_leaderboard_loading_message = 2131101206;
    public static int tournament_leaderboard_loading_progress_bar = 2131101207;
    /**
     * tournament_leaderboard_player_points is 2131101208 here and 2131170232 in
     * app.tournament.Dimen, so a reference resolves by its class qualifier or import, never by the
     * name alone.
     */
    public static int tournament_leaderboard_player_points = 2131101208;
    public static int tournament_leaderboard_player_value = 2131101209;
    public static int tournament_leaderboard_player_value_me = 2131101210;
    public static int tournament_leaderboard_players_bg = 2131101211;
    public static int tournament_leaderboard_players_frame = 2131101212;
    public static int tournament_leaderboard_players_shadow_end = 2131101213;
    public static int tournament_leaderboard_players_shadow_start = 2131101214;
    /**
     * The sequence skips here: the field above holds 2131101214 and this one 2131101216, and no
     * field in the class holds 2131101215.
     */
    public static int tournament_profile_editor_list_delimiter = 2131101216;
    public static int tournament_profile_editor_list_shadow_end = 2131101217;
    public static int tournament_profile_editor_list_shadow_start = 2131101218;
    public static int tournament_profile_editor_name = 2131101219;
    public static int tournament_profile_editor_selected_tab_text = 2131101220;
    public static int tournament_profile_editor_tab_text = 2131101221;
    public static int tournament_profile_name_edit = 2131101222;
    public static int tournament_profile_name_hint = 2131101223;
    public static int tournament_title = 2131101224;
    public static int tournament_title_shadow = 2131101225;
}
