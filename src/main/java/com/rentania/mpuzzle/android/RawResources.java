package com.rentania.mpuzzle.android;

/**
 * Non-final static ints whose values are distinct and rise with the text order of their names.
 * There are gaps: 2131951620 belongs to no field here.
 */
public final class RawResources {
    public static int achievements_click = 2131951616;
    public static int achievements_flash_wave = 2131951617;
    public static int achievements_notification_appear = 2131951618;
    public static int achievements_notification_disappear = 2131951619;
    /**
     * Because suffixes sort as text, coin_fly_10 (2131951622) sits between coin_fly_1 (2131951621)
     * and coin_fly_2 (2131951623). coin_fly_1 + 1 gives coin_fly_10, not coin_fly_2, so a numbered
     * sequence must be picked field by field or listed in an explicit array.
     */
    public static int coin_fly_1 = 2131951621;
    public static int coin_fly_10 = 2131951622;
    public static int coin_fly_2 = 2131951623;
    public static int coin_fly_3 = 2131951624;
    public static int coin_fly_4 = 2131951625;
    public static int coin_fly_5 = 2131951626;
    public static int coin_fly_6 = 2131951627;
    public static int coin_fly_7 = 2131951628;
    public static int coin_fly_8 = 2131951629;
    public static int coin_fly_9 = 2131951630;
    public static int coin_fly_last = 2131951631;
    public static int conversion_offer_popup = 2131951634;
    public static int conversion_offer_second_step = 2131951635;
    public static int conversion_offer_second_step_timer = 2131951636;
    public static int conversion_offer_timer_loop = 2131951637;
    public static int daily_open_button = 2131951642;
    public static int default_btn_open = 2131951645;
    public static int default_popup = 2131951646;
    public static int game_finish_bg_loop = 2131951649;
    public static int game_finish_jingle = 2131951650;
    public static int game_reward_card_hide_single = 2131951657;
    public static int game_reward_card_show_single = 2131951664;
    public static int game_reward_coins_extract = 2131951665;
    public static int game_reward_coins_receive = 2131951666;
    public static int game_reward_extract_bg = 2131951667;
    public static int game_reward_receive_bg = 2131951668;
    public static int game_reward_receive_bg_2 = 2131951669;
    public static int game_reward_tickets_extract = 2131951670;
    public static int game_reward_tickets_receive = 2131951671;
    public static int goals_content_appear = 2131951672;
    public static int goals_content_disappear = 2131951673;
    public static int goals_new_mission_appear = 2131951674;
    public static int goals_progress = 2131951675;
    public static int goals_reward_card_appear = 2131951676;
    public static int music_main_menu = 2131951684;
    public static int pieces_connect_1 = 2131951694;
    public static int pieces_connect_2 = 2131951695;
    public static int pieces_connect_3 = 2131951696;
    public static int pieces_connect_circle = 2131951697;
    /**
     * The values rise in the order last, pre_last, pre_pre_last (2131951698, 2131951699,
     * 2131951700) purely from alphabetical order. Sorting these by value yields no meaningful
     * sequence.
     */
    public static int pieces_connect_last = 2131951698;
    public static int pieces_connect_pre_last = 2131951699;
    public static int pieces_connect_pre_pre_last = 2131951700;
    public static int pieces_drag_circle = 2131951701;
    public static int pieces_rotate = 2131951702;
    public static int pig_appear = 2131951703;
    public static int pig_card_appear = 2131951704;
    public static int pig_coin_in_last = 2131951705;
    public static int pig_coin_in_loop = 2131951706;
    public static int pig_coin_out_loop = 2131951707;
    public static int pig_counter_loop = 2131951708;
    public static int pig_disappear = 2131951709;
    public static int popup_add_coins_close = 2131951710;
    public static int popup_add_coins_open = 2131951711;
    public static int popup_game_mode_selector_close = 2131951715;
    public static int popup_game_mode_selector_open = 2131951716;
    public static int randombox_btn_ads_appear = 2131951717;
    public static int randombox_card_open = 2131951718;
    public static int randombox_card_pre_open = 2131951719;
    public static int randombox_cards_appear = 2131951720;
    public static int randombox_cards_disappear = 2131951721;
    public static int randombox_cards_group = 2131951722;
    public static int randombox_cards_group_scale = 2131951723;
    public static int randombox_cards_open = 2131951724;
    public static int randombox_coins_fly = 2131951725;
    public static int randombox_magiccard_appear = 2131951726;
    public static int randombox_magiccard_timer = 2131951727;
    public static int randombox_main = 2131951728;
    public static int sfx_bonus_card = 2131951729;
    public static int sfx_gift_box_fly = 2131951730;
    public static int sfx_prize_appear = 2131951731;
    public static int sfx_rainbow = 2131951732;
}
