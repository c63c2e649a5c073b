package com.jaldavo.sdk.internal;

public final class BrineTixDimens {
   public static int game_reward_bottom_space = 2131166929;
   public static int game_reward_card_even_0_margin_h = 2131166937;
   public static int game_reward_card_even_0_margin_v = 2131166938;
   public static int game_reward_card_even_1_margin_h = 2131166939;
   public static int game_reward_card_even_1_margin_v = 2131166940;
   public static int game_reward_card_even_2_margin_h = 2131166941;
   public static int game_reward_card_even_2_margin_v = 2131166942;
   public static int game_reward_card_even_3_margin_h = 2131166943;
   public static int game_reward_card_even_3_margin_v = 2131166944;
   public static int game_reward_card_even_4_margin_h = 2131166945;
   public static int game_reward_card_even_4_margin_v = 2131166946;
   public static int game_reward_card_even_5_margin_h = 2131166947;
   public static int game_reward_card_even_5_margin_v = 2131166948;
   public static int game_reward_card_explosion_emitter_height = 2131166949;
   public static int game_reward_card_explosion_emitter_width = 2131166950;
   public static int game_reward_card_explosion_emitter_x = 2131166951;
   public static int game_reward_card_explosion_emitter_y = 2131166952;
   public static int game_reward_card_explosion_height = 2131166953;
   public static int game_reward_card_explosion_width = 2131166954;
   public static int game_reward_card_odd_0_margin_h = 2131166960;
   public static int game_reward_card_odd_0_margin_v = 2131166961;
   public static int game_reward_card_odd_1_margin_h = 2131166962;
   public static int game_reward_card_odd_1_margin_v = 2131166963;
   public static int game_reward_card_odd_2_margin_h = 2131166964;
   public static int game_reward_card_odd_2_margin_v = 2131166965;
   public static int game_reward_card_odd_3_margin_h = 2131166966;
   public static int game_reward_card_odd_3_margin_v = 2131166967;
   public static int game_reward_card_odd_4_margin_h = 2131166968;
   public static int game_reward_card_odd_4_margin_v = 2131166969;
   public static int game_reward_cards_bottom_anchor_m_t = 2131166974;
   public static int game_reward_cards_top_anchor_margin_bottom = 2131166975;
   public static int game_reward_continue_height = 2131166976;
   public static int game_reward_continue_margin_bottom = 2131166977;
   public static int game_reward_continue_without_bonus = 2131166978;
   public static int game_reward_get_reward_btn_margin_bottom = 2131166979;
   public static int game_reward_multiplier_label_fly_offset_x = 2131167031;
   public static int game_reward_multiplier_label_fly_offset_y = 2131167032;
   public static int game_reward_multiplier_label_offset_x = 2131167033;
   public static int game_reward_multiplier_label_offset_y = 2131167034;
   public static int game_reward_multiplier_label_w = 2131167035;
   public static int game_reward_multiplier_shine_r = 2131167036;
   public static int game_reward_multiplier_shine_s = 2131167037;
   
   public BrineTixDimens() {
   }
}
