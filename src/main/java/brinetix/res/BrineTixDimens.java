/*
 * Holds public static int values named for the arrow of luck and for the game reward cards,
 * explosion, continue button and multiplier label. Being non-final, the fields are not
 * compile-time constants, so they cannot serve as switch case labels or annotation values, and
 * each read fetches the current value. Values rise with field order but in separate runs, so a
 * value cannot be assumed to be one above the field before it.
 */
package brinetix.res;

public final class BrineTixDimens {
    /**
     * The arrow_of_luck run is unbroken: from 2131165442 here up to 2131165456 for
     * arrow_of_luck_w, fifteen fields in steps of one.
     */
    public static int arrow_of_luck_bg_radius = 2131165442;
    public static int arrow_of_luck_h = 2131165443;
    public static int arrow_of_luck_item_icon_multiplier_w = 2131165444;
    public static int arrow_of_luck_item_icon_s = 2131165445;
    public static int arrow_of_luck_items_container_h = 2131165446;
    public static int arrow_of_luck_items_container_radius = 2131165447;
    public static int arrow_of_luck_items_container_w = 2131165448;
    public static int arrow_of_luck_pointer_h = 2131165449;
    public static int arrow_of_luck_pointer_init_offset = 2131165450;
    public static int arrow_of_luck_reward_btn_icon_frame_s = 2131165451;
    public static int arrow_of_luck_reward_btn_multiplier_w = 2131165452;
    public static int arrow_of_luck_reward_btn_reward_value_min_w = 2131165453;
    public static int arrow_of_luck_reward_btn_space_left = 2131165454;
    public static int arrow_of_luck_reward_btn_space_right = 2131165455;
    public static int arrow_of_luck_w = 2131165456;
    public static int game_reward_bottom_space = 2131167035;
    /**
     * Even layouts have six card slots (0 to 5) and odd layouts have five (0 to 4). Each slot
     * needs both an h and a v margin. BrineTixIntegers holds one rotation per slot with the same
     * numbering, so a new slot needs all three.
     */
    public static int game_reward_card_even_0_margin_h = 2131167043;
    public static int game_reward_card_even_0_margin_v = 2131167044;
    /**
     * Even slot k uses 2131167043 + 2k for margin_h and one more for margin_v; slot 1 gives
     * 2131167045 and 2131167046, and slot 5 ends the run at 2131167054.
     */
    public static int game_reward_card_even_1_margin_h = 2131167045;
    public static int game_reward_card_even_1_margin_v = 2131167046;
    public static int game_reward_card_even_2_margin_h = 2131167047;
    public static int game_reward_card_even_2_margin_v = 2131167048;
    public static int game_reward_card_even_3_margin_h = 2131167049;
    public static int game_reward_card_even_3_margin_v = 2131167050;
    public static int game_reward_card_even_4_margin_h = 2131167051;
    public static int game_reward_card_even_4_margin_v = 2131167052;
    public static int game_reward_card_even_5_margin_h = 2131167053;
    public static int game_reward_card_even_5_margin_v = 2131167054;
    /**
     * The six explosion fields continue that run from 2131167055 to 2131167060, so the even slots,
     * the emitter and the explosion size sit in one unbroken block.
     */
    public static int game_reward_card_explosion_emitter_height = 2131167055;
    public static int game_reward_card_explosion_emitter_width = 2131167056;
    public static int game_reward_card_explosion_emitter_x = 2131167057;
    public static int game_reward_card_explosion_emitter_y = 2131167058;
    public static int game_reward_card_explosion_height = 2131167059;
    public static int game_reward_card_explosion_width = 2131167060;
    /**
     * Odd slot k uses 2131167066 + 2k for margin_h and one more for margin_v, so slot 4 gives
     * 2131167074 and 2131167075; the run starts six above the explosion width.
     */
    public static int game_reward_card_odd_0_margin_h = 2131167066;
    public static int game_reward_card_odd_0_margin_v = 2131167067;
    public static int game_reward_card_odd_1_margin_h = 2131167068;
    public static int game_reward_card_odd_1_margin_v = 2131167069;
    public static int game_reward_card_odd_2_margin_h = 2131167070;
    public static int game_reward_card_odd_2_margin_v = 2131167071;
    public static int game_reward_card_odd_3_margin_h = 2131167072;
    public static int game_reward_card_odd_3_margin_v = 2131167073;
    public static int game_reward_card_odd_4_margin_h = 2131167074;
    public static int game_reward_card_odd_4_margin_v = 2131167075;
    public static int game_reward_cards_bottom_anchor_m_t = 2131167080;
    public static int game_reward_cards_top_anchor_margin_bottom = 2131167081;
    public static int game_reward_continue_height = 2131167082;
    public static int game_reward_continue_margin_bottom = 2131167083;
    /**
     * BrineTixStyles has a field with this name but a different value. Choose by class, not by
     * name.
     */
    public static int game_reward_continue_without_bonus = 2131167084;
    public static int game_reward_get_reward_btn_margin_bottom = 2131167085;
    /**
     * The multiplier fields begin at 2131167137, fifty-two above the previous field, and then run
     * in steps of one to 2131167143.
     */
    public static int game_reward_multiplier_label_fly_offset_x = 2131167137;
    public static int game_reward_multiplier_label_fly_offset_y = 2131167138;
    public static int game_reward_multiplier_label_offset_x = 2131167139;
    public static int game_reward_multiplier_label_offset_y = 2131167140;
    public static int game_reward_multiplier_label_w = 2131167141;
    public static int game_reward_multiplier_shine_r = 2131167142;
    public static int game_reward_multiplier_shine_s = 2131167143;
}
