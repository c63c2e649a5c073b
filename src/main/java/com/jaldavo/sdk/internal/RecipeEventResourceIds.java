/*
 * Exposes style resource ids for recipe event screens as static fields. Each field is copied from
 * the matching R.style entry when this class initializes. Every field holds an R.style id,
 * including those named like messages, titles, timers or buttons, so each one fits where a style
 * or theme resource is expected.
 */
package com.jaldavo.sdk.internal;

public final class RecipeEventResourceIds {
    /**
     * None of these fields is final, so code anywhere can reassign one, and every later reader
     * then sees the new id instead of the R.style value.
     */
    public static int RecipeEventZenvoNixAnimation = R.style.RecipeEventZenvoNixAnimation;
    public static int RecipeEventZenvoNixTheme = R.style.RecipeEventZenvoNixTheme;
    public static int RecipeEventRewardAnimation = R.style.RecipeEventRewardAnimation;
    public static int RecipeEventRewardTheme = R.style.RecipeEventRewardTheme;
    /**
     * From here on the names are lowercase, but the fields still hold R.style ids, not string or
     * view ids.
     */
    public static int recipe_event_complete_recipe_message = R.style.recipe_event_complete_recipe_message;
    public static int recipe_event_complete_recipe_message_base = R.style.recipe_event_complete_recipe_message_base;
    public static int recipe_event_dialog_title = R.style.recipe_event_dialog_title;
    public static int recipe_event_end_message = R.style.recipe_event_end_message;
    public static int recipe_event_get_ing_item_count = R.style.recipe_event_get_ing_item_count;
    public static int recipe_event_get_ing_received = R.style.recipe_event_get_ing_received;
    public static int recipe_event_main_item_info_message = R.style.recipe_event_main_item_info_message;
    public static int recipe_event_main_item_info_timer = R.style.recipe_event_main_item_info_timer;
    public static int recipe_event_main_item_recipe_button = R.style.recipe_event_main_item_recipe_button;
    public static int recipe_event_main_item_recipe_reward_title = R.style.recipe_event_main_item_recipe_reward_title;
    public static int recipe_event_main_item_recipe_title = R.style.recipe_event_main_item_recipe_title;
    public static int recipe_event_main_item_shop_name = R.style.recipe_event_main_item_shop_name;
    public static int recipe_event_main_item_shop_sale = R.style.recipe_event_main_item_shop_sale;
    public static int recipe_event_main_item_shop_title = R.style.recipe_event_main_item_shop_title;
    public static int recipe_event_message = R.style.recipe_event_message;
    public static int recipe_event_more_ing_message = R.style.recipe_event_more_ing_message;
    public static int recipe_event_reward_button = R.style.recipe_event_reward_button;
    public static int recipe_event_reward_description = R.style.recipe_event_reward_description;
    public static int recipe_event_reward_title = R.style.recipe_event_reward_title;
    public static int recipe_event_reward_value = R.style.recipe_event_reward_value;
    public static int recipe_event_welcome_message = R.style.recipe_event_welcome_message;
}
