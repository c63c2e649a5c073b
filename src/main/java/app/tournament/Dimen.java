/*
 * Holds one named int per field, grouped by name prefix: announcement, bg and body, content frame,
 * info, leaderboard, message, profile editor, profile name, result, reward, start, timer and
 * title. Values climb by one in declaration order from 2131170147 to 2131170369, with two breaks
 * where some values are held by no field. No method or computation is involved: class
 * initialization stores each literal the first time any field is touched, and after that code
 * reads whatever value is stored. Several field names recur in app.tournament.Color2 with
 * different values, so the qualifying class decides which number a reference gets.
 */
package app.tournament;

/**
 * Shares its simple name with app.tordalin.Dimen. The field names do not overlap, so a wrong
 * import shows up as a compile error. Names with short suffixes such as m_h, m_t, s and p are kept
 * exactly as they stand, and code refers to them by those exact names. All fields are non-final,
 * so none can be a switch label, and a write is visible to every later reader.
 */
public final class Dimen {
    /**
     * The 21 tournament_announcement_ fields occupy 2131170147 through 2131170167 with no gap;
     * body_height and body_width sit side by side at 2131170147 and 2131170148, as do the
     * frame_internal and message_space height and width pairs further down.
     */
    public static int tournament_announcement_body_height = 2131170147;
    public static int tournament_announcement_body_width = 2131170148;
    /**
     * confirm_gone_margin_top and confirm_margin_top are two independent fields, 2131170149 and
     * 2131170150, and a write to one is never seen through the other. image_gone_margin_top at
     * 2131170158 pairs with image_margin_top at 2131170160 the same way, with image_height between
     * them.
     */
    public static int tournament_announcement_confirm_gone_margin_top = 2131170149;
    public static int tournament_announcement_confirm_margin_top = 2131170150;
    public static int tournament_announcement_decor_margin_h = 2131170151;
    public static int tournament_announcement_decor_margin_top = 2131170152;
    /**
     * The external and internal corner radii are 2131170153 and 2131170155, separated by
     * frame_external_margin at 2131170154, so declaration order, not name pairing, fixes which
     * value follows which.
     */
    public static int tournament_announcement_frame_external_corner_radius = 2131170153;
    public static int tournament_announcement_frame_external_margin = 2131170154;
    public static int tournament_announcement_frame_internal_corner_radius = 2131170155;
    public static int tournament_announcement_frame_internal_height = 2131170156;
    public static int tournament_announcement_frame_internal_width = 2131170157;
    public static int tournament_announcement_image_gone_margin_top = 2131170158;
    public static int tournament_announcement_image_height = 2131170159;
    public static int tournament_announcement_image_margin_top = 2131170160;
    public static int tournament_announcement_image_width = 2131170161;
    public static int tournament_announcement_message_margin = 2131170162;
    public static int tournament_announcement_message_margin_top = 2131170163;
    public static int tournament_announcement_message_space_height = 2131170164;
    public static int tournament_announcement_message_space_width = 2131170165;
    public static int tournament_announcement_timer_margin_top = 2131170166;
    public static int tournament_announcement_title_margin_top = 2131170167;
    /**
     * tournament_bg_margin continues the run at 2131170168, one past the last announcement value,
     * and the bg, body and content fields keep counting up without a break through
     * tournament_frame_shadow_margin at 2131170179.
     */
    public static int tournament_bg_margin = 2131170168;
    public static int tournament_bg_radius = 2131170169;
    public static int tournament_body_margin_top = 2131170170;
    public static int tournament_content_frame_external_corner_radius = 2131170171;
    public static int tournament_content_frame_extra_margin_bottom = 2131170172;
    public static int tournament_content_frame_internal_corner_radius = 2131170173;
    public static int tournament_content_frame_margin = 2131170174;
    public static int tournament_content_frame_shadow_height = 2131170175;
    public static int tournament_content_frame_stroke = 2131170176;
    public static int tournament_content_margin_left = 2131170177;
    public static int tournament_content_margin_right = 2131170178;
    public static int tournament_frame_shadow_margin = 2131170179;
    /**
     * First break in the sequence: tournament_frame_shadow_margin above holds 2131170179 and this
     * field 2131170181, and no field holds 2131170180, so adding one to a neighbor's value does
     * not give the next field here.
     */
    public static int tournament_info_icon_middle_m_t = 2131170181;
    public static int tournament_info_icon_middle_s = 2131170182;
    /**
     * The side, side2 and side3 icon fields are not numbered in suffix order: side2_m_h is
     * 2131170183, side3_m_h 2131170185 and side_m_h 2131170187, so the plain side entries get the
     * largest values of the three.
     */
    public static int tournament_info_icon_side2_m_h = 2131170183;
    public static int tournament_info_icon_side2_s = 2131170184;
    public static int tournament_info_icon_side3_m_h = 2131170185;
    public static int tournament_info_icon_side3_s = 2131170186;
    public static int tournament_info_icon_side_m_h = 2131170187;
    public static int tournament_info_icon_side_m_t = 2131170188;
    public static int tournament_info_icon_side_s = 2131170189;
    public static int tournament_info_margin_left = 2131170190;
    public static int tournament_info_margin_top = 2131170191;
    /**
     * tournament_info_message at 2131170192 and the longer names that begin with it, bonus_m_t at
     * 2131170193 and place_m_t at 2131170194, are separate values; sharing a prefix links nothing.
     */
    public static int tournament_info_message = 2131170192;
    public static int tournament_info_message_bonus_m_t = 2131170193;
    public static int tournament_info_message_place_m_t = 2131170194;
    /**
     * tournament_info_text_stroke_w is 2131170195, while app.tournament.Color2 has
     * tournament_info_text_stroke at 2131101203; the names differ by the _w ending and the two
     * fields share no value.
     */
    public static int tournament_info_text_stroke_w = 2131170195;
    public static int tournament_info_title = 2131170196;
    /**
     * The 70 tournament_leaderboard_ fields run without a gap from 2131170197 here to
     * tournament_leaderboard_title at 2131170266, the largest single block in the class.
     */
    public static int tournament_leaderboard_arrow = 2131170197;
    public static int tournament_leaderboard_arrow_item_bottom_space = 2131170198;
    public static int tournament_leaderboard_arrow_item_height = 2131170199;
    public static int tournament_leaderboard_arrow_margin_h = 2131170200;
    public static int tournament_leaderboard_body_height = 2131170201;
    public static int tournament_leaderboard_body_width = 2131170202;
    public static int tournament_leaderboard_current_league_item_size = 2131170203;
    public static int tournament_leaderboard_info_margin = 2131170204;
    public static int tournament_leaderboard_league_item_size = 2131170205;
    public static int tournament_leaderboard_league_item_space = 2131170206;
    /**
     * tournament_leaderboard_league_up_message exists here as 2131170207 and in
     * app.tournament.Color2 as 2131101205; the same name with a different qualifier yields a
     * different number.
     */
    public static int tournament_leaderboard_league_up_message = 2131170207;
    public static int tournament_leaderboard_league_up_message_margin_top = 2131170208;
    public static int tournament_leaderboard_leagues_list_bg_margin_top = 2131170209;
    public static int tournament_leaderboard_leagues_list_height = 2131170210;
    public static int tournament_leaderboard_leagues_list_m_h = 2131170211;
    public static int tournament_leaderboard_leagues_list_m_t = 2131170212;
    public static int tournament_leaderboard_leagues_list_width = 2131170213;
    /**
     * tournament_leaderboard_loading_message is 2131170214 here but 2131101206 in
     * app.tournament.Color2.
     */
    public static int tournament_leaderboard_loading_message = 2131170214;
    public static int tournament_leaderboard_loading_progress_bar_margin_bottom = 2131170215;
    public static int tournament_leaderboard_loading_progress_bar_size = 2131170216;
    public static int tournament_leaderboard_player_avatar_radius = 2131170217;
    public static int tournament_leaderboard_player_avatar_size = 2131170218;
    public static int tournament_leaderboard_player_bg_m_h = 2131170219;
    /**
     * The three content_gl_ fields are consecutive: b, l and r hold 2131170220, 2131170221 and
     * 2131170222, in the alphabetical order of their suffix letters.
     */
    public static int tournament_leaderboard_player_content_gl_b = 2131170220;
    public static int tournament_leaderboard_player_content_gl_l = 2131170221;
    public static int tournament_leaderboard_player_content_gl_r = 2131170222;
    public static int tournament_leaderboard_player_frame_margin_left = 2131170223;
    public static int tournament_leaderboard_player_frame_size = 2131170224;
    /**
     * player_item_h and player_item_w are adjacent, 2131170225 and 2131170226; swapping the two
     * names in a caller swaps the numbers it reads, and nothing in the class detects that.
     */
    public static int tournament_leaderboard_player_item_h = 2131170225;
    public static int tournament_leaderboard_player_item_w = 2131170226;
    public static int tournament_leaderboard_player_me_click_corner_radius = 2131170227;
    public static int tournament_leaderboard_player_medal_margin_left = 2131170228;
    public static int tournament_leaderboard_player_name = 2131170229;
    public static int tournament_leaderboard_player_name_m_l = 2131170230;
    public static int tournament_leaderboard_player_name_m_r = 2131170231;
    /**
     * tournament_leaderboard_player_points is 2131170232 here and 2131101208 in
     * app.tournament.Color2; player_points_title at 2131170235 is a third, separate field, not
     * derived from either.
     */
    public static int tournament_leaderboard_player_points = 2131170232;
    public static int tournament_leaderboard_player_points_bg_margin_right = 2131170233;
    public static int tournament_leaderboard_player_points_m_t = 2131170234;
    public static int tournament_leaderboard_player_points_title = 2131170235;
    public static int tournament_leaderboard_player_points_title_m_t = 2131170236;
    public static int tournament_leaderboard_player_position = 2131170237;
    public static int tournament_leaderboard_player_position_m_l = 2131170238;
    public static int tournament_leaderboard_player_reward_m_r = 2131170239;
    public static int tournament_leaderboard_player_reward_w = 2131170240;
    public static int tournament_leaderboard_players_bg_margin_bottom = 2131170241;
    public static int tournament_leaderboard_players_bg_radius = 2131170242;
    public static int tournament_leaderboard_players_bottom_space = 2131170243;
    public static int tournament_leaderboard_players_group_bottom_space = 2131170244;
    public static int tournament_leaderboard_players_group_corners_offset = 2131170245;
    public static int tournament_leaderboard_players_group_top_space = 2131170246;
    public static int tournament_leaderboard_players_list_height = 2131170247;
    public static int tournament_leaderboard_players_list_width = 2131170248;
    public static int tournament_leaderboard_players_shadow_size = 2131170249;
    public static int tournament_leaderboard_players_space_height = 2131170250;
    public static int tournament_leaderboard_players_space_margin_right = 2131170251;
    public static int tournament_leaderboard_players_space_margin_top = 2131170252;
    public static int tournament_leaderboard_players_space_width = 2131170253;
    public static int tournament_leaderboard_players_top_space = 2131170254;
    /**
     * The four reward_content_ spacing fields are consecutive in the order bottom, left, right,
     * top, at 2131170255 through 2131170258.
     */
    public static int tournament_leaderboard_reward_content_bottom_space = 2131170255;
    public static int tournament_leaderboard_reward_content_left_space = 2131170256;
    public static int tournament_leaderboard_reward_content_right_space = 2131170257;
    public static int tournament_leaderboard_reward_content_top_space = 2131170258;
    public static int tournament_leaderboard_reward_hint_icon_p = 2131170259;
    public static int tournament_leaderboard_reward_hint_value = 2131170260;
    public static int tournament_leaderboard_reward_hint_value_m_r = 2131170261;
    public static int tournament_leaderboard_reward_hint_width = 2131170262;
    public static int tournament_leaderboard_reward_horizontal_offset = 2131170263;
    public static int tournament_leaderboard_reward_vertical_offset = 2131170264;
    public static int tournament_leaderboard_timer_margin_top = 2131170265;
    /**
     * tournament_leaderboard_title closes the leaderboard block at 2131170266; the message fields
     * resume directly at 2131170267.
     */
    public static int tournament_leaderboard_title = 2131170266;
    /**
     * The eight tournament_message_ fields fill 2131170267 through 2131170274; tournament_message
     * and tournament_message_title are different fields, 2131170267 and 2131170274, despite the
     * shared start.
     */
    public static int tournament_message = 2131170267;
    public static int tournament_message_bg_margin = 2131170268;
    public static int tournament_message_bg_margin_bottom = 2131170269;
    public static int tournament_message_margin = 2131170270;
    public static int tournament_message_monogram_margin = 2131170271;
    public static int tournament_message_space_margin_right = 2131170272;
    public static int tournament_message_space_margin_top = 2131170273;
    public static int tournament_message_title = 2131170274;
    /**
     * Second break: tournament_message_title above ends at 2131170274 and this field starts the
     * profile editor block at 2131170283, so the eight values 2131170275 through 2131170282 are
     * held by no field in this class.
     */
    public static int tournament_profile_editor_apply_btn_margin_top = 2131170283;
    public static int tournament_profile_editor_apply_btn_min_width = 2131170284;
    /**
     * The profile editor's avatar and item_avatar fields are distinct: avatar_corner_radius
     * 2131170285 and avatar_size 2131170286 against item_avatar_radius 2131170292 and
     * item_avatar_size 2131170293.
     */
    public static int tournament_profile_editor_avatar_corner_radius = 2131170285;
    public static int tournament_profile_editor_avatar_size = 2131170286;
    public static int tournament_profile_editor_body_height = 2131170287;
    public static int tournament_profile_editor_body_width = 2131170288;
    public static int tournament_profile_editor_edit_icon_margin_right = 2131170289;
    public static int tournament_profile_editor_frame_margin_left = 2131170290;
    public static int tournament_profile_editor_frame_size = 2131170291;
    public static int tournament_profile_editor_item_avatar_radius = 2131170292;
    public static int tournament_profile_editor_item_avatar_size = 2131170293;
    public static int tournament_profile_editor_item_check_margin_bottom = 2131170294;
    public static int tournament_profile_editor_item_check_margin_right = 2131170295;
    public static int tournament_profile_editor_item_frame_size = 2131170296;
    public static int tournament_profile_editor_item_lock_margin_bottom = 2131170297;
    public static int tournament_profile_editor_item_lock_margin_right = 2131170298;
    public static int tournament_profile_editor_item_size = 2131170299;
    public static int tournament_profile_editor_list_bg_height = 2131170300;
    public static int tournament_profile_editor_list_bg_margin_top = 2131170301;
    public static int tournament_profile_editor_list_bg_width = 2131170302;
    /**
     * The three list_delimiter_ fields here, 2131170303 to 2131170305, are named differently from
     * tournament_profile_editor_list_delimiter in app.tournament.Color2 and
     * app.tournament.Drawable2, which hold 2131101216 and 2131232734.
     */
    public static int tournament_profile_editor_list_delimiter_height = 2131170303;
    public static int tournament_profile_editor_list_delimiter_margin_top = 2131170304;
    public static int tournament_profile_editor_list_delimiter_width = 2131170305;
    public static int tournament_profile_editor_list_margin_bottom = 2131170306;
    public static int tournament_profile_editor_list_shadow_height = 2131170307;
    public static int tournament_profile_editor_list_shadow_radius = 2131170308;
    public static int tournament_profile_editor_list_width = 2131170309;
    /**
     * tournament_profile_editor_name is 2131170310 here and 2131101219 in app.tournament.Color2;
     * the name_margin_ and name_panel_ fields that follow are their own values, 2131170311 through
     * 2131170317.
     */
    public static int tournament_profile_editor_name = 2131170310;
    public static int tournament_profile_editor_name_margin_left = 2131170311;
    public static int tournament_profile_editor_name_margin_right = 2131170312;
    public static int tournament_profile_editor_name_panel_corner = 2131170313;
    public static int tournament_profile_editor_name_panel_height = 2131170314;
    public static int tournament_profile_editor_name_panel_margin_left = 2131170315;
    public static int tournament_profile_editor_name_panel_margin_top = 2131170316;
    public static int tournament_profile_editor_name_panel_width = 2131170317;
    /**
     * tab_margin_h and tab_width, 2131170318 and 2131170319, come just before title_margin_top at
     * 2131170320, which ends the profile editor block of 38 fields that began at 2131170283.
     */
    public static int tournament_profile_editor_tab_margin_h = 2131170318;
    public static int tournament_profile_editor_tab_width = 2131170319;
    public static int tournament_profile_editor_title_margin_top = 2131170320;
    /**
     * The eight tournament_profile_name_ fields take 2131170321 through 2131170328;
     * tournament_profile_name_edit at 2131170327 shares its name with a field in
     * app.tournament.Color2 that holds 2131101222.
     */
    public static int tournament_profile_name_bg_height = 2131170321;
    public static int tournament_profile_name_bg_margin_top = 2131170322;
    public static int tournament_profile_name_bg_width = 2131170323;
    public static int tournament_profile_name_body_height = 2131170324;
    public static int tournament_profile_name_body_width = 2131170325;
    public static int tournament_profile_name_confirm_btn_margin_top = 2131170326;
    public static int tournament_profile_name_edit = 2131170327;
    public static int tournament_profile_name_title_margin_top = 2131170328;
    /**
     * The 26 tournament_result_ fields run from 2131170329 to tournament_result_title_max_width at
     * 2131170354 with no gap; tournament_result_height at 2131170336 is separate from
     * tournament_result_body_height at 2131170329.
     */
    public static int tournament_result_body_height = 2131170329;
    public static int tournament_result_body_margin_top = 2131170330;
    public static int tournament_result_body_width = 2131170331;
    public static int tournament_result_confirm_btn_margin_bottom = 2131170332;
    public static int tournament_result_confirm_btn_margin_top = 2131170333;
    public static int tournament_result_confirm_btn_p = 2131170334;
    public static int tournament_result_confirm_shimmer_padding_h = 2131170335;
    public static int tournament_result_height = 2131170336;
    /**
     * league_icon_offset_h and league_icon_offset_v are consecutive, 2131170337 and 2131170338,
     * and league_icon_size at 2131170339 differs from new_league_icon_size at 2131170347.
     */
    public static int tournament_result_league_icon_offset_h = 2131170337;
    public static int tournament_result_league_icon_offset_v = 2131170338;
    public static int tournament_result_league_icon_size = 2131170339;
    public static int tournament_result_message = 2131170340;
    public static int tournament_result_message_margin_top = 2131170341;
    public static int tournament_result_message_space_height = 2131170342;
    public static int tournament_result_message_space_width = 2131170343;
    public static int tournament_result_message_title_space_height = 2131170344;
    public static int tournament_result_message_title_space_margin_top = 2131170345;
    public static int tournament_result_message_title_space_width = 2131170346;
    public static int tournament_result_new_league_icon_size = 2131170347;
    public static int tournament_result_reward_icon_margin_right = 2131170348;
    public static int tournament_result_reward_icon_width = 2131170349;
    public static int tournament_result_title = 2131170350;
    public static int tournament_result_title_bg_height = 2131170351;
    public static int tournament_result_title_bg_width = 2131170352;
    public static int tournament_result_title_margin_top = 2131170353;
    public static int tournament_result_title_max_width = 2131170354;
    /**
     * tournament_reward_card_m and tournament_reward_claim_margin_bottom, 2131170355 and
     * 2131170356, are the only fields whose names begin with tournament_reward_.
     */
    public static int tournament_reward_card_m = 2131170355;
    public static int tournament_reward_claim_margin_bottom = 2131170356;
    /**
     * The ten tournament_start_ fields hold 2131170357 through 2131170366.
     */
    public static int tournament_start_body_height = 2131170357;
    public static int tournament_start_body_width = 2131170358;
    public static int tournament_start_confirm_btn_margin_top = 2131170359;
    public static int tournament_start_image_frame_margin_bottom = 2131170360;
    public static int tournament_start_image_height = 2131170361;
    public static int tournament_start_image_margin_top = 2131170362;
    public static int tournament_start_image_width = 2131170363;
    public static int tournament_start_message_margin_top = 2131170364;
    public static int tournament_start_message_space_height = 2131170365;
    public static int tournament_start_message_space_width = 2131170366;
    /**
     * tournament_timer_width at 2131170367 comes just before tournament_title at 2131170368, a
     * name that app.tournament.Color2 also declares, with 2131101224.
     */
    public static int tournament_timer_width = 2131170367;
    public static int tournament_title = 2131170368;
    /**
     * tournament_title_margin_top holds 2131170369, the largest value in the class, closing the
     * run that began at 2131170147.
     */
    public static int tournament_title_margin_top = 2131170369;
}
