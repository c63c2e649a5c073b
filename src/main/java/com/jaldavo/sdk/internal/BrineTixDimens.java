/*
 * Table of 42 dimension resource ids, each copied from R.dimen when the class is initialised and
 * listed alphabetically. The fields hold ids, not sizes, so a size has to be resolved through
 * Resources before use. They are public, static and not final, so any code can overwrite one at
 * runtime and every later reader sees the new id.
 */
package com.jaldavo.sdk.internal;

public final class BrineTixDimens {
   public static int game_reward_bottom_space = R.dimen.game_reward_bottom_space;
   /**
    * The even group runs from index 0 to 5, six pairs, and each pair has an _h and a _v id.
    */
   public static int game_reward_card_even_0_margin_h = R.dimen.game_reward_card_even_0_margin_h;
   public static int game_reward_card_even_0_margin_v = R.dimen.game_reward_card_even_0_margin_v;
   public static int game_reward_card_even_1_margin_h = R.dimen.game_reward_card_even_1_margin_h;
   public static int game_reward_card_even_1_margin_v = R.dimen.game_reward_card_even_1_margin_v;
   public static int game_reward_card_even_2_margin_h = R.dimen.game_reward_card_even_2_margin_h;
   public static int game_reward_card_even_2_margin_v = R.dimen.game_reward_card_even_2_margin_v;
   public static int game_reward_card_even_3_margin_h = R.dimen.game_reward_card_even_3_margin_h;
   public static int game_reward_card_even_3_margin_v = R.dimen.game_reward_card_even_3_margin_v;
   public static int game_reward_card_even_4_margin_h = R.dimen.game_reward_card_even_4_margin_h;
   public static int game_reward_card_even_4_margin_v = R.dimen.game_reward_card_even_4_margin_v;
   public static int game_reward_card_even_5_margin_h = R.dimen.game_reward_card_even_5_margin_h;
   public static int game_reward_card_even_5_margin_v = R.dimen.game_reward_card_even_5_margin_v;
   /**
    * Four emitter ids (x, y, width and height) come before the two explosion size ids.
    */
   public static int game_reward_card_explosion_emitter_height = R.dimen.game_reward_card_explosion_emitter_height;
   public static int game_reward_card_explosion_emitter_width = R.dimen.game_reward_card_explosion_emitter_width;
   public static int game_reward_card_explosion_emitter_x = R.dimen.game_reward_card_explosion_emitter_x;
   public static int game_reward_card_explosion_emitter_y = R.dimen.game_reward_card_explosion_emitter_y;
   public static int game_reward_card_explosion_height = R.dimen.game_reward_card_explosion_height;
   public static int game_reward_card_explosion_width = R.dimen.game_reward_card_explosion_width;
   /**
    * The odd group runs from index 0 to 4, one pair fewer than the even group. Code that picks an
    * id by index must not ask for odd index 5, which has no field.
    */
   public static int game_reward_card_odd_0_margin_h = R.dimen.game_reward_card_odd_0_margin_h;
   public static int game_reward_card_odd_0_margin_v = R.dimen.game_reward_card_odd_0_margin_v;
   public static int game_reward_card_odd_1_margin_h = R.dimen.game_reward_card_odd_1_margin_h;
   public static int game_reward_card_odd_1_margin_v = R.dimen.game_reward_card_odd_1_margin_v;
   public static int game_reward_card_odd_2_margin_h = R.dimen.game_reward_card_odd_2_margin_h;
   public static int game_reward_card_odd_2_margin_v = R.dimen.game_reward_card_odd_2_margin_v;
   public static int game_reward_card_odd_3_margin_h = R.dimen.game_reward_card_odd_3_margin_h;
   public static int game_reward_card_odd_3_margin_v = R.dimen.game_reward_card_odd_3_margin_v;
   public static int game_reward_card_odd_4_margin_h = R.dimen.game_reward_card_odd_4_margin_h;
   public static int game_reward_card_odd_4_margin_v = R.dimen.game_reward_card_odd_4_margin_v;
   /**
    * The two anchor ids stand alone, with no _h/_v pairing.
    */
   public static int game_reward_cards_bottom_anchor_m_t = R.dimen.game_reward_cards_bottom_anchor_m_t;
   public static int game_reward_cards_top_anchor_margin_bottom = R.dimen.game_reward_cards_top_anchor_margin_bottom;
   /**
    * The three continue ids and the get_reward id below are single values, not pairs.
    */
   public static int game_reward_continue_height = R.dimen.game_reward_continue_height;
   public static int game_reward_continue_margin_bottom = R.dimen.game_reward_continue_margin_bottom;
   public static int game_reward_continue_without_bonus = R.dimen.game_reward_continue_without_bonus;
   public static int game_reward_get_reward_btn_margin_bottom = R.dimen.game_reward_get_reward_btn_margin_bottom;
   /**
    * Label offsets come in x/y pairs, one pair with fly in its name and one without. The _w id and
    * the two shine ids stand alone.
    */
   public static int game_reward_multiplier_label_fly_offset_x = R.dimen.game_reward_multiplier_label_fly_offset_x;
   public static int game_reward_multiplier_label_fly_offset_y = R.dimen.game_reward_multiplier_label_fly_offset_y;
   public static int game_reward_multiplier_label_offset_x = R.dimen.game_reward_multiplier_label_offset_x;
   public static int game_reward_multiplier_label_offset_y = R.dimen.game_reward_multiplier_label_offset_y;
   public static int game_reward_multiplier_label_w = R.dimen.game_reward_multiplier_label_w;
   public static int game_reward_multiplier_shine_r = R.dimen.game_reward_multiplier_shine_r;
   public static int game_reward_multiplier_shine_s = R.dimen.game_reward_multiplier_shine_s;
   
   /**
    * Every member is static, so no instance is needed to read these ids.
    */
   public BrineTixDimens() {
   }
}
