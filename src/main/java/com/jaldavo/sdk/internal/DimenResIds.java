package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids referenced by field name. The fields are public static but not final, so
 * they are not compile-time constants. Callers read the current value at run time, and any code in
 * the process can reassign one. The values rise in step with the alphabetical order of the field
 * names.
 */
public final class DimenResIds {
    /**
     * The card_ ids sit below the main_ and reward_ ids in the numeric range.
     */
    public static int card_2_padding = 2131165564;
    public static int card_icon_padding_top = 2131165567;
    public static int card_icon_size = 2131165568;
    public static int card_text_padding_bottom = 2131165571;
    public static int card_text_size = 2131165572;
    /**
     * The three main_get_btn_ ids are consecutive. The numbers are fixed literals, so renaming or
     * inserting an entry does not renumber its neighbours.
     */
    public static int main_get_btn_min_w = 2131167873;
    public static int main_get_btn_offset_y = 2131167874;
    public static int main_get_btn_p_t = 2131167875;
    public static int main_header_space = 2131167940;
    /**
     * Pieces 1 to 4 each carry four consecutive ids in h, w, x, y order. For example, piece 1
     * spans 2131167952 to 2131167955 and piece 2 starts at 2131167956.
     */
    public static int main_piece_1_h = 2131167952;
    public static int main_piece_1_w = 2131167953;
    public static int main_piece_1_x = 2131167954;
    public static int main_piece_1_y = 2131167955;
    public static int main_piece_2_h = 2131167956;
    public static int main_piece_2_w = 2131167957;
    public static int main_piece_2_x = 2131167958;
    public static int main_piece_2_y = 2131167959;
    public static int main_piece_3_h = 2131167960;
    public static int main_piece_3_w = 2131167961;
    public static int main_piece_3_x = 2131167962;
    public static int main_piece_3_y = 2131167963;
    public static int main_piece_4_h = 2131167964;
    public static int main_piece_4_w = 2131167965;
    public static int main_piece_4_x = 2131167966;
    public static int main_piece_4_y = 2131167967;
    /**
     * Only piece 5 has a content_s id. It sits before its h, so piece 5 h is 2131167969 rather
     * than 2131167968, one past the four-per-piece step.
     */
    public static int main_piece_5_content_s = 2131167968;
    public static int main_piece_5_h = 2131167969;
    public static int main_piece_5_w = 2131167970;
    public static int main_piece_5_x = 2131167971;
    public static int main_piece_5_y = 2131167972;
    public static int main_piece_6_h = 2131167973;
    public static int main_piece_6_w = 2131167974;
    public static int main_piece_6_x = 2131167975;
    public static int main_piece_6_y = 2131167976;
    public static int main_piece_7_h = 2131167977;
    public static int main_piece_7_w = 2131167978;
    public static int main_piece_7_x = 2131167979;
    public static int main_piece_7_y = 2131167980;
    public static int main_piece_box_w = 2131167981;
    public static int main_piece_box_y = 2131167982;
    public static int main_piece_content_s = 2131167983;
    public static int main_piece_content_w = 2131167984;
    public static int main_piece_day_number_shadow_y = 2131167985;
    public static int main_piece_day_number_ts = 2131167986;
    public static int main_piece_day_title_shadow_y = 2131167987;
    public static int main_piece_day_title_ts = 2131167988;
    public static int main_piece_shine_s = 2131167989;
    public static int main_piece_shine_y = 2131167990;
    /**
     * The main_piece_sunday_ ids form one contiguous block from 2131167991 to 2131168011. Not
     * every plain piece name has a sunday counterpart.
     */
    public static int main_piece_sunday_box_p_s = 2131167991;
    public static int main_piece_sunday_box_p_t = 2131167992;
    public static int main_piece_sunday_box_w = 2131167993;
    public static int main_piece_sunday_coins_big_w = 2131167994;
    public static int main_piece_sunday_coins_big_x = 2131167995;
    public static int main_piece_sunday_coins_big_y = 2131167996;
    public static int main_piece_sunday_coins_w = 2131167997;
    public static int main_piece_sunday_coins_x = 2131167998;
    public static int main_piece_sunday_coins_y = 2131167999;
    public static int main_piece_sunday_puzzle_box_h = 2131168000;
    public static int main_piece_sunday_puzzle_box_p_s = 2131168001;
    public static int main_piece_sunday_puzzle_box_p_t = 2131168002;
    public static int main_piece_sunday_puzzle_box_w = 2131168003;
    public static int main_piece_sunday_puzzle_corner = 2131168004;
    public static int main_piece_sunday_puzzle_h = 2131168005;
    public static int main_piece_sunday_puzzle_w = 2131168006;
    public static int main_piece_sunday_puzzle_x = 2131168007;
    public static int main_piece_sunday_puzzle_y = 2131168008;
    public static int main_piece_sunday_shine_s = 2131168009;
    public static int main_piece_sunday_shine_x = 2131168010;
    public static int main_piece_sunday_shine_y = 2131168011;
    public static int main_piece_sunday_title_p_t = 2131168012;
    public static int main_piece_title_p_t = 2131168013;
    public static int main_pieces_area_corner_r = 2131168014;
    public static int main_pieces_area_h = 2131168015;
    public static int main_pieces_area_p_s = 2131168016;
    public static int main_pieces_area_p_t = 2131168017;
    public static int main_pieces_area_shadow_r = 2131168018;
    public static int main_pieces_area_shadow_y = 2131168019;
    public static int main_pieces_area_w = 2131168020;
    public static int main_pieces_bg_corners = 2131168021;
    public static int main_pieces_body_h = 2131168022;
    public static int main_pieces_body_w = 2131168023;
    /**
     * There are four progress box x ids, numbered 1 to 4 and consecutive from 2131168028. No box_5
     * exists.
     */
    public static int main_progress_box_1_x = 2131168028;
    public static int main_progress_box_2_x = 2131168029;
    public static int main_progress_box_3_x = 2131168030;
    public static int main_progress_box_4_x = 2131168031;
    public static int main_progress_checkpoint_box_big_open_w = 2131168032;
    public static int main_progress_checkpoint_box_big_p_t = 2131168033;
    public static int main_progress_checkpoint_box_big_w = 2131168034;
    public static int main_progress_checkpoint_box_small_open_w = 2131168035;
    public static int main_progress_checkpoint_box_small_p_t = 2131168036;
    public static int main_progress_checkpoint_box_small_w = 2131168037;
    public static int main_progress_checkpoint_check_p_t = 2131168038;
    public static int main_progress_checkpoint_check_w = 2131168039;
    public static int main_progress_checkpoint_day_p_t = 2131168040;
    public static int main_progress_checkpoint_day_ts = 2131168041;
    public static int main_progress_checkpoint_w = 2131168042;
    public static int main_progress_h = 2131168043;
    public static int main_progress_p_t = 2131168044;
    /**
     * The tickets_ progress set repeats each plain progress name with tickets_ inserted, including
     * w. Code switching between the two sets needs the matching name from each.
     */
    public static int main_progress_tickets_box_1_x = 2131168045;
    public static int main_progress_tickets_box_2_x = 2131168046;
    public static int main_progress_tickets_box_3_x = 2131168047;
    public static int main_progress_tickets_box_4_x = 2131168048;
    public static int main_progress_tickets_checkpoint_box_big_open_w = 2131168049;
    public static int main_progress_tickets_checkpoint_box_big_p_t = 2131168050;
    public static int main_progress_tickets_checkpoint_box_big_w = 2131168051;
    public static int main_progress_tickets_checkpoint_box_small_open_w = 2131168052;
    public static int main_progress_tickets_checkpoint_box_small_p_t = 2131168053;
    public static int main_progress_tickets_checkpoint_box_small_w = 2131168054;
    public static int main_progress_tickets_checkpoint_check_p_t = 2131168055;
    public static int main_progress_tickets_checkpoint_check_w = 2131168056;
    public static int main_progress_tickets_checkpoint_day_p_t = 2131168057;
    public static int main_progress_tickets_checkpoint_day_ts = 2131168058;
    public static int main_progress_tickets_checkpoint_w = 2131168059;
    public static int main_progress_tickets_h = 2131168060;
    public static int main_progress_tickets_p_t = 2131168061;
    public static int main_progress_tickets_w = 2131168062;
    public static int main_progress_w = 2131168063;
    public static int main_ticket_available_box_w = 2131168113;
    public static int main_ticket_available_box_y = 2131168114;
    public static int main_ticket_check_w = 2131168115;
    public static int main_ticket_check_y = 2131168116;
    public static int main_ticket_h = 2131168117;
    public static int main_ticket_locked_box_w = 2131168118;
    public static int main_ticket_locked_box_y = 2131168119;
    public static int main_ticket_reward_bottom_w = 2131168120;
    public static int main_ticket_reward_bottom_x = 2131168121;
    public static int main_ticket_reward_bottom_y = 2131168122;
    public static int main_ticket_reward_top_w = 2131168123;
    public static int main_ticket_reward_top_x = 2131168124;
    public static int main_ticket_reward_top_y = 2131168125;
    public static int main_ticket_shine_s = 2131168126;
    public static int main_ticket_shine_y = 2131168127;
    public static int main_ticket_space_h = 2131168128;
    public static int main_ticket_space_v = 2131168129;
    public static int main_ticket_sunday_box_w = 2131168130;
    public static int main_ticket_sunday_box_x = 2131168131;
    public static int main_ticket_sunday_box_y = 2131168132;
    public static int main_ticket_sunday_coins_w = 2131168133;
    public static int main_ticket_sunday_coins_x = 2131168134;
    public static int main_ticket_sunday_coins_y = 2131168135;
    public static int main_ticket_sunday_h = 2131168136;
    public static int main_ticket_sunday_puzzle_box_w = 2131168137;
    public static int main_ticket_sunday_puzzle_box_x = 2131168138;
    public static int main_ticket_sunday_puzzle_box_y = 2131168139;
    public static int main_ticket_sunday_puzzle_h = 2131168140;
    public static int main_ticket_sunday_puzzle_w = 2131168141;
    public static int main_ticket_sunday_puzzle_x = 2131168142;
    public static int main_ticket_sunday_puzzle_y = 2131168143;
    public static int main_ticket_sunday_shine_s = 2131168144;
    public static int main_ticket_sunday_shine_y = 2131168145;
    public static int main_ticket_sunday_w = 2131168146;
    public static int main_ticket_title_ts = 2131168147;
    public static int main_ticket_title_y = 2131168148;
    public static int main_ticket_w = 2131168149;
    public static int main_tickets_title_ts = 2131168150;
    public static int main_title_monogram_space = 2131168151;
    public static int main_title_monogram_w = 2131168152;
    public static int main_title_space_b = 2131168153;
    public static int main_title_ts = 2131168154;
    /**
     * The reward_ ids are not all consecutive. reward_card_height is 2131169401 and
     * reward_card_width is 2131169404, and the text ids jump to 2131169450.
     */
    public static int reward_box_h = 2131169398;
    public static int reward_box_shine_white = 2131169399;
    public static int reward_box_w = 2131169400;
    public static int reward_card_height = 2131169401;
    public static int reward_card_width = 2131169404;
    public static int reward_coin_size = 2131169405;
    public static int reward_text_padding_bottom = 2131169450;
    public static int reward_text_size = 2131169451;
}
