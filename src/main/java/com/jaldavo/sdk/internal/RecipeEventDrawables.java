package com.jaldavo.sdk.internal;

public final class RecipeEventDrawables {
   public static int recipe_event_close = 2131232287;
   public static int recipe_event_close_pressed = 2131232288;
   public static int recipe_event_close_selector = 2131232289;
   public static int recipe_event_complete_recipe_sparks = 2131232290;
   public static int recipe_event_dialog_title_ribbon = 2131232291;
   public static int recipe_event_end_monogram = 2131232292;
   public static int recipe_event_get_ing_item_counter_bg = 2131232293;
   public static int recipe_event_get_ing_shelf = 2131232294;
   public static int recipe_event_item_shop_disabled_bg = 2131232295;
   public static int recipe_event_item_shop_foreground_selector = 2131232296;
   public static int recipe_event_main_item_info_bg = 2131232297;
   public static int recipe_event_main_item_info_timer_bg = 2131232298;
   public static int recipe_event_main_item_recipe_btn = 2131232299;
   public static int recipe_event_main_item_recipe_btn_pressed = 2131232300;
   public static int recipe_event_main_item_recipe_btn_selector = 2131232301;
   public static int recipe_event_main_item_recipe_ing_bg_empty = 2131232302;
   public static int recipe_event_main_item_recipe_ing_bg_progress = 2131232303;
   public static int recipe_event_main_item_recipe_ing_bg_ready = 2131232304;
   public static int recipe_event_main_item_recipe_ing_check = 2131232305;
   public static int recipe_event_main_item_recipe_reward_bg = 2131232306;
   public static int recipe_event_main_item_recipe_reward_check = 2131232307;
   public static int recipe_event_main_item_recipe_reward_info = 2131232308;
   public static int recipe_event_main_item_shop_badge_1 = 2131232309;
   public static int recipe_event_main_item_shop_badge_2 = 2131232310;
   public static int recipe_event_main_item_shop_badge_3 = 2131232311;
   public static int recipe_event_main_item_shop_best_price = 2131232312;
   public static int recipe_event_main_item_shop_blue_bg = 2131232313;
   public static int recipe_event_main_item_shop_most_popular = 2131232314;
   public static int recipe_event_main_item_shop_red_bg = 2131232315;
   public static int recipe_event_main_item_shop_sale_bg = 2131232316;
   public static int recipe_event_main_item_shop_title_bg = 2131232317;
   public static int recipe_event_main_item_shop_yellow_bg = 2131232318;
   public static int recipe_event_more_ing_message_bg = 2131232319;
   public static int recipe_event_reward_coins = 2131232320;
   public static int recipe_event_sell_ing_icon = 2131232321;
   public static int recipe_event_shine = 2131232322;
   
   public RecipeEventDrawables() {
   }
}
