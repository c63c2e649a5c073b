package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class EventDrawableRes {
    public static int recipe_event_main_item_recipe_ing_bg_empty = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_recipe_ing_bg_empty;

    public static int recipe_event_main_item_recipe_ing_bg_progress = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_recipe_ing_bg_progress;

    public static int recipe_event_main_item_recipe_ing_bg_ready = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_recipe_ing_bg_ready;

    public static int recipe_event_main_item_shop_badge_1 = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_badge_1;

    public static int recipe_event_main_item_shop_badge_2 = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_badge_2;

    public static int recipe_event_main_item_shop_badge_3 = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_badge_3;

    public static int recipe_event_main_item_shop_best_price = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_best_price;

    public static int recipe_event_main_item_shop_blue_bg = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_blue_bg;

    public static int recipe_event_main_item_shop_most_popular = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_most_popular;

    public static int recipe_event_main_item_shop_red_bg = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_red_bg;

    public static int recipe_event_main_item_shop_yellow_bg = com.jaldavo.sdk.internal.R.drawable.recipe_event_main_item_shop_yellow_bg;
}
