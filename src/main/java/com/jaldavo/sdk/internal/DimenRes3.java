package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenRes3 {
    public static int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
    public static int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
    public static int big_icons_events_bg_bottom_shadow_margin = 2131165493;
    public static int bottom_navigation_tab_name = 2131165515;
    public static int christmas_advent_tab_daily_m = 2131165662;
    public static int coin_column_1_trans_x = 2131165695;
    public static int coin_column_1_trans_y = 2131165696;
    public static int coin_column_2_trans_x = 2131165697;
    public static int coin_column_2_trans_y = 2131165698;
    public static int coin_column_3_trans_x = 2131165699;
    public static int coin_column_3_trans_y = 2131165700;
    public static int coin_column_4_trans_x = 2131165701;
    public static int coin_column_4_trans_y = 2131165702;
    public static int coin_column_5_trans_x = 2131165703;
    public static int coin_column_5_trans_y = 2131165704;
    public static int coin_column_6_trans_x = 2131165705;
    public static int coin_column_6_trans_y = 2131165706;
    public static int coin_column_7_trans_x = 2131165707;
    public static int coin_column_7_trans_y = 2131165708;
    public static int coin_column_8_trans_x = 2131165709;
    public static int coin_column_8_trans_y = 2131165710;
    public static int conversion_offer_tab_timer_padding_bottom = 2131166130;
    public static int game_reward_card_file_icon_size = 2131167061;
    public static int game_reward_card_fly_icon_size = 2131167063;
    public static int game_reward_medal_offset_h = 2131167115;
    public static int game_reward_medal_offset_v_big = 2131167116;
    public static int game_reward_medal_offset_v_small = 2131167117;
    public static int game_reward_medals_close_margin_left = 2131167135;
    public static int game_reward_medals_close_margin_top = 2131167136;
    public static int moneybox_big_icon_text = 2131168444;
    public static int moneybox_big_icon_text_width = 2131168447;
    public static int package_selector_big_icons_holder_padding_bottom = 2131168997;
    public static int package_selector_bottom_navigation_height = 2131168999;
    public static int package_selector_item_width = 2131169047;
    public static int package_selector_navigation_tab_item_width = 2131169048;
    public static int package_selector_packages_list_margin_left = 2131169052;
    public static int package_selector_packages_list_margin_right = 2131169053;
    public static int package_selector_preview_cell_r = 2131169055;
    public static int product_download_hint_margin_top = 2131169146;
    public static int product_download_hint_w = 2131169150;
    public static int product_header_banner_m_r = 2131169152;
    public static int product_header_m_b = 2131169153;
    public static int product_item_first_space_t = 2131169154;
    public static int reward_multiplier_hint_x_offset = 2131169664;
    public static int reward_multiplier_hint_y_offset = 2131169665;
    public static int shop_list_min_space_h = 2131169779;
    public static int showcase_badge_coins_drawable_padding = 2131169798;
    public static int showcase_block_content_padding_horizontal = 2131169799;
    public static int top_bar_height = 2131170129;
    public static int topbar_collection_title_width = 2131170139;
    public static int topbar_puzzles_title_width = 2131170140;
    public static int tutorial_puzzles_selector_popup_prompt_text_max_width = 2131170389;
}
