package com.jaldavo.sdk.internal;

public final class LayoutIds4 {
   public static int recipe_event_complete_recipe_dialog = 2131624662;
   public static int recipe_event_end_dialog = 2131624663;
   public static int recipe_event_get_ingredients_basket = 2131624664;
   public static int recipe_event_get_ingredients_dialog = 2131624665;
   public static int recipe_event_get_ingredients_item = 2131624666;
   public static int recipe_event_main_dialog = 2131624667;
   public static int recipe_event_main_item_info = 2131624668;
   public static int recipe_event_main_item_recipe = 2131624669;
   public static int recipe_event_main_item_recipe_ing = 2131624670;
   public static int recipe_event_main_item_shop = 2131624671;
   public static int recipe_event_main_item_shop_title = 2131624672;
   public static int recipe_event_more_ingredients_dialog = 2131624673;
   public static int recipe_event_reward_dialog = 2131624674;
   public static int recipe_event_sell_all_ingredients_dialog = 2131624675;
   public static int recipe_event_sell_ingredients_dialog = 2131624676;
   public static int recipe_event_welcome_dialog = 2131624677;
}
