/*
 * Names the sixteen layouts of the recipe event dialogs and list items as static ints. Unlike the
 * sibling tables, which hold literal numbers, each value here is taken from the imported R class's
 * layout table when this class initializes. The fields therefore carry whatever numbers that R
 * defines for the build that is running.
 */
package app.recipeevent3;

import com.rentania.mpuzzle.gp.R;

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
    
    // The numbers of another build's table are read from R.
    static {
        // Each field copies the R field of the same name, and the class does not compile if R
        // lacks one of those names. Because these fields are not final, code that reads Layouts
        // gets the value set during initialization, not a constant folded in at compile time.
        Layouts.recipe_event_complete_recipe_dialog = R.layout.recipe_event_complete_recipe_dialog;
        Layouts.recipe_event_end_dialog = R.layout.recipe_event_end_dialog;
        Layouts.recipe_event_get_ingredients_basket = R.layout.recipe_event_get_ingredients_basket;
        Layouts.recipe_event_get_ingredients_dialog = R.layout.recipe_event_get_ingredients_dialog;
        Layouts.recipe_event_get_ingredients_item = R.layout.recipe_event_get_ingredients_item;
        Layouts.recipe_event_main_dialog = R.layout.recipe_event_main_dialog;
        Layouts.recipe_event_main_item_info = R.layout.recipe_event_main_item_info;
        Layouts.recipe_event_main_item_recipe = R.layout.recipe_event_main_item_recipe;
        Layouts.recipe_event_main_item_recipe_ing = R.layout.recipe_event_main_item_recipe_ing;
        Layouts.recipe_event_main_item_shop = R.layout.recipe_event_main_item_shop;
        Layouts.recipe_event_main_item_shop_title = R.layout.recipe_event_main_item_shop_title;
        Layouts.recipe_event_more_ingredients_dialog = R.layout.recipe_event_more_ingredients_dialog;
        Layouts.recipe_event_reward_dialog = R.layout.recipe_event_reward_dialog;
        Layouts.recipe_event_welcome_dialog = R.layout.recipe_event_welcome_dialog;
        Layouts.recipe_event_sell_all_ingredients_dialog = R.layout.recipe_event_sell_all_ingredients_dialog;
        Layouts.recipe_event_sell_ingredients_dialog = R.layout.recipe_event_sell_ingredients_dialog;
    }
}
