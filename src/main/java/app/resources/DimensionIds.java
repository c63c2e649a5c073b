/*
 * Groups named int values by name prefix. Within a group the values mostly rise by one in
 * alphabetical order of the names, and wider gaps separate the groups. Every field is public
 * static but not final, so each read fetches the current value, any class can overwrite it, and
 * none can be a switch case label or be inlined by the compiler.
 */
package app.resources;

public final class DimensionIds {

    /**
     * The ten anniversary values run from 2131165418 through 2131165427 with no gap. The package
     * and image entries come before the two preview label entries because the names sort that way.
     */
    public static int anniversary_package_h = 2131165418;
    public static int anniversary_package_image_h = 2131165419;
    public static int anniversary_package_image_label_h = 2131165420;
    public static int anniversary_package_image_label_w = 2131165421;
    public static int anniversary_package_image_w = 2131165422;
    public static int anniversary_package_padding_end = 2131165423;
    public static int anniversary_package_padding_top = 2131165424;
    public static int anniversary_package_w = 2131165425;
    public static int anniversary_preview_label_h = 2131165426;
    public static int anniversary_preview_label_w = 2131165427;

    /**
     * The dialog_difficulty block starts at 2131166429, which is 1002 above the last anniversary
     * value. It holds 58 fields numbered 2131166429 through 2131166486 with no gap, from the
     * flag_noads entries to selection_width.
     */
    public static int dialog_difficulty_flag_noads_height = 2131166429;
    public static int dialog_difficulty_flag_noads_marginleft = 2131166430;
    public static int dialog_difficulty_flag_noads_text_height = 2131166431;
    public static int dialog_difficulty_flag_noads_text_margintop = 2131166432;
    public static int dialog_difficulty_flag_noads_width = 2131166433;
    public static int dialog_difficulty_hint_padding_bottom = 2131166434;
    public static int dialog_difficulty_hint_padding_top = 2131166435;
    public static int dialog_difficulty_hint_top_margin = 2131166436;
    public static int dialog_difficulty_reward_multiplier_timer_m_l = 2131166437;
    public static int dialog_difficulty_reward_multiplier_timer_m_t = 2131166438;
    /**
     * The twelve animated_preview entries occupy 2131166439 to 2131166450. The animation margins
     * fall in by name: left_margin_animation_end (…441) precedes its _offset (…442) and _start
     * (…443) variants.
     */
    public static int dialog_difficulty_selection_animated_preview_corner_radius = 2131166439;
    public static int dialog_difficulty_selection_animated_preview_height = 2131166440;
    public static int dialog_difficulty_selection_animated_preview_left_margin_animation_end = 2131166441;
    public static int dialog_difficulty_selection_animated_preview_left_margin_animation_end_offset = 2131166442;
    public static int dialog_difficulty_selection_animated_preview_left_margin_animation_start = 2131166443;
    public static int dialog_difficulty_selection_animated_preview_margin_bottom = 2131166444;
    public static int dialog_difficulty_selection_animated_preview_margin_start = 2131166445;
    public static int dialog_difficulty_selection_animated_preview_margin_top = 2131166446;
    public static int dialog_difficulty_selection_animated_preview_shadow_margin_top = 2131166447;
    public static int dialog_difficulty_selection_animated_preview_top_margin_animation_end = 2131166448;
    public static int dialog_difficulty_selection_animated_preview_top_margin_animation_start = 2131166449;
    public static int dialog_difficulty_selection_animated_preview_width = 2131166450;
    /**
     * The six button_badge entries take 2131166451 to 2131166456, followed by the two other button
     * entries at …457 and …458.
     */
    public static int dialog_difficulty_selection_button_badge_drawable_padding = 2131166451;
    public static int dialog_difficulty_selection_button_badge_offset = 2131166452;
    public static int dialog_difficulty_selection_button_badge_padding_end = 2131166453;
    public static int dialog_difficulty_selection_button_badge_padding_start = 2131166454;
    public static int dialog_difficulty_selection_button_badge_padding_top = 2131166455;
    public static int dialog_difficulty_selection_button_badge_text_size = 2131166456;
    public static int dialog_difficulty_selection_button_decotation_margin = 2131166457;
    public static int dialog_difficulty_selection_button_margin_top = 2131166458;
    /**
     * The three check_box entries get 2131166459 to 2131166461 in the order bottom, left, top.
     */
    public static int dialog_difficulty_selection_check_box_bottom_margin = 2131166459;
    public static int dialog_difficulty_selection_check_box_left_padding = 2131166460;
    public static int dialog_difficulty_selection_check_box_top_margin = 2131166461;
    public static int dialog_difficulty_selection_diameter = 2131166462;
    public static int dialog_difficulty_selection_frame_top_margin = 2131166463;
    public static int dialog_difficulty_selection_header_image_corner_radius = 2131166464;
    public static int dialog_difficulty_selection_header_image_height = 2131166465;
    public static int dialog_difficulty_selection_header_image_margin = 2131166466;
    /**
     * The max text size entry (2131166467) is one below the min entry (2131166468) only because
     * max sorts before min, so the numbers say nothing about which size is larger.
     */
    public static int dialog_difficulty_selection_pieces_max_text_size = 2131166467;
    public static int dialog_difficulty_selection_pieces_min_text_size = 2131166468;
    public static int dialog_difficulty_selection_pieces_padding_bottom = 2131166469;
    public static int dialog_difficulty_selection_pieces_text_h = 2131166470;
    public static int dialog_difficulty_selection_pieces_text_w = 2131166471;
    public static int dialog_difficulty_selection_points_size = 2131166472;
    /**
     * The seven puzzle_name entries occupy 2131166473 through 2131166479.
     */
    public static int dialog_difficulty_selection_puzzle_name_min_width = 2131166473;
    public static int dialog_difficulty_selection_puzzle_name_padding_bottom = 2131166474;
    public static int dialog_difficulty_selection_puzzle_name_padding_h = 2131166475;
    public static int dialog_difficulty_selection_puzzle_name_padding_top = 2131166476;
    public static int dialog_difficulty_selection_puzzle_name_phone_margin_top = 2131166477;
    public static int dialog_difficulty_selection_puzzle_name_radius = 2131166478;
    public static int dialog_difficulty_selection_puzzle_name_text = 2131166479;
    public static int dialog_difficulty_selection_reward_icon_left_margin = 2131166480;
    public static int dialog_difficulty_selection_reward_icon_padding = 2131166481;
    public static int dialog_difficulty_selection_reward_item_height = 2131166482;
    public static int dialog_difficulty_selection_reward_text_size = 2131166483;
    public static int dialog_difficulty_selection_text_size = 2131166484;
    public static int dialog_difficulty_selection_warning_margin_top = 2131166485;
    /**
     * This entry closes the block at 2131166486. Values 2131166487 to 2131166495 belong to no
     * field here.
     */
    public static int dialog_difficulty_selection_width = 2131166486;

    /**
     * The difficulty_ block has 50 fields spanning 2131166496 to 2131166546, and 2131166535 is its
     * only unused value.
     */
    public static int difficulty_chooser_active_bg_margin = 2131166496;
    public static int difficulty_chooser_active_bg_radius = 2131166497;
    public static int difficulty_circle_chooser_arrow_width = 2131166498;
    /**
     * Six clip indices, 0 to 5, each give an x value and then a y value. Clip n therefore has x =
     * 2131166499 + 2n and y = x + 1. For n = 3 that gives x = 2131166505 and y = 2131166506.
     */
    public static int difficulty_circle_chooser_clip_0_x = 2131166499;
    public static int difficulty_circle_chooser_clip_0_y = 2131166500;
    public static int difficulty_circle_chooser_clip_1_x = 2131166501;
    public static int difficulty_circle_chooser_clip_1_y = 2131166502;
    public static int difficulty_circle_chooser_clip_2_x = 2131166503;
    public static int difficulty_circle_chooser_clip_2_y = 2131166504;
    public static int difficulty_circle_chooser_clip_3_x = 2131166505;
    public static int difficulty_circle_chooser_clip_3_y = 2131166506;
    public static int difficulty_circle_chooser_clip_4_x = 2131166507;
    public static int difficulty_circle_chooser_clip_4_y = 2131166508;
    public static int difficulty_circle_chooser_clip_5_x = 2131166509;
    public static int difficulty_circle_chooser_clip_5_y = 2131166510;
    public static int difficulty_circle_chooser_crown_margin_top = 2131166511;
    public static int difficulty_circle_chooser_decor_margin_top = 2131166512;
    /**
     * item_height (…513) and item_width (…526) are separated by twelve entries, six item_level and
     * six item_pattern, because h, l, p and w sort in that order.
     */
    public static int difficulty_circle_chooser_item_height = 2131166513;
    public static int difficulty_circle_chooser_item_level_lock_margin_right = 2131166514;
    public static int difficulty_circle_chooser_item_level_marker_margin_top = 2131166515;
    public static int difficulty_circle_chooser_item_level_progress_margin_top = 2131166516;
    public static int difficulty_circle_chooser_item_level_progress_offset = 2131166517;
    public static int difficulty_circle_chooser_item_level_text_margin_top = 2131166518;
    public static int difficulty_circle_chooser_item_level_text_size = 2131166519;
    public static int difficulty_circle_chooser_item_pattern_icon_margin_top = 2131166520;
    public static int difficulty_circle_chooser_item_pattern_lock_margin_right = 2131166521;
    public static int difficulty_circle_chooser_item_pattern_lock_margin_top = 2131166522;
    public static int difficulty_circle_chooser_item_pattern_marker_height = 2131166523;
    public static int difficulty_circle_chooser_item_pattern_new_margin_top = 2131166524;
    public static int difficulty_circle_chooser_item_pattern_progress_margin_top = 2131166525;
    public static int difficulty_circle_chooser_item_width = 2131166526;
    /**
     * The level arrow and pattern arrow margins (…527 to …532) sit around level_margin_top and
     * level_padding_top, again by name order.
     */
    public static int difficulty_circle_chooser_level_arrow_margin_bottom = 2131166527;
    public static int difficulty_circle_chooser_level_arrow_margin_left = 2131166528;
    public static int difficulty_circle_chooser_level_margin_top = 2131166529;
    public static int difficulty_circle_chooser_level_padding_top = 2131166530;
    public static int difficulty_circle_chooser_pattern_arrow_margin_bottom = 2131166531;
    public static int difficulty_circle_chooser_pattern_arrow_margin_left = 2131166532;
    public static int difficulty_circle_chooser_pattern_margin_top = 2131166533;
    /**
     * privacy_policy_margin_bottom takes 2131166534 and selection_hint_offset takes 2131166536. No
     * field holds 2131166535.
     */
    public static int difficulty_privacy_policy_margin_bottom = 2131166534;
    public static int difficulty_selection_hint_offset = 2131166536;
    public static int difficulty_selection_hint_padding_horizontal = 2131166537;
    public static int difficulty_selection_hint_padding_vertical = 2131166538;
    public static int difficulty_selection_hint_radius = 2131166539;
    /**
     * The four puzzle_in_message_preview entries, h, m_l, m_t and w, take 2131166540 to
     * 2131166543.
     */
    public static int difficulty_selection_puzzle_in_message_preview_h = 2131166540;
    public static int difficulty_selection_puzzle_in_message_preview_m_l = 2131166541;
    public static int difficulty_selection_puzzle_in_message_preview_m_t = 2131166542;
    public static int difficulty_selection_puzzle_in_message_preview_w = 2131166543;
    public static int difficulty_selector_story_m_r = 2131166544;
    public static int difficulty_selector_story_m_t = 2131166545;
    /**
     * The slider dot size is the last value of the block, 2131166546.
     */
    public static int difficulty_slider_view_dot_size = 2131166546;

    /**
     * The tutorial group starts at 2131170378 with three consecutive movable_hand values, …378 to
     * …380.
     */
    public static int tutorial_movable_hand_offset_x = 2131170378;
    public static int tutorial_movable_hand_offset_y = 2131170379;
    public static int tutorial_movable_hand_ring_size = 2131170380;
    /**
     * This entry jumps to 2131170388, leaving 2131170381 to 2131170387 without a field here.
     */
    public static int tutorial_puzzles_selector_popup_pieces_rotation_moved_to_menu_hint_offset = 2131170388;


}
