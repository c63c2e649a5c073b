package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class RecipeEventDialogIds {
    public static int recipe_event_complete_recipe_dialog = com.jaldavo.sdk.internal.R.layout.recipe_event_complete_recipe_dialog;

    public static int recipe_event_end_dialog = com.jaldavo.sdk.internal.R.layout.recipe_event_end_dialog;

    public static int recipe_event_get_ingredients_item = com.jaldavo.sdk.internal.R.layout.recipe_event_get_ingredients_item;

    public static int recipe_event_sell_all_ingredients_dialog = com.jaldavo.sdk.internal.R.layout.recipe_event_sell_all_ingredients_dialog;
}
