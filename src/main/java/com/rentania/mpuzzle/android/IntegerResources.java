/*
 * Holds a table of named int values, one public static field each, in a final class with no
 * methods, so reading a field is the only way to use it. The fields are not final, so javac does
 * not inline them into callers. Every read fetches the current value, a reassignment anywhere is
 * seen by every later reader, and none of them can serve as a switch case label.
 */
package com.rentania.mpuzzle.android;

public final class IntegerResources {
    /**
     * Values rise strictly in declaration order but with gaps, as in 2131492866, 2131492867,
     * 2131492868 and then 2131492874. A value therefore cannot be worked out from its neighbour by
     * adding one.
     */
    public static int anti_addiction_info_id_max_length = 2131492866;
    public static int anti_addiction_info_name_max_length = 2131492867;
    public static int anti_addiction_info_phone_max_length = 2131492868;
    public static int bg_show_delay = 2131492874;
    public static int comment_text_input_lines = 2131492883;
    public static int credit_dialog_coin_rotation = 2131492885;
    public static int default_bg_gradient_end_x = 2131492887;
    public static int default_bg_gradient_end_y = 2131492888;
    public static int default_bg_gradient_start_x = 2131492889;
    public static int default_bg_gradient_start_y = 2131492890;
    public static int default_dialog_dim_amount = 2131492891;
    public static int discount_badge_rotation = 2131492911;
    public static int game_checkpoint_coin_rotation = 2131492920;
    public static int game_checkpoint_disable_ads_alpha = 2131492921;
    public static int game_checkpoint_shine_alpha = 2131492922;
    public static int game_reward_card_value_multiplied_shadow_dy = 2131492934;
    public static int game_reward_medal_collect_event_box_r = 2131492935;
    public static int game_reward_medal_mission_chest_r = 2131492936;
    public static int gift_cart_scale = 2131492937;
    public static int gift_pack_rotation = 2131492938;
    public static int navigation_tab_shimmer_delay = 2131493025;
    public static int notification_item_best_week_columns = 2131493028;
    public static int notification_item_puzzle_comment_lines = 2131493029;
    public static int open_game_btn_shimmer_delay = 2131493030;
    public static int package_selector_subscribe_timer_rotation = 2131493031;
    public static int popup_buy_coins_item_badge_rotation = 2131493032;
    public static int pressed_fade_duration = 2131493035;
    public static int product_item_header_title_ratio = 2131493036;
    public static int puzzles_list_span_count = 2131493037;
    public static int reward_multiplier_card_icon_r = 2131493045;
    public static int reward_multiplier_label_value_r = 2131493046;
    public static int reward_multiplier_top_bar_timer_label_r = 2131493047;
    public static int shine_rotation_duration = 2131493054;
    public static int shop_bg_show_duration = 2131493055;
    public static int shop_item_category_header_title_max_lines = 2131493057;
    public static int singleLine = 2131493060;
    /**
     * The last and largest value here, 2131493063, is still below the smallest value in
     * ViewIdResources, 2131623970. So no int in this table repeats one held there or in the two
     * higher tables.
     */
    public static int subscription_offer_item_discount_r = 2131493063;
}
