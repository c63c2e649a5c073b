package com.jaldavo.sdk.internal;

public final class RecipeEventResourceIds {
    public static int RecipeEventZenvoNixAnimation = 2132083153;
    public static int RecipeEventZenvoNixTheme = 2132083154;
    public static int RecipeEventRewardAnimation = 2132083155;
    public static int RecipeEventRewardTheme = 2132083156;
    public static int recipe_event_complete_recipe_message = 2132084243;
    public static int recipe_event_complete_recipe_message_base = 2132084244;
    public static int recipe_event_dialog_title = 2132084245;
    public static int recipe_event_end_message = 2132084246;
    public static int recipe_event_get_ing_item_count = 2132084247;
    public static int recipe_event_get_ing_received = 2132084248;
    public static int recipe_event_main_item_info_message = 2132084249;
    public static int recipe_event_main_item_info_timer = 2132084250;
    public static int recipe_event_main_item_recipe_button = 2132084251;
    public static int recipe_event_main_item_recipe_reward_title = 2132084252;
    public static int recipe_event_main_item_recipe_title = 2132084253;
    public static int recipe_event_main_item_shop_name = 2132084254;
    public static int recipe_event_main_item_shop_sale = 2132084255;
    public static int recipe_event_main_item_shop_title = 2132084256;
    public static int recipe_event_message = 2132084257;
    public static int recipe_event_more_ing_message = 2132084258;
    public static int recipe_event_reward_button = 2132084259;
    public static int recipe_event_reward_description = 2132084260;
    public static int recipe_event_reward_title = 2132084261;
    public static int recipe_event_reward_value = 2132084262;
    public static int recipe_event_welcome_message = 2132084263;
}
