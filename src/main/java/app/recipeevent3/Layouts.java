package app.recipeevent3;

/**
 * Layout identifiers, set once on class initialization. The fields are not final, so they cannot
 * be switch labels.
 */
public final class Layouts
{
    public static int recipe_event_complete_recipe_dialog;
    public static int recipe_event_end_dialog;
    public static int recipe_event_get_ingredients_basket;
    public static int recipe_event_get_ingredients_dialog;
    public static int recipe_event_get_ingredients_item;
    public static int recipe_event_main_dialog;
    public static int recipe_event_main_item_info;
    public static int recipe_event_main_item_recipe;
    public static int recipe_event_main_item_recipe_ing;
    public static int recipe_event_main_item_shop;
    public static int recipe_event_main_item_shop_title;
    public static int recipe_event_more_ingredients_dialog;
    public static int recipe_event_reward_dialog;
    public static int recipe_event_welcome_dialog;
    public static int recipe_event_sell_all_ingredients_dialog;
    public static int recipe_event_sell_ingredients_dialog;
    
    static {
        Layouts.recipe_event_complete_recipe_dialog = 2131624690;
        Layouts.recipe_event_end_dialog = 2131624691;
        Layouts.recipe_event_get_ingredients_basket = 2131624692;
        Layouts.recipe_event_get_ingredients_dialog = 2131624693;
        Layouts.recipe_event_get_ingredients_item = 2131624694;
        Layouts.recipe_event_main_dialog = 2131624695;
        Layouts.recipe_event_main_item_info = 2131624696;
        Layouts.recipe_event_main_item_recipe = 2131624697;
        Layouts.recipe_event_main_item_recipe_ing = 2131624698;
        Layouts.recipe_event_main_item_shop = 2131624699;
        Layouts.recipe_event_main_item_shop_title = 2131624700;
        Layouts.recipe_event_more_ingredients_dialog = 2131624701;
        Layouts.recipe_event_reward_dialog = 2131624702;
        // Values follow their names, not declaration order. welcome_dialog is 2131624705, after
        // sell_all (2131624703) and sell (2131624704), which are declared below it. Reordering
        // lines changes nothing, but editing a number changes which layout is meant.
        Layouts.recipe_event_welcome_dialog = 2131624705;
        Layouts.recipe_event_sell_all_ingredients_dialog = 2131624703;
        Layouts.recipe_event_sell_ingredients_dialog = 2131624704;
    }
}
