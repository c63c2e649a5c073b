/*
 * Holds one named int per field under tournament_ prefixes, rising from 2131232697 to 2131232746
 * in declaration order. No field holds 2131232703, 2131232706, 2131232731 or 2131232744, so
 * counting up by one from a neighbor goes wrong at those four points. Four names,
 * tournament_content_frame_external, tournament_content_frame_internal,
 * tournament_leaderboard_players_bg and tournament_profile_editor_list_delimiter, also appear in
 * app.tournament.Color2 with different values, so the qualifier chooses the number.
 */
package app.tournament;

/**
 * Shares its simple name with app.tordalin.Drawable2. The field names do not overlap.
 * Non-final fields mean values are read when code runs and cannot be switch labels.
 */
public final class Drawable2 {
    public static int tournament_announcement_decor = 2131232697;
    public static int tournament_announcement_frame_external = 2131232698;
    public static int tournament_announcement_frame_internal = 2131232699;
    public static int tournament_bg = 2131232700;
    /**
     * tournament_content_frame_external is 2131232701 here and 2131101199 in
     * app.tournament.Color2.
     */
    public static int tournament_content_frame_external = 2131232701;
    public static int tournament_content_frame_internal = 2131232702;
    public static int tournament_frame = 2131232704;
    public static int tournament_frame_shadow = 2131232705;
    /**
     * tournament_info, tournament_info_pressed and tournament_info_selector are three independent
     * values, 2131232707, 2131232709 and 2131232710, with tournament_info_arrow_right between the
     * first two.
     */
    public static int tournament_info = 2131232707;
    public static int tournament_info_arrow_right = 2131232708;
    public static int tournament_info_pressed = 2131232709;
    public static int tournament_info_selector = 2131232710;
    public static int tournament_leaderboard_arrow_down = 2131232711;
    public static int tournament_leaderboard_arrow_up = 2131232712;
    public static int tournament_leaderboard_leagues_bg = 2131232713;
    public static int tournament_leaderboard_player_bg = 2131232714;
    /**
     * Each _me variant is its own field: player_bg is 2131232714 and player_bg_me 2131232715, and
     * the points_bg pair is 2131232722 and 2131232723.
     */
    public static int tournament_leaderboard_player_bg_me = 2131232715;
    public static int tournament_leaderboard_player_group_bg_down = 2131232716;
    public static int tournament_leaderboard_player_group_bg_same = 2131232717;
    public static int tournament_leaderboard_player_group_bg_up = 2131232718;
    /**
     * The three medal fields are consecutive, 2131232719 to 2131232721, so medal_1 plus 2 equals
     * medal_3 while these literals stay unchanged.
     */
    public static int tournament_leaderboard_player_medal_1 = 2131232719;
    public static int tournament_leaderboard_player_medal_2 = 2131232720;
    public static int tournament_leaderboard_player_medal_3 = 2131232721;
    public static int tournament_leaderboard_player_points_bg = 2131232722;
    public static int tournament_leaderboard_player_points_bg_me = 2131232723;
    public static int tournament_leaderboard_player_value_bg_me = 2131232724;
    public static int tournament_leaderboard_players_bg = 2131232725;
    public static int tournament_leaderboard_players_shadow = 2131232726;
    public static int tournament_leaderboard_reward_hint_bg = 2131232727;
    public static int tournament_league_lock = 2131232728;
    public static int tournament_message_bg = 2131232729;
    public static int tournament_name_edit_icon = 2131232730;
    public static int tournament_profile_editor_check = 2131232732;
    public static int tournament_profile_editor_facebook = 2131232733;
    public static int tournament_profile_editor_list_delimiter = 2131232734;
    public static int tournament_profile_editor_list_shadow = 2131232735;
    public static int tournament_profile_editor_lock = 2131232736;
    public static int tournament_profile_editor_name_bg = 2131232737;
    public static int tournament_profile_editor_tab = 2131232738;
    public static int tournament_profile_editor_tab_selected = 2131232739;
    public static int tournament_profile_panel_bg = 2131232740;
    public static int tournament_result_arrow_down = 2131232741;
    public static int tournament_result_arrow_up = 2131232742;
    public static int tournament_result_league_shine = 2131232743;
    /**
     * The overlay and underlay title fields, 2131232745 and 2131232746, come after a skip past
     * 2131232744 and hold the two largest values in the class.
     */
    public static int tournament_title_bg_overlay = 2131232745;
    public static int tournament_title_bg_underlay = 2131232746;
}
