/*
 * Holds named int values as mutable public static fields with no methods, running from 2131623970
 * to 2131624794. That range lies above IntegerResources and below PluralResources, so no value
 * here repeats one in the other tables. Each value is distinct, and the values rise strictly in
 * declaration order, which follows the field names compared character by character. Because the
 * fields are not final, readers get the live value on each access, any code may reassign one for
 * the whole program, and none can be a switch case label.
 */
package com.rentania.mpuzzle.android;

public final class ViewIdResources {
    /**
     * activity holds the lowest value here, 2131623970. The next field, animated_hand_click, is 12
     * higher at 2131623982.
     */
    public static int activity = 2131623970;
    public static int animated_hand_click = 2131623982;
    public static int audio_ad_banner_view = 2131623990;
    public static int back_button = 2131623991;
    public static int chamomile_indicator = 2131624011;
    public static int checkpoint_coins_big = 2131624015;
    public static int checkpoint_coins_middle = 2131624016;
    public static int checkpoint_coins_small = 2131624017;
    public static int clock_timer = 2131624018;
    public static int cloud_layout = 2131624019;
    public static int coins_top_bar = 2131624024;
    public static int conversion_offer_new_big_icon = 2131624056;
    public static int delete_account_popup_btn_orange = 2131624088;
    public static int delete_account_popup_btn_red = 2131624089;
    public static int dialog_ads_popup = 2131624112;
    public static int dialog_ads_popup_description = 2131624113;
    public static int dialog_card_coins = 2131624114;
    public static int dialog_card_coins_1 = 2131624115;
    /**
     * dialog_card_coins_10 (2131624116) comes before dialog_card_coins_1000 (2131624117) and
     * dialog_card_coins_50 (2131624118), since ordering compares characters, not numbers. The
     * numeric size of a suffix therefore says nothing about the size of the value.
     */
    public static int dialog_card_coins_10 = 2131624116;
    public static int dialog_card_coins_1000 = 2131624117;
    public static int dialog_card_coins_50 = 2131624118;
    public static int dialog_card_coins_500 = 2131624119;
    public static int dialog_card_coins_coin = 2131624120;
    public static int dialog_card_coins_coin_10 = 2131624121;
    public static int dialog_card_coins_max = 2131624122;
    public static int dialog_card_coins_to_fly = 2131624123;
    public static int dialog_card_common = 2131624124;
    public static int dialog_card_magnets = 2131624125;
    public static int dialog_card_magnets_to_fly = 2131624126;
    public static int dialog_card_reward_probability = 2131624127;
    /**
     * Values are not contiguous: dialog_card_reward_probability is 2131624127 and
     * dialog_daily_double_cards is 2131624136, leaving eight numbers between them. Stepping from
     * one value to the next by adding one would reach ints that no field holds.
     */
    public static int dialog_daily_double_cards = 2131624136;
    public static int dialog_game_checkpoint = 2131624153;
    public static int dialog_gift = 2131624154;
    public static int dialog_gift_month = 2131624155;
    public static int dialog_promo_bonus_coins = 2131624159;
    public static int discount_badge = 2131624166;
    public static int empty_selector_item = 2131624169;
    public static int fly_reward_coin = 2131624187;
    public static int fragment_confirm_popup = 2131624191;
    public static int fragment_credit_dialog = 2131624194;
    public static int fragment_dialog_base = 2131624195;
    public static int fragment_dialog_extended_cross_promo_playable = 2131624201;
    public static int fragment_dialog_purchase = 2131624207;
    public static int fragment_dialog_puzzles_in_pack = 2131624208;
    public static int fragment_dialog_subscribe_ending = 2131624212;
    public static int fragment_dialog_subscribe_gratitude = 2131624213;
    public static int fragment_faq = 2131624217;
    public static int fragment_loadable = 2131624227;
    public static int fragment_options_dialog = 2131624232;
    public static int fragment_package_selector = 2131624234;
    public static int fragment_packages = 2131624235;
    public static int fragment_puzzle_selector = 2131624237;
    public static int fragment_top_bar = 2131624247;
    public static int game_reward_card = 2131624250;
    public static int game_reward_fly_icon = 2131624253;
    /**
     * game_reward_medal_collect_event through game_reward_medal_tournament hold 2131624254 to
     * 2131624257. game_reward_medals follows at 2131624258, because after the shared prefix the
     * letter s sorts after the underscore.
     */
    public static int game_reward_medal_collect_event = 2131624254;
    public static int game_reward_medal_mission = 2131624255;
    public static int game_reward_medal_season = 2131624256;
    public static int game_reward_medal_tournament = 2131624257;
    public static int game_reward_medals = 2131624258;
    public static int game_screen = 2131624259;
    public static int item_bottom_navigation = 2131624313;
    public static int item_bottom_navigation_shop = 2131624314;
    public static int item_game_notification = 2131624336;
    public static int item_puzzle_btn_photo = 2131624337;
    public static int item_puzzle_footer = 2131624338;
    public static int item_puzzle_image = 2131624339;
    public static int item_puzzle_in_pack = 2131624340;
    public static int levels_ticket_fly_item = 2131624381;
    public static int loading_layout = 2131624383;
    public static int loading_layout_for_dialog = 2131624384;
    public static int loading_layout_transparent = 2131624385;
    public static int magnet_fly_item = 2131624391;
    /**
     * moneybox_offer_big_icon at 2131624513 follows magnet_fly_item at 2131624391, a gap of 122,
     * the widest between neighbouring values in this table.
     */
    public static int moneybox_offer_big_icon = 2131624513;
    public static int navigation_tab_charity_event = 2131624555;
    public static int navigation_tab_christmas_advent = 2131624556;
    public static int navigation_tab_collect_event = 2131624557;
    public static int navigation_tab_conversion_offer = 2131624558;
    public static int navigation_tab_decor_event = 2131624559;
    public static int navigation_tab_recipe_event = 2131624560;
    public static int navigation_tab_season_pass = 2131624561;
    public static int navigation_tab_tournament = 2131624562;
    public static int navigation_to_shop_item = 2131624563;
    public static int need_league_promt = 2131624564;
    public static int notification_item_best_puzzle = 2131624585;
    public static int notification_item_best_week = 2131624586;
    public static int notification_item_friend_joined = 2131624587;
    public static int notification_item_header = 2131624588;
    public static int notification_item_login_fb = 2131624589;
    public static int notification_item_pack = 2131624590;
    public static int notification_item_puzzle_so = 2131624591;
    public static int notification_item_sale = 2131624592;
    public static int notification_item_text = 2131624593;
    public static int notification_puzzle_view = 2131624596;
    public static int notification_puzzle_view_minified = 2131624597;
    public static int notification_tab = 2131624598;
    public static int package_selector_assembled_folder = 2131624614;
    public static int package_selector_bottom_navigation = 2131624615;
    public static int package_selector_content = 2131624616;
    public static int package_selector_item_ad_category = 2131624617;
    public static int package_selector_item_closed = 2131624618;
    public static int package_selector_item_cross_promo = 2131624619;
    public static int package_selector_item_download = 2131624620;
    public static int package_selector_item_download_failed = 2131624621;
    public static int package_selector_item_loading_bottom = 2131624622;
    public static int package_selector_item_package = 2131624623;
    public static int package_selector_item_preview = 2131624624;
    public static int package_selector_item_preview_cell = 2131624625;
    public static int package_selector_item_preview_grid = 2131624626;
    public static int package_selector_item_subscribe = 2131624627;
    public static int package_selector_item_title = 2131624628;
    public static int package_selector_native_banner = 2131624629;
    public static int package_selector_topbar_title = 2131624630;
    /**
     * popup_btn_blue through popup_btn_red take 2131624632 to 2131624635 in name order. The value
     * 2131624631, between package_selector_topbar_title and popup_btn_blue, is held by no field.
     */
    public static int popup_btn_blue = 2131624632;
    public static int popup_btn_green = 2131624633;
    public static int popup_btn_orange = 2131624634;
    public static int popup_btn_red = 2131624635;
    public static int popup_topbar = 2131624636;
    public static int product_download_hint = 2131624653;
    public static int product_fragment = 2131624654;
    public static int product_item_header = 2131624655;
    public static int product_item_puzzle = 2131624656;
    public static int product_lock_hint = 2131624657;
    public static int product_reward_dialog = 2131624658;
    public static int purchase_option_tag = 2131624660;
    public static int purchase_options = 2131624661;
    public static int push_layout = 2131624662;
    public static int puzzle_item_label_corner = 2131624663;
    public static int randombox_btn = 2131624685;
    public static int red_arrow_reward_and_coin = 2131624706;
    public static int reward_multiplier_card = 2131624707;
    public static int reward_multiplier_difficulty_timer = 2131624708;
    public static int reward_multiplier_hint = 2131624709;
    public static int reward_multiplier_label = 2131624710;
    public static int reward_multiplier_top_bar_timer = 2131624711;
    public static int showcase_block_header = 2131624729;
    public static int showcase_block_header_space = 2131624730;
    public static int simple_reward_dialog = 2131624741;
    public static int subscription_offer_item = 2131624752;
    public static int top_bar_coins = 2131624765;
    public static int top_bar_cross_bonus = 2131624766;
    public static int top_bar_notifications = 2131624767;
    public static int top_bar_static_cross_promo_icon = 2131624768;
    /**
     * top_bar_tickets here, 2131624769, differs from StyleAndStringResources.top_bar_tickets,
     * 2132084353. Both are int, so swapping the class prefix compiles, and only the wrong number
     * reaches the reader.
     */
    public static int top_bar_tickets = 2131624769;
    public static int tutorial_pieces_rotation_moved_to_menu_hint = 2131624792;
    public static int tutorial_puzzles_selector_hint = 2131624793;
    /**
     * The three tutorial_ fields close the table at 2131624792 to 2131624794, after a gap of 23
     * following top_bar_tickets at 2131624769.
     */
    public static int tutorial_view = 2131624794;
}
