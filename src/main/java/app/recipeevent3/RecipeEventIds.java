/*
 * Holds named int values, one public static non-final field per name, with no methods. Callers
 * read a field by name and pass the number on, and any code with access can reassign a field.
 */
package app.recipeevent3;

/**
 * Color resource ids for the recipe event.
 */
public final class RecipeEventIds {
    // Item info
    public static int recipe_event_main_item_info_timer = 2131101072;
    /**
     * recipe_event_get_ing_received here has the same name as a field in RecipeEventDimens but a
     * different value, so callers must qualify the name with its class.
     */
    public static int recipe_event_reward_value = 2131101088;
    public static int recipe_event_item_shop_disabled_value = 2131101071;
    public static int recipe_event_main_item_shop_title = 2131101085;
    public static int recipe_event_main_item_shop_small_bg_start = 2131101084;
    public static int recipe_event_main_item_shop_small_bg_end = 2131101083;
    public static int recipe_event_main_item_shop_medium_bg_start = 2131101080;
    public static int recipe_event_main_item_shop_medium_bg_end = 2131101079;
    /**
     * Only the medium shop background has a center field. The small and big backgrounds have just
     * start and end, so code choosing colors by size must handle the missing center.
     */
    public static int recipe_event_main_item_shop_medium_bg_center = 2131101078;
    public static int recipe_event_main_item_shop_big_bg_start = 2131101077;
    public static int recipe_event_main_item_shop_big_bg_end = 2131101076;
    public static int recipe_event_main_item_shop_name = 2131101081;
    public static int recipe_event_main_item_shop_save = 2131101082;
    public static int recipe_event_main_item_recipe_ing_count = 2131101073;
    public static int recipe_event_main_item_recipe_title = 2131101075;
    public static int recipe_event_main_item_recipe_reward_title = 2131101074;
    public static int recipe_event_message = 2131101086;
    public static int recipe_event_get_ing_received = 2131101070;
    public static int recipe_event_complete_recipe_message = 2131101069;
    public static int recipe_event_complete_recipe_icon_tint_start = 2131101068;
    public static int recipe_event_complete_recipe_icon_tint_end = 2131101067;
    public static int recipe_event_popup_title = 2131101087;
}
