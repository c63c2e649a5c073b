package com.jaldavo.sdk.internal;

/**
 * Raw resource ids (sounds). The fields are not final: each is read at run time from R.
 */
public final class MusicTrackRes {
    public static int achievements_click = com.jaldavo.sdk.internal.R.raw.achievements_click;

    public static int achievements_flash_wave = com.jaldavo.sdk.internal.R.raw.achievements_flash_wave;

    public static int achievements_notification_appear = com.jaldavo.sdk.internal.R.raw.achievements_notification_appear;

    public static int achievements_notification_disappear = com.jaldavo.sdk.internal.R.raw.achievements_notification_disappear;

    public static int coin_fly_1 = com.jaldavo.sdk.internal.R.raw.coin_fly_1;

    public static int coin_fly_10 = com.jaldavo.sdk.internal.R.raw.coin_fly_10;

    public static int coin_fly_2 = com.jaldavo.sdk.internal.R.raw.coin_fly_2;

    public static int coin_fly_3 = com.jaldavo.sdk.internal.R.raw.coin_fly_3;

    public static int coin_fly_4 = com.jaldavo.sdk.internal.R.raw.coin_fly_4;

    public static int coin_fly_5 = com.jaldavo.sdk.internal.R.raw.coin_fly_5;

    public static int coin_fly_6 = com.jaldavo.sdk.internal.R.raw.coin_fly_6;

    public static int coin_fly_7 = com.jaldavo.sdk.internal.R.raw.coin_fly_7;

    public static int coin_fly_8 = com.jaldavo.sdk.internal.R.raw.coin_fly_8;

    public static int coin_fly_9 = com.jaldavo.sdk.internal.R.raw.coin_fly_9;

    public static int coin_fly_last = com.jaldavo.sdk.internal.R.raw.coin_fly_last;

    public static int daily_open_button = com.jaldavo.sdk.internal.R.raw.daily_open_button;

    public static int default_btn_open = com.jaldavo.sdk.internal.R.raw.default_btn_open;

    public static int default_popup = com.jaldavo.sdk.internal.R.raw.default_popup;

    public static int game_reward_card_hide_single = com.jaldavo.sdk.internal.R.raw.game_reward_card_hide_single;

    public static int game_reward_card_show_single = com.jaldavo.sdk.internal.R.raw.game_reward_card_show_single;

    public static int game_reward_coins_extract = com.jaldavo.sdk.internal.R.raw.game_reward_coins_extract;

    public static int game_reward_coins_receive = com.jaldavo.sdk.internal.R.raw.game_reward_coins_receive;

    public static int game_reward_extract_bg = com.jaldavo.sdk.internal.R.raw.game_reward_extract_bg;

    public static int game_reward_receive_bg = com.jaldavo.sdk.internal.R.raw.game_reward_receive_bg;

    public static int game_reward_receive_bg_2 = com.jaldavo.sdk.internal.R.raw.game_reward_receive_bg_2;

    public static int game_reward_tickets_extract = com.jaldavo.sdk.internal.R.raw.game_reward_tickets_extract;

    public static int game_reward_tickets_receive = com.jaldavo.sdk.internal.R.raw.game_reward_tickets_receive;

    public static int goals_content_appear = com.jaldavo.sdk.internal.R.raw.goals_content_appear;

    public static int goals_content_disappear = com.jaldavo.sdk.internal.R.raw.goals_content_disappear;

    public static int goals_progress = com.jaldavo.sdk.internal.R.raw.goals_progress;

    public static int goals_reward_card_appear = com.jaldavo.sdk.internal.R.raw.goals_reward_card_appear;

    public static int music_main_menu = com.jaldavo.sdk.internal.R.raw.music_main_menu;

    public static int pieces_connect_1 = com.jaldavo.sdk.internal.R.raw.pieces_connect_1;

    public static int pieces_connect_2 = com.jaldavo.sdk.internal.R.raw.pieces_connect_2;

    public static int pieces_connect_3 = com.jaldavo.sdk.internal.R.raw.pieces_connect_3;

    public static int pieces_rotate = com.jaldavo.sdk.internal.R.raw.pieces_rotate;

    public static int pig_appear = com.jaldavo.sdk.internal.R.raw.pig_appear;

    public static int pig_card_appear = com.jaldavo.sdk.internal.R.raw.pig_card_appear;

    public static int pig_coin_in_last = com.jaldavo.sdk.internal.R.raw.pig_coin_in_last;

    public static int pig_coin_in_loop = com.jaldavo.sdk.internal.R.raw.pig_coin_in_loop;

    public static int pig_coin_out_loop = com.jaldavo.sdk.internal.R.raw.pig_coin_out_loop;

    public static int pig_counter_loop = com.jaldavo.sdk.internal.R.raw.pig_counter_loop;

    public static int pig_disappear = com.jaldavo.sdk.internal.R.raw.pig_disappear;

    public static int popup_add_coins_close = com.jaldavo.sdk.internal.R.raw.popup_add_coins_close;

    public static int popup_add_coins_open = com.jaldavo.sdk.internal.R.raw.popup_add_coins_open;

    public static int popup_game_mode_selector_close = com.jaldavo.sdk.internal.R.raw.popup_game_mode_selector_close;

    public static int popup_game_mode_selector_open = com.jaldavo.sdk.internal.R.raw.popup_game_mode_selector_open;

    public static int randombox_main = com.jaldavo.sdk.internal.R.raw.randombox_main;

    public static int sfx_bonus_card = com.jaldavo.sdk.internal.R.raw.sfx_bonus_card;

    public static int sfx_gift_box_fly = com.jaldavo.sdk.internal.R.raw.sfx_gift_box_fly;

    public static int sfx_prize_appear = com.jaldavo.sdk.internal.R.raw.sfx_prize_appear;

    public static int sfx_rainbow = com.jaldavo.sdk.internal.R.raw.sfx_rainbow;
}
