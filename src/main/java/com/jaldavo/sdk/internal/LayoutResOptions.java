package com.jaldavo.sdk.internal;

/**
 * Layout resource IDs, read at run time by bindings such as AssembledFolderBinding. Each value
 * must equal the ID the packaged resource table gives the same-named layout, or inflation loads
 * the wrong layout or throws Resources.NotFoundException. The fields are public static but not
 * final, so they are not compile-time constants. They cannot serve as switch case labels, and any
 * code may reassign them.
 */
public final class LayoutResOptions {
    /**
     * IDs are not consecutive: activity is 2131623970 and animated_hand_click is 2131623980, ten
     * apart. Never compute one layout's ID by adding an offset to another's.
     */
    public static int activity = 2131623970;
    public static int animated_hand_click = 2131623980;
    public static int back_button = 2131623985;
    public static int chamomile_indicator = 2131624005;
    public static int checkpoint_coins_big = 2131624009;
    public static int checkpoint_coins_middle = 2131624010;
    public static int checkpoint_coins_small = 2131624011;
    public static int clock_timer = 2131624012;
    public static int cloud_layout = 2131624013;
    public static int coins_top_bar = 2131624018;
    public static int conversion_offer_new_big_icon = 2131624050;
    public static int delete_account_popup_btn_orange = 2131624075;
    public static int delete_account_popup_btn_red = 2131624076;
    public static int dialog_ads_popup = 2131624097;
    public static int dialog_ads_popup_description = 2131624098;
    public static int dialog_card_coins = 2131624099;
    /**
     * IDs follow the lexicographic order of the names, not the numeric suffix. _1 is 2131624100,
     * _10 is 2131624101, _1000 is 2131624102, _50 is 2131624103 and _500 is 2131624104. So _1000
     * sits below _50 even though it is declared after _500.
     */
    public static int dialog_card_coins_1 = 2131624100;
    public static int dialog_card_coins_10 = 2131624101;
    public static int dialog_card_coins_50 = 2131624103;
    public static int dialog_card_coins_500 = 2131624104;
    public static int dialog_card_coins_1000 = 2131624102;
    public static int dialog_card_coins_coin = 2131624105;
    public static int dialog_card_coins_coin_10 = 2131624106;
    public static int dialog_card_coins_max = 2131624107;
    public static int dialog_card_coins_to_fly = 2131624108;
    public static int dialog_card_common = 2131624109;
    public static int dialog_card_magnets = 2131624110;
    public static int dialog_card_magnets_to_fly = 2131624111;
    public static int dialog_card_reward_probability = 2131624112;
    public static int dialog_daily_double_cards = 2131624121;
    public static int dialog_game_checkpoint = 2131624138;
    public static int dialog_gift = 2131624139;
    public static int dialog_gift_month = 2131624140;
    public static int dialog_promo_bonus_coins = 2131624144;
    public static int discount_badge = 2131624151;
    public static int empty_selector_item = 2131624154;
    public static int fly_reward_coin = 2131624172;
    public static int fragment_confirm_popup = 2131624176;
    public static int fragment_credit_dialog = 2131624179;
    public static int fragment_dialog_base = 2131624180;
    public static int fragment_dialog_extended_cross_promo_playable = 2131624186;
    public static int fragment_dialog_purchase = 2131624192;
    public static int fragment_dialog_puzzles_in_pack = 2131624193;
    public static int fragment_dialog_subscribe_ending = 2131624197;
    public static int fragment_dialog_subscribe_gratitude = 2131624198;
    public static int fragment_faq = 2131624202;
    public static int fragment_loadable = 2131624212;
    public static int fragment_options_dialog = 2131624217;
    public static int fragment_package_selector = 2131624219;
    public static int fragment_packages = 2131624220;
    public static int fragment_puzzle_selector = 2131624222;
    public static int fragment_top_bar = 2131624232;
    public static int game_reward_card = 2131624236;
    public static int game_reward_fly_icon = 2131624239;
    public static int game_reward_medal_collect_event = 2131624240;
    public static int game_reward_medal_mission = 2131624241;
    public static int game_reward_medal_season = 2131624242;
    public static int game_reward_medal_tournament = 2131624243;
    public static int game_reward_medals = 2131624244;
    public static int game_screen = 2131624245;
    public static int item_bottom_navigation = 2131624299;
    public static int item_bottom_navigation_shop = 2131624300;
    public static int item_game_notification = 2131624322;
    public static int item_puzzle_btn_photo = 2131624323;
    public static int item_puzzle_footer = 2131624324;
    public static int item_puzzle_image = 2131624325;
    public static int item_puzzle_in_pack = 2131624326;
    public static int levels_ticket_fly_item = 2131624367;
    public static int loading_layout = 2131624369;
    public static int loading_layout_for_dialog = 2131624370;
    public static int loading_layout_transparent = 2131624371;
    public static int magnet_fly_item = 2131624383;
    public static int moneybox_offer_big_icon = 2131624484;
    public static int navigation_tab_charity_event = 2131624526;
    public static int navigation_tab_christmas_advent = 2131624527;
    public static int navigation_tab_collect_event = 2131624528;
    public static int navigation_tab_conversion_offer = 2131624529;
    public static int navigation_tab_decor_event = 2131624530;
    public static int navigation_tab_recipe_event = 2131624531;
    public static int navigation_tab_season_pass = 2131624532;
    public static int navigation_tab_tournament = 2131624533;
    public static int navigation_to_shop_item = 2131624534;
    public static int need_league_promt = 2131624535;
    public static int notification_item_best_puzzle = 2131624556;
    public static int notification_item_best_week = 2131624557;
    public static int notification_item_friend_joined = 2131624558;
    public static int notification_item_header = 2131624559;
    public static int notification_item_login_fb = 2131624560;
    public static int notification_item_pack = 2131624561;
    public static int notification_item_puzzle_so = 2131624562;
    public static int notification_item_sale = 2131624563;
    public static int notification_item_text = 2131624564;
    public static int notification_item_year_review = 2131624565;
    public static int notification_puzzle_view = 2131624568;
    public static int notification_puzzle_view_minified = 2131624569;
    public static int notification_tab = 2131624570;
    /**
     * AssembledFolderBinding.inflate reads this ID. Its layout must contain every view that bind
     * looks up, or bind throws.
     */
    public static int package_selector_assembled_folder = 2131624586;
    public static int package_selector_bottom_navigation = 2131624587;
    public static int package_selector_content = 2131624588;
    public static int package_selector_item_ad_category = 2131624589;
    public static int package_selector_item_closed = 2131624590;
    public static int package_selector_item_cross_promo = 2131624591;
    public static int package_selector_item_download = 2131624592;
    public static int package_selector_item_download_failed = 2131624593;
    public static int package_selector_item_loading_bottom = 2131624594;
    public static int package_selector_item_package = 2131624595;
    public static int package_selector_item_preview = 2131624596;
    public static int package_selector_item_preview_cell = 2131624597;
    public static int package_selector_item_preview_grid = 2131624598;
    public static int package_selector_item_subscribe = 2131624599;
    public static int package_selector_item_title = 2131624600;
    public static int package_selector_native_banner = 2131624601;
    public static int package_selector_topbar_title = 2131624602;
    public static int popup_btn_blue = 2131624604;
    public static int popup_btn_green = 2131624605;
    public static int popup_btn_orange = 2131624606;
    public static int popup_btn_red = 2131624607;
    public static int popup_topbar = 2131624608;
    public static int product_download_hint = 2131624625;
    public static int product_fragment = 2131624626;
    public static int product_item_header = 2131624627;
    public static int product_item_puzzle = 2131624628;
    public static int product_lock_hint = 2131624629;
    public static int product_reward_dialog = 2131624630;
    public static int purchase_option_tag = 2131624632;
    public static int purchase_options = 2131624633;
    public static int push_layout = 2131624634;
    public static int puzzle_item_label_corner = 2131624635;
    public static int randombox_btn = 2131624657;
    public static int red_arrow_reward_and_coin = 2131624678;
    public static int reward_multiplier_card = 2131624679;
    public static int reward_multiplier_difficulty_timer = 2131624680;
    public static int reward_multiplier_hint = 2131624681;
    public static int reward_multiplier_label = 2131624682;
    public static int reward_multiplier_top_bar_timer = 2131624683;
    public static int showcase_block_header = 2131624702;
    public static int showcase_block_header_space = 2131624703;
    public static int simple_reward_dialog = 2131624714;
    public static int subscription_offer_item = 2131624723;
    public static int top_bar_coins = 2131624736;
    public static int top_bar_cross_bonus = 2131624737;
    public static int top_bar_notifications = 2131624738;
    public static int top_bar_static_cross_promo_icon = 2131624739;
    public static int top_bar_tickets = 2131624740;
    public static int tutorial_pieces_rotation_moved_to_menu_hint = 2131624763;
    public static int tutorial_puzzles_selector_hint = 2131624764;
    public static int tutorial_view = 2131624765;
}
