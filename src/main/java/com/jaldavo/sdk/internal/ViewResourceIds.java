package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ViewResourceIds {
    public static int activity = com.jaldavo.sdk.internal.R.layout.activity;

    public static int delete_account_popup_btn_orange = com.jaldavo.sdk.internal.R.layout.delete_account_popup_btn_orange;

    public static int delete_account_popup_btn_red = com.jaldavo.sdk.internal.R.layout.delete_account_popup_btn_red;

    public static int dialog_card_coins_1 = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_1;

    public static int dialog_card_coins_10 = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_10;

    public static int dialog_card_coins_1000 = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_1000;

    public static int dialog_card_coins_50 = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_50;

    public static int dialog_card_coins_500 = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_500;

    public static int dialog_card_coins_max = com.jaldavo.sdk.internal.R.layout.dialog_card_coins_max;

    public static int dialog_card_magnets = com.jaldavo.sdk.internal.R.layout.dialog_card_magnets;

    public static int dialog_game_checkpoint = com.jaldavo.sdk.internal.R.layout.dialog_game_checkpoint;

    public static int fragment_dialog_subscribe_ending = com.jaldavo.sdk.internal.R.layout.fragment_dialog_subscribe_ending;

    public static int fragment_puzzle_selector = com.jaldavo.sdk.internal.R.layout.fragment_puzzle_selector;

    public static int game_reward_fly_icon = com.jaldavo.sdk.internal.R.layout.game_reward_fly_icon;

    public static int game_reward_medal_season = com.jaldavo.sdk.internal.R.layout.game_reward_medal_season;

    public static int item_game_notification = com.jaldavo.sdk.internal.R.layout.item_game_notification;

    public static int navigation_tab_charity_event = com.jaldavo.sdk.internal.R.layout.navigation_tab_charity_event;

    public static int navigation_tab_christmas_advent = com.jaldavo.sdk.internal.R.layout.navigation_tab_christmas_advent;

    public static int navigation_tab_recipe_event = com.jaldavo.sdk.internal.R.layout.navigation_tab_recipe_event;

    public static int navigation_tab_season_pass = com.jaldavo.sdk.internal.R.layout.navigation_tab_season_pass;

    public static int notification_item_friend_joined = com.jaldavo.sdk.internal.R.layout.notification_item_friend_joined;

    public static int notification_item_sale = com.jaldavo.sdk.internal.R.layout.notification_item_sale;

    public static int notification_puzzle_view = com.jaldavo.sdk.internal.R.layout.notification_puzzle_view;

    public static int notification_puzzle_view_minified = com.jaldavo.sdk.internal.R.layout.notification_puzzle_view_minified;

    public static int notification_tab = com.jaldavo.sdk.internal.R.layout.notification_tab;

    public static int package_selector_item_ad_category = com.jaldavo.sdk.internal.R.layout.package_selector_item_ad_category;

    public static int package_selector_item_closed = com.jaldavo.sdk.internal.R.layout.package_selector_item_closed;

    public static int package_selector_item_cross_promo = com.jaldavo.sdk.internal.R.layout.package_selector_item_cross_promo;

    public static int package_selector_item_download = com.jaldavo.sdk.internal.R.layout.package_selector_item_download;

    public static int popup_btn_green = com.jaldavo.sdk.internal.R.layout.popup_btn_green;

    public static int popup_btn_orange = com.jaldavo.sdk.internal.R.layout.popup_btn_orange;

    public static int product_download_hint = com.jaldavo.sdk.internal.R.layout.product_download_hint;

    public static int product_reward_dialog = com.jaldavo.sdk.internal.R.layout.product_reward_dialog;

    public static int randombox_btn = com.jaldavo.sdk.internal.R.layout.randombox_btn;
}
