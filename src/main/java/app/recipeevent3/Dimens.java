/*
 * Holds five int values under recipe event dimension names. The static initializer assigns each
 * value once. The fields are not final, so readers fetch them at run time instead of having them
 * folded in at compile time.
 */
package app.recipeevent3;

public final class Dimens
{
    public static int recipe_event_complete_recipe_box_r;
    public static int recipe_event_get_ing_basket_top_rotation;
    public static int recipe_event_main_item_default_span_size;
    public static int recipe_event_main_item_shop_span_size;
    public static int recipe_event_main_span_count;
    
    static {
        Dimens.recipe_event_complete_recipe_box_r = 2131493039;
        Dimens.recipe_event_get_ing_basket_top_rotation = 2131493040;
        Dimens.recipe_event_main_item_default_span_size = 2131493041;
        Dimens.recipe_event_main_item_shop_span_size = 2131493042;
        Dimens.recipe_event_main_span_count = 2131493043;
    }
}
