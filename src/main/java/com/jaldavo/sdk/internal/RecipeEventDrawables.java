/*
 * Table of 36 drawable resource ids, all starting with recipe_event_ and listed alphabetically,
 * each copied from R.drawable when the class is initialised. Each field holds an id, not a
 * Drawable, so loading the image still needs a Resources or Context lookup. The fields are public,
 * static and not final, so a reassignment anywhere changes what every later reader gets.
 */
package com.jaldavo.sdk.internal;

public final class RecipeEventDrawables {
   /**
    * The close ids form a set of base, _pressed and _selector entries; the recipe button ids
    * further down follow the same pattern.
    */
   public static int recipe_event_close = R.drawable.recipe_event_close;
   public static int recipe_event_close_pressed = R.drawable.recipe_event_close_pressed;
   public static int recipe_event_close_selector = R.drawable.recipe_event_close_selector;
   public static int recipe_event_complete_recipe_sparks = R.drawable.recipe_event_complete_recipe_sparks;
   public static int recipe_event_dialog_title_ribbon = R.drawable.recipe_event_dialog_title_ribbon;
   public static int recipe_event_end_monogram = R.drawable.recipe_event_end_monogram;
   /**
    * The two get_ing ids and the two item_shop ids each share a stem and differ only in their last
    * words.
    */
   public static int recipe_event_get_ing_item_counter_bg = R.drawable.recipe_event_get_ing_item_counter_bg;
   public static int recipe_event_get_ing_shelf = R.drawable.recipe_event_get_ing_shelf;
   public static int recipe_event_item_shop_disabled_bg = R.drawable.recipe_event_item_shop_disabled_bg;
   public static int recipe_event_item_shop_foreground_selector = R.drawable.recipe_event_item_shop_foreground_selector;
   /**
    * The info ids are a base background and a timer background under the same main_item_info stem.
    */
   public static int recipe_event_main_item_info_bg = R.drawable.recipe_event_main_item_info_bg;
   public static int recipe_event_main_item_info_timer_bg = R.drawable.recipe_event_main_item_info_timer_bg;
   public static int recipe_event_main_item_recipe_btn = R.drawable.recipe_event_main_item_recipe_btn;
   public static int recipe_event_main_item_recipe_btn_pressed = R.drawable.recipe_event_main_item_recipe_btn_pressed;
   public static int recipe_event_main_item_recipe_btn_selector = R.drawable.recipe_event_main_item_recipe_btn_selector;
   /**
    * The three ing_bg ids share a stem and differ only in their last word: empty, progress and
    * ready.
    */
   public static int recipe_event_main_item_recipe_ing_bg_empty = R.drawable.recipe_event_main_item_recipe_ing_bg_empty;
   public static int recipe_event_main_item_recipe_ing_bg_progress = R.drawable.recipe_event_main_item_recipe_ing_bg_progress;
   public static int recipe_event_main_item_recipe_ing_bg_ready = R.drawable.recipe_event_main_item_recipe_ing_bg_ready;
   public static int recipe_event_main_item_recipe_ing_check = R.drawable.recipe_event_main_item_recipe_ing_check;
   /**
    * The recipe_reward ids come as bg, check and info, matching the ing ids above in having a
    * check entry.
    */
   public static int recipe_event_main_item_recipe_reward_bg = R.drawable.recipe_event_main_item_recipe_reward_bg;
   public static int recipe_event_main_item_recipe_reward_check = R.drawable.recipe_event_main_item_recipe_reward_check;
   public static int recipe_event_main_item_recipe_reward_info = R.drawable.recipe_event_main_item_recipe_reward_info;
   /**
    * Shop badges are numbered 1 to 3; there is no field for badge 0 or 4.
    */
   public static int recipe_event_main_item_shop_badge_1 = R.drawable.recipe_event_main_item_shop_badge_1;
   public static int recipe_event_main_item_shop_badge_2 = R.drawable.recipe_event_main_item_shop_badge_2;
   public static int recipe_event_main_item_shop_badge_3 = R.drawable.recipe_event_main_item_shop_badge_3;
   /**
    * The remaining shop ids continue in alphabetical order, as does the rest of the table.
    */
   public static int recipe_event_main_item_shop_best_price = R.drawable.recipe_event_main_item_shop_best_price;
   public static int recipe_event_main_item_shop_blue_bg = R.drawable.recipe_event_main_item_shop_blue_bg;
   public static int recipe_event_main_item_shop_most_popular = R.drawable.recipe_event_main_item_shop_most_popular;
   public static int recipe_event_main_item_shop_red_bg = R.drawable.recipe_event_main_item_shop_red_bg;
   public static int recipe_event_main_item_shop_sale_bg = R.drawable.recipe_event_main_item_shop_sale_bg;
   public static int recipe_event_main_item_shop_title_bg = R.drawable.recipe_event_main_item_shop_title_bg;
   public static int recipe_event_main_item_shop_yellow_bg = R.drawable.recipe_event_main_item_shop_yellow_bg;
   public static int recipe_event_more_ing_message_bg = R.drawable.recipe_event_more_ing_message_bg;
   public static int recipe_event_reward_coins = R.drawable.recipe_event_reward_coins;
   public static int recipe_event_sell_ing_icon = R.drawable.recipe_event_sell_ing_icon;
   public static int recipe_event_shine = R.drawable.recipe_event_shine;
   
   /**
    * Instances carry no state, since every field is static.
    */
   public RecipeEventDrawables() {
   }
}
