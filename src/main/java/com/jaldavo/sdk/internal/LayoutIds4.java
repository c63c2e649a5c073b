/*
 * Mirrors two groups of generated resource ids as static fields: view ids from R.id for an ads
 * close control, a video-watch button, a coins card, random-box card layers, a stars container and
 * a thirty-second timer panel, followed by layout ids from R.layout for recipe-event dialogs and
 * their items. The fields are public and not final, so any code can reassign them and none is a
 * compile-time constant.
 */
package com.jaldavo.sdk.internal;

/**
 * Class containing resource IDs.
 */
public final class LayoutIds4 {

    /**
     * These come from R.id, so they identify single views inside some layout rather than layouts
     * that can be inflated.
     */
    public static int ads_close = R.id.ads_close;
    public static int btn_video = R.id.btn_video;
    public static int btn_video_icon = R.id.btn_video_icon;
    public static int card_coins = R.id.card_coins;
    public static int group_btn_ads = R.id.group_btn_ads;
    public static int randombox_centercard_bg_light = R.id.randombox_centercard_bg_light;
    public static int randombox_centercard_bg_shadow = R.id.randombox_centercard_bg_shadow;
    public static int randombox_magiccard = R.id.randombox_magiccard;
    public static int randombox_magiccard_bg_light = R.id.randombox_magiccard_bg_light;
    public static int stars_content = R.id.stars_content;
    public static int text_watch_video = R.id.text_watch_video;
    public static int timer30_progress_bar = R.id.timer30_progress_bar;
    /**
     * The timer30 ids together name the root, ring, progress layout, bar, text and title of one
     * timer panel.
     */
    public static int timer30_progress_layout = R.id.timer30_progress_layout;
    public static int timer30_ring_with_card = R.id.timer30_ring_with_card;
    public static int timer30_root = R.id.timer30_root;
    public static int timer30_text = R.id.timer30_text;
    public static int timer30_title = R.id.timer30_title;

   /**
    * From here on values come from R.layout, so each names a whole layout to inflate, even though
    * they share this class with the view ids above.
    */
   public static int recipe_event_complete_recipe_dialog = R.layout.recipe_event_complete_recipe_dialog;
   public static int recipe_event_end_dialog = R.layout.recipe_event_end_dialog;
   public static int recipe_event_get_ingredients_basket = R.layout.recipe_event_get_ingredients_basket;
   public static int recipe_event_get_ingredients_dialog = R.layout.recipe_event_get_ingredients_dialog;
   public static int recipe_event_get_ingredients_item = R.layout.recipe_event_get_ingredients_item;
   public static int recipe_event_main_dialog = R.layout.recipe_event_main_dialog;
   public static int recipe_event_main_item_info = R.layout.recipe_event_main_item_info;
   public static int recipe_event_main_item_recipe = R.layout.recipe_event_main_item_recipe;
   public static int recipe_event_main_item_recipe_ing = R.layout.recipe_event_main_item_recipe_ing;
   public static int recipe_event_main_item_shop = R.layout.recipe_event_main_item_shop;
   public static int recipe_event_main_item_shop_title = R.layout.recipe_event_main_item_shop_title;
   public static int recipe_event_more_ingredients_dialog = R.layout.recipe_event_more_ingredients_dialog;
   public static int recipe_event_reward_dialog = R.layout.recipe_event_reward_dialog;
   public static int recipe_event_sell_all_ingredients_dialog = R.layout.recipe_event_sell_all_ingredients_dialog;
   public static int recipe_event_sell_ingredients_dialog = R.layout.recipe_event_sell_ingredients_dialog;
   public static int recipe_event_welcome_dialog = R.layout.recipe_event_welcome_dialog;
}
