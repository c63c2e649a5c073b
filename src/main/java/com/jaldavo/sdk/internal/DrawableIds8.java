/*
 * Holds drawable resource ids from R.drawable in public static fields, so other code can read them
 * through this class. The fields are not final: each is copied from R.drawable when the class is
 * first initialized, and any code may reassign it, after which every reader sees the new value.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds8 {
   public static int next_card_anniversary_bg = R.drawable.next_card_anniversary_bg;
   public static int next_offer_card_action_bg = R.drawable.next_offer_card_action_bg;
   /**
    * Conversion drawables are numbered 2 to 4; there is no field numbered 1.
    */
   public static int next_offer_card_conversion_2 = R.drawable.next_offer_card_conversion_2;
   public static int next_offer_card_conversion_3 = R.drawable.next_offer_card_conversion_3;
   public static int next_offer_card_conversion_4 = R.drawable.next_offer_card_conversion_4;
   public static int next_offer_card_discount = R.drawable.next_offer_card_discount;
   /**
    * The green and red sets each have a background plus left and right decor.
    */
   public static int next_offer_card_green_bg = R.drawable.next_offer_card_green_bg;
   public static int next_offer_card_green_decor_left = R.drawable.next_offer_card_green_decor_left;
   public static int next_offer_card_green_decor_right = R.drawable.next_offer_card_green_decor_right;
   public static int next_offer_card_puzzle_frame = R.drawable.next_offer_card_puzzle_frame;
   public static int next_offer_card_red_bg = R.drawable.next_offer_card_red_bg;
   public static int next_offer_card_red_decor_left = R.drawable.next_offer_card_red_decor_left;
   public static int next_offer_card_red_decor_right = R.drawable.next_offer_card_red_decor_right;
   /**
    * Ribbons come in four colours: blue, green, orange and red.
    */
   public static int next_offer_card_ribbon_blue = R.drawable.next_offer_card_ribbon_blue;
   public static int next_offer_card_ribbon_green = R.drawable.next_offer_card_ribbon_green;
   public static int next_offer_card_ribbon_orange = R.drawable.next_offer_card_ribbon_orange;
   public static int next_offer_card_ribbon_red = R.drawable.next_offer_card_ribbon_red;
   /**
    * The red tape pieces sit at two opposite corners, bottom left and top right.
    */
   public static int next_offer_card_tape_red_bottom_left = R.drawable.next_offer_card_tape_red_bottom_left;
   public static int next_offer_card_tape_red_top_right = R.drawable.next_offer_card_tape_red_top_right;
   public static int next_offer_common_card_bg = R.drawable.next_offer_common_card_bg;
   public static int next_offers_title_bg = R.drawable.next_offers_title_bg;
   public static int next_puzzle_shadow = R.drawable.next_puzzle_shadow;
   /**
    * The share button background has a base id plus normal and pressed variants.
    */
   public static int next_puzzles_share_btn_bg = R.drawable.next_puzzles_share_btn_bg;
   public static int next_puzzles_share_btn_bg_normal = R.drawable.next_puzzles_share_btn_bg_normal;
   public static int next_puzzles_share_btn_bg_pressed = R.drawable.next_puzzles_share_btn_bg_pressed;
   public static int next_puzzles_title_bg = R.drawable.next_puzzles_title_bg;
   public static int next_story_puzzle_arrow = R.drawable.next_story_puzzle_arrow;
   public static int next_story_puzzle_flag = R.drawable.next_story_puzzle_flag;
   public static int share_icon = R.drawable.share_icon;
}
