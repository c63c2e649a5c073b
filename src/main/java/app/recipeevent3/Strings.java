/*
 * Gives int values to the recipe event text entries and to four capitalised names, set once in the
 * static initializer. The fields are mutable statics, so readers fetch the numbers at run time.
 * The class holds only numbers, no text.
 */
package app.recipeevent3;

public final class Strings
{
    /**
     * The four capitalised fields form their own run, 2132083185 to 2132083188, well apart from
     * the lowercase ones. For each name, Animation comes before Theme.
     */
    public static int RecipeEventZenvoNixAnimation;
    public static int RecipeEventZenvoNixTheme;
    public static int RecipeEventRewardAnimation;
    public static int RecipeEventRewardTheme;
    /**
     * The lowercase fields run consecutively in declared order. They go from 2132084277 for
     * recipe_event_complete_recipe_message to 2132084297 for recipe_event_welcome_message: 21
     * values with no gaps.
     */
    public static int recipe_event_complete_recipe_message;
    public static int recipe_event_complete_recipe_message_base;
    public static int recipe_event_dialog_title;
    public static int recipe_event_end_message;
    public static int recipe_event_get_ing_item_count;
    public static int recipe_event_get_ing_received;
    public static int recipe_event_main_item_info_message;
    public static int recipe_event_main_item_info_timer;
    public static int recipe_event_main_item_recipe_button;
    public static int recipe_event_main_item_recipe_reward_title;
    public static int recipe_event_main_item_recipe_title;
    public static int recipe_event_main_item_shop_name;
    public static int recipe_event_main_item_shop_sale;
    public static int recipe_event_main_item_shop_title;
    public static int recipe_event_message;
    public static int recipe_event_more_ing_message;
    public static int recipe_event_reward_button;
    public static int recipe_event_reward_description;
    public static int recipe_event_reward_title;
    public static int recipe_event_reward_value;
    public static int recipe_event_welcome_message;
    
    static {
        Strings.RecipeEventZenvoNixAnimation = 2132083185;
        Strings.RecipeEventZenvoNixTheme = 2132083186;
        Strings.RecipeEventRewardAnimation = 2132083187;
        Strings.RecipeEventRewardTheme = 2132083188;
        Strings.recipe_event_complete_recipe_message = 2132084277;
        Strings.recipe_event_complete_recipe_message_base = 2132084278;
        Strings.recipe_event_dialog_title = 2132084279;
        Strings.recipe_event_end_message = 2132084280;
        Strings.recipe_event_get_ing_item_count = 2132084281;
        Strings.recipe_event_get_ing_received = 2132084282;
        Strings.recipe_event_main_item_info_message = 2132084283;
        Strings.recipe_event_main_item_info_timer = 2132084284;
        Strings.recipe_event_main_item_recipe_button = 2132084285;
        Strings.recipe_event_main_item_recipe_reward_title = 2132084286;
        Strings.recipe_event_main_item_recipe_title = 2132084287;
        Strings.recipe_event_main_item_shop_name = 2132084288;
        Strings.recipe_event_main_item_shop_sale = 2132084289;
        Strings.recipe_event_main_item_shop_title = 2132084290;
        Strings.recipe_event_message = 2132084291;
        Strings.recipe_event_more_ing_message = 2132084292;
        Strings.recipe_event_reward_button = 2132084293;
        Strings.recipe_event_reward_description = 2132084294;
        Strings.recipe_event_reward_title = 2132084295;
        Strings.recipe_event_reward_value = 2132084296;
        Strings.recipe_event_welcome_message = 2132084297;
    }
}
