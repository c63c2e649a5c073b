package com.jaldavo.sdk.internal;

public final class DrawableIds8 {
   public static int next_card_anniversary_bg = 2131232074;
   public static int next_offer_card_action_bg = 2131232075;
   public static int next_offer_card_conversion_2 = 2131232076;
   public static int next_offer_card_conversion_3 = 2131232077;
   public static int next_offer_card_conversion_4 = 2131232078;
   public static int next_offer_card_discount = 2131232079;
   public static int next_offer_card_green_bg = 2131232080;
   public static int next_offer_card_green_decor_left = 2131232081;
   public static int next_offer_card_green_decor_right = 2131232082;
   public static int next_offer_card_puzzle_frame = 2131232083;
   public static int next_offer_card_red_bg = 2131232084;
   public static int next_offer_card_red_decor_left = 2131232085;
   public static int next_offer_card_red_decor_right = 2131232086;
   public static int next_offer_card_ribbon_blue = 2131232087;
   public static int next_offer_card_ribbon_green = 2131232088;
   public static int next_offer_card_ribbon_orange = 2131232089;
   public static int next_offer_card_ribbon_red = 2131232090;
   public static int next_offer_card_tape_red_bottom_left = 2131232091;
   public static int next_offer_card_tape_red_top_right = 2131232092;
   public static int next_offer_common_card_bg = 2131232093;
   public static int next_offers_title_bg = 2131232094;
   public static int next_puzzle_shadow = 2131232095;
   public static int next_puzzles_share_btn_bg = 2131232096;
   public static int next_puzzles_share_btn_bg_normal = 2131232097;
   public static int next_puzzles_share_btn_bg_pressed = 2131232098;
   public static int next_puzzles_title_bg = 2131232099;
   public static int next_story_puzzle_arrow = 2131232100;
   public static int next_story_puzzle_flag = 2131232101;
   public static int share_icon = 2131232378;
}
