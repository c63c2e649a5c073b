/*
 * Holds a table of named int values for images used by the recipe event, one public static
 * non-final field per name, with no methods. Callers read a field by name and hand the number on.
 * Because the fields are not final, they cannot be switch case labels, and any code with access
 * can reassign them. The existing section comments group a few fields, but most groups are marked
 * only by blank lines.
 */
package app.recipeevent3;

public final class RecipeEventDrawables {
    /**
     * close_selector, close and close_pressed are three separate fields with different values
     * (2131232417, 2131232415 and 2131232416). Reading one does not select or change the others.
     */
    public static int recipe_event_close_selector = 2131232417;
    public static int recipe_event_item_shop_foreground_selector = 2131232424;
    public static int recipe_event_more_ing_message_bg = 2131232447;
    public static int recipe_event_shine = 2131232450;

    public static int recipe_event_complete_recipe_sparks = 2131232418;

    // ingredients
    public static int recipe_event_get_ing_shelf = 2131232422;
    public static int recipe_event_get_ing_item_counter_bg = 2131232421;

    // reward
    public static int recipe_event_sell_ing_icon = 2131232449;
    public static int recipe_event_reward_coins = 2131232448;

    public static int recipe_event_close = 2131232415;
    public static int recipe_event_close_pressed = 2131232416;

    public static int recipe_event_dialog_title_ribbon = 2131232419;

    public static int recipe_event_end_monogram = 2131232420;

    public static int recipe_event_item_shop_disabled_bg = 2131232423;

    public static int recipe_event_main_item_info_bg = 2131232425;
    public static int recipe_event_main_item_info_timer_bg = 2131232426;

    public static int recipe_event_main_item_shop_yellow_bg = 2131232446;
    public static int recipe_event_main_item_shop_red_bg = 2131232443;
    public static int recipe_event_main_item_shop_blue_bg = 2131232441;
    public static int recipe_event_main_item_shop_title_bg = 2131232445;
    public static int recipe_event_main_item_shop_sale_bg = 2131232444;
    public static int recipe_event_main_item_shop_best_price = 2131232440;
    public static int recipe_event_main_item_shop_most_popular = 2131232442;
    public static int recipe_event_main_item_shop_badge_1 = 2131232437;
    public static int recipe_event_main_item_shop_badge_2 = 2131232438;
    public static int recipe_event_main_item_shop_badge_3 = 2131232439;

    /**
     * The recipe button likewise has three separate fields, btn, btn_pressed and btn_selector. The
     * three ingredient backgrounds, empty, progress and ready, are also separate fields, so a
     * caller must pick the field that matches the state it shows.
     */
    public static int recipe_event_main_item_recipe_btn = 2131232427;
    public static int recipe_event_main_item_recipe_btn_pressed = 2131232428;
    public static int recipe_event_main_item_recipe_btn_selector = 2131232429;
    public static int recipe_event_main_item_recipe_reward_bg = 2131232434;
    public static int recipe_event_main_item_recipe_reward_check = 2131232435;
    public static int recipe_event_main_item_recipe_reward_info = 2131232436;
    public static int recipe_event_main_item_recipe_ing_bg_empty = 2131232430;
    public static int recipe_event_main_item_recipe_ing_bg_progress = 2131232431;
    public static int recipe_event_main_item_recipe_ing_bg_ready = 2131232432;
    public static int recipe_event_main_item_recipe_ing_check = 2131232433;
}
