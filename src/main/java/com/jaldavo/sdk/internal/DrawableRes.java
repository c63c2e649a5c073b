package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class DrawableRes {
    public static int assembled_packages_1 = com.jaldavo.sdk.internal.R.drawable.assembled_packages_1;

    public static int assembled_packages_2 = com.jaldavo.sdk.internal.R.drawable.assembled_packages_2;

    public static int assembled_packages_3 = com.jaldavo.sdk.internal.R.drawable.assembled_packages_3;

    public static int assembled_packages_4 = com.jaldavo.sdk.internal.R.drawable.assembled_packages_4;

    public static int big_offer_title_ribbon = com.jaldavo.sdk.internal.R.drawable.big_offer_title_ribbon;

    public static int border_transparent_thin = com.jaldavo.sdk.internal.R.drawable.border_transparent_thin;

    public static int btn_close_offer_green_selector = com.jaldavo.sdk.internal.R.drawable.btn_close_offer_green_selector;

    public static int btn_close_offer_red_selector = com.jaldavo.sdk.internal.R.drawable.btn_close_offer_red_selector;

    public static int bubble_background = com.jaldavo.sdk.internal.R.drawable.bubble_background;

    public static int card_back_gold = com.jaldavo.sdk.internal.R.drawable.card_back_gold;

    public static int card_back_leather = com.jaldavo.sdk.internal.R.drawable.card_back_leather;

    public static int card_front_gold = com.jaldavo.sdk.internal.R.drawable.card_front_gold;

    public static int card_front_leather = com.jaldavo.sdk.internal.R.drawable.card_front_leather;

    public static int coin_border = com.jaldavo.sdk.internal.R.drawable.coin_border;

    public static int coin_border_small_selector = com.jaldavo.sdk.internal.R.drawable.coin_border_small_selector;

    public static int coin_icon = com.jaldavo.sdk.internal.R.drawable.coin_icon;

    public static int coins_badge_green = com.jaldavo.sdk.internal.R.drawable.coins_badge_green;

    public static int coins_badge_red = com.jaldavo.sdk.internal.R.drawable.coins_badge_red;

    public static int coins_badge_yellow = com.jaldavo.sdk.internal.R.drawable.coins_badge_yellow;

    public static int coins_icon_50_000 = com.jaldavo.sdk.internal.R.drawable.coins_icon_50_000;

    public static int conversion_offer_item_bg_red = com.jaldavo.sdk.internal.R.drawable.conversion_offer_item_bg_red;

    public static int conversion_offer_item_bg_yellow = com.jaldavo.sdk.internal.R.drawable.conversion_offer_item_bg_yellow;

    public static int conversion_offer_new_coins = com.jaldavo.sdk.internal.R.drawable.conversion_offer_new_coins;

    public static int conversion_offer_new_item_arrow = com.jaldavo.sdk.internal.R.drawable.conversion_offer_new_item_arrow;

    public static int conversion_offer_new_magnets = com.jaldavo.sdk.internal.R.drawable.conversion_offer_new_magnets;

    public static int conversion_offer_title_ribbon = com.jaldavo.sdk.internal.R.drawable.conversion_offer_title_ribbon;

    public static int daily_progress_1 = com.jaldavo.sdk.internal.R.drawable.daily_progress_1;

    public static int daily_progress_10 = com.jaldavo.sdk.internal.R.drawable.daily_progress_10;

    public static int daily_progress_11 = com.jaldavo.sdk.internal.R.drawable.daily_progress_11;

    public static int daily_progress_12 = com.jaldavo.sdk.internal.R.drawable.daily_progress_12;

    public static int daily_progress_2 = com.jaldavo.sdk.internal.R.drawable.daily_progress_2;

    public static int daily_progress_3 = com.jaldavo.sdk.internal.R.drawable.daily_progress_3;

    public static int daily_progress_4 = com.jaldavo.sdk.internal.R.drawable.daily_progress_4;

    public static int daily_progress_5 = com.jaldavo.sdk.internal.R.drawable.daily_progress_5;

    public static int daily_progress_6 = com.jaldavo.sdk.internal.R.drawable.daily_progress_6;

    public static int daily_progress_7 = com.jaldavo.sdk.internal.R.drawable.daily_progress_7;

    public static int daily_progress_8 = com.jaldavo.sdk.internal.R.drawable.daily_progress_8;

    public static int daily_progress_9 = com.jaldavo.sdk.internal.R.drawable.daily_progress_9;

    public static int facebook_logo_64 = com.jaldavo.sdk.internal.R.drawable.facebook_logo_64;

    public static int for_subscription_ribbon = com.jaldavo.sdk.internal.R.drawable.for_subscription_ribbon;

    public static int gift_shine = com.jaldavo.sdk.internal.R.drawable.gift_shine;

    public static int ic_showcase_badge_coins = com.jaldavo.sdk.internal.R.drawable.ic_showcase_badge_coins;

    public static int icon_notification = com.jaldavo.sdk.internal.R.drawable.icon_notification;

    public static int key_border_small = com.jaldavo.sdk.internal.R.drawable.key_border_small;

    public static int magnet_border = com.jaldavo.sdk.internal.R.drawable.magnet_border;

    public static int main_bg = com.jaldavo.sdk.internal.R.drawable.main_bg;

    public static int main_bg_christmas = com.jaldavo.sdk.internal.R.drawable.main_bg_christmas;

    public static int menu_music_disabled_icon = com.jaldavo.sdk.internal.R.drawable.menu_music_disabled_icon;

    public static int menu_music_enabled_icon = com.jaldavo.sdk.internal.R.drawable.menu_music_enabled_icon;

    public static int menu_sound_disabled_icon = com.jaldavo.sdk.internal.R.drawable.menu_sound_disabled_icon;

    public static int menu_sound_enabled_icon = com.jaldavo.sdk.internal.R.drawable.menu_sound_enabled_icon;

    public static int moneybox_big_icon_ribbon_img = com.jaldavo.sdk.internal.R.drawable.moneybox_big_icon_ribbon_img;

    public static int moneybox_notification_green = com.jaldavo.sdk.internal.R.drawable.moneybox_notification_green;

    public static int moneybox_notification_red = com.jaldavo.sdk.internal.R.drawable.moneybox_notification_red;

    public static int navigation_tab_random_box = com.jaldavo.sdk.internal.R.drawable.navigation_tab_random_box;

    public static int navigation_tab_random_box_disabled = com.jaldavo.sdk.internal.R.drawable.navigation_tab_random_box_disabled;

    public static int notification_avatar_frame_comment = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_comment;

    public static int notification_avatar_frame_puzzle = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_puzzle;

    public static int notification_avatar_frame_small = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_small;

    public static int notification_frame_user_avatar = com.jaldavo.sdk.internal.R.drawable.notification_frame_user_avatar;

    public static int notification_frame_user_avatar_big = com.jaldavo.sdk.internal.R.drawable.notification_frame_user_avatar_big;

    public static int notification_mission = com.jaldavo.sdk.internal.R.drawable.notification_mission;

    public static int package_selector_preview_cell_gallery = com.jaldavo.sdk.internal.R.drawable.package_selector_preview_cell_gallery;

    public static int package_selector_preview_cell_photo = com.jaldavo.sdk.internal.R.drawable.package_selector_preview_cell_photo;

    public static int popup_bg_gradient = com.jaldavo.sdk.internal.R.drawable.popup_bg_gradient;

    public static int post_user_puzzle = com.jaldavo.sdk.internal.R.drawable.post_user_puzzle;

    public static int product_favorite_add = com.jaldavo.sdk.internal.R.drawable.product_favorite_add;

    public static int product_favorite_remove = com.jaldavo.sdk.internal.R.drawable.product_favorite_remove;

    public static int promo_bonus_coins = com.jaldavo.sdk.internal.R.drawable.promo_bonus_coins;

    public static int puzzle_selector_empty_preview = com.jaldavo.sdk.internal.R.drawable.puzzle_selector_empty_preview;

    public static int puzzle_selector_empty_preview_round = com.jaldavo.sdk.internal.R.drawable.puzzle_selector_empty_preview_round;

    public static int red_arrow_reward_and_coin_arrow_top_bar_smartphone = com.jaldavo.sdk.internal.R.drawable.red_arrow_reward_and_coin_arrow_top_bar_smartphone;

    public static int reward_box_blue = com.jaldavo.sdk.internal.R.drawable.reward_box_blue;

    public static int reward_box_blue_open = com.jaldavo.sdk.internal.R.drawable.reward_box_blue_open;

    public static int reward_box_green = com.jaldavo.sdk.internal.R.drawable.reward_box_green;

    public static int reward_box_red = com.jaldavo.sdk.internal.R.drawable.reward_box_red;

    public static int reward_box_white = com.jaldavo.sdk.internal.R.drawable.reward_box_white;

    public static int reward_box_white_simple = com.jaldavo.sdk.internal.R.drawable.reward_box_white_simple;

    public static int shine_white = com.jaldavo.sdk.internal.R.drawable.shine_white;

    public static int shop_bg_pattern_alias = com.jaldavo.sdk.internal.R.drawable.shop_bg_pattern_alias;

    public static int social_puzzle_hidden = com.jaldavo.sdk.internal.R.drawable.social_puzzle_hidden;

    public static int title_ribbon_green = com.jaldavo.sdk.internal.R.drawable.title_ribbon_green;

    public static int title_ribbon_orange = com.jaldavo.sdk.internal.R.drawable.title_ribbon_orange;
}
