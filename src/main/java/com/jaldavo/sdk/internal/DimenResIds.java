/*
 * Maps dimension resource names to R.dimen ids for the card_, main_ and reward_ prefixes, one
 * field per name, grouped by prefix. Most main_ fields come in families that share a prefix and
 * differ only in suffix, such as the h, w, x and y of each numbered piece. Each field is an id,
 * not a size; a Resources lookup, which applies the screen density, turns it into pixels.
 */
package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids referenced by field name. The fields are public static but not final, so
 * they are not compile-time constants. Callers read the current value at run time, and any code in
 * the process can reassign one.
 */
public final class DimenResIds {
    /**
     * The five card_ ids form the first group; no other field here starts with card_.
     */
    public static int card_2_padding = R.dimen.card_2_padding;
    public static int card_icon_padding_top = R.dimen.card_icon_padding_top;
    public static int card_icon_size = R.dimen.card_icon_size;
    public static int card_text_padding_bottom = R.dimen.card_text_padding_bottom;
    public static int card_text_size = R.dimen.card_text_size;
    /**
     * The main_get_btn_ group has three ids with suffixes min_w, offset_y and p_t, and
     * main_header_space stands alone after it.
     */
    public static int main_get_btn_min_w = R.dimen.main_get_btn_min_w;
    public static int main_get_btn_offset_y = R.dimen.main_get_btn_offset_y;
    public static int main_get_btn_p_t = R.dimen.main_get_btn_p_t;
    public static int main_header_space = R.dimen.main_header_space;
    /**
     * Pieces 1 to 7 each carry h, w, x and y, listed in that order, giving 28 ids; piece 5 also
     * has content_s, making 29 in the numbered run.
     */
    public static int main_piece_1_h = R.dimen.main_piece_1_h;
    public static int main_piece_1_w = R.dimen.main_piece_1_w;
    public static int main_piece_1_x = R.dimen.main_piece_1_x;
    public static int main_piece_1_y = R.dimen.main_piece_1_y;
    public static int main_piece_2_h = R.dimen.main_piece_2_h;
    public static int main_piece_2_w = R.dimen.main_piece_2_w;
    public static int main_piece_2_x = R.dimen.main_piece_2_x;
    public static int main_piece_2_y = R.dimen.main_piece_2_y;
    public static int main_piece_3_h = R.dimen.main_piece_3_h;
    public static int main_piece_3_w = R.dimen.main_piece_3_w;
    public static int main_piece_3_x = R.dimen.main_piece_3_x;
    public static int main_piece_3_y = R.dimen.main_piece_3_y;
    public static int main_piece_4_h = R.dimen.main_piece_4_h;
    public static int main_piece_4_w = R.dimen.main_piece_4_w;
    public static int main_piece_4_x = R.dimen.main_piece_4_x;
    public static int main_piece_4_y = R.dimen.main_piece_4_y;
    /**
     * Only piece 5 has a content_s id.
     */
    public static int main_piece_5_content_s = R.dimen.main_piece_5_content_s;
    public static int main_piece_5_h = R.dimen.main_piece_5_h;
    public static int main_piece_5_w = R.dimen.main_piece_5_w;
    public static int main_piece_5_x = R.dimen.main_piece_5_x;
    public static int main_piece_5_y = R.dimen.main_piece_5_y;
    public static int main_piece_6_h = R.dimen.main_piece_6_h;
    public static int main_piece_6_w = R.dimen.main_piece_6_w;
    public static int main_piece_6_x = R.dimen.main_piece_6_x;
    public static int main_piece_6_y = R.dimen.main_piece_6_y;
    public static int main_piece_7_h = R.dimen.main_piece_7_h;
    public static int main_piece_7_w = R.dimen.main_piece_7_w;
    public static int main_piece_7_x = R.dimen.main_piece_7_x;
    public static int main_piece_7_y = R.dimen.main_piece_7_y;
    /**
     * These four ids carry no piece number; main_piece_content_s here is a distinct id from
     * main_piece_5_content_s above.
     */
    public static int main_piece_box_w = R.dimen.main_piece_box_w;
    public static int main_piece_box_y = R.dimen.main_piece_box_y;
    public static int main_piece_content_s = R.dimen.main_piece_content_s;
    public static int main_piece_content_w = R.dimen.main_piece_content_w;
    /**
     * day_number and day_title each have a shadow_y and a ts id, four ids in all.
     */
    public static int main_piece_day_number_shadow_y = R.dimen.main_piece_day_number_shadow_y;
    public static int main_piece_day_number_ts = R.dimen.main_piece_day_number_ts;
    public static int main_piece_day_title_shadow_y = R.dimen.main_piece_day_title_shadow_y;
    public static int main_piece_day_title_ts = R.dimen.main_piece_day_title_ts;
    /**
     * main_piece_shine has s and y only, while main_piece_sunday_shine below adds an x.
     */
    public static int main_piece_shine_s = R.dimen.main_piece_shine_s;
    public static int main_piece_shine_y = R.dimen.main_piece_shine_y;
    /**
     * The main_piece_sunday_ family runs 22 ids across box, coins_big, coins, puzzle_box,
     * puzzle_corner, puzzle, shine and title; its box has p_s, p_t and w but no y, unlike
     * main_piece_box.
     */
    public static int main_piece_sunday_box_p_s = R.dimen.main_piece_sunday_box_p_s;
    public static int main_piece_sunday_box_p_t = R.dimen.main_piece_sunday_box_p_t;
    public static int main_piece_sunday_box_w = R.dimen.main_piece_sunday_box_w;
    /**
     * coins_big and coins each have their own w, x and y.
     */
    public static int main_piece_sunday_coins_big_w = R.dimen.main_piece_sunday_coins_big_w;
    public static int main_piece_sunday_coins_big_x = R.dimen.main_piece_sunday_coins_big_x;
    public static int main_piece_sunday_coins_big_y = R.dimen.main_piece_sunday_coins_big_y;
    public static int main_piece_sunday_coins_w = R.dimen.main_piece_sunday_coins_w;
    public static int main_piece_sunday_coins_x = R.dimen.main_piece_sunday_coins_x;
    public static int main_piece_sunday_coins_y = R.dimen.main_piece_sunday_coins_y;
    /**
     * puzzle_box has h, p_s, p_t and w, while puzzle has h, w, x and y; puzzle_corner sits between
     * them.
     */
    public static int main_piece_sunday_puzzle_box_h = R.dimen.main_piece_sunday_puzzle_box_h;
    public static int main_piece_sunday_puzzle_box_p_s = R.dimen.main_piece_sunday_puzzle_box_p_s;
    public static int main_piece_sunday_puzzle_box_p_t = R.dimen.main_piece_sunday_puzzle_box_p_t;
    public static int main_piece_sunday_puzzle_box_w = R.dimen.main_piece_sunday_puzzle_box_w;
    public static int main_piece_sunday_puzzle_corner = R.dimen.main_piece_sunday_puzzle_corner;
    public static int main_piece_sunday_puzzle_h = R.dimen.main_piece_sunday_puzzle_h;
    public static int main_piece_sunday_puzzle_w = R.dimen.main_piece_sunday_puzzle_w;
    public static int main_piece_sunday_puzzle_x = R.dimen.main_piece_sunday_puzzle_x;
    public static int main_piece_sunday_puzzle_y = R.dimen.main_piece_sunday_puzzle_y;
    public static int main_piece_sunday_shine_s = R.dimen.main_piece_sunday_shine_s;
    public static int main_piece_sunday_shine_x = R.dimen.main_piece_sunday_shine_x;
    public static int main_piece_sunday_shine_y = R.dimen.main_piece_sunday_shine_y;
    public static int main_piece_sunday_title_p_t = R.dimen.main_piece_sunday_title_p_t;
    /**
     * main_piece_title_p_t and main_piece_sunday_title_p_t just above are separate ids sharing the
     * p_t suffix.
     */
    public static int main_piece_title_p_t = R.dimen.main_piece_title_p_t;
    /**
     * The plural main_pieces_ prefix is a separate family from main_piece_: seven area ids, then
     * bg_corners and body h and w.
     */
    public static int main_pieces_area_corner_r = R.dimen.main_pieces_area_corner_r;
    public static int main_pieces_area_h = R.dimen.main_pieces_area_h;
    public static int main_pieces_area_p_s = R.dimen.main_pieces_area_p_s;
    public static int main_pieces_area_p_t = R.dimen.main_pieces_area_p_t;
    public static int main_pieces_area_shadow_r = R.dimen.main_pieces_area_shadow_r;
    public static int main_pieces_area_shadow_y = R.dimen.main_pieces_area_shadow_y;
    public static int main_pieces_area_w = R.dimen.main_pieces_area_w;
    public static int main_pieces_bg_corners = R.dimen.main_pieces_bg_corners;
    public static int main_pieces_body_h = R.dimen.main_pieces_body_h;
    public static int main_pieces_body_w = R.dimen.main_pieces_body_w;
    /**
     * main_progress_ starts with four box x ids numbered 1 to 4, then eleven checkpoint ids, then
     * h and p_t; its w sits apart as main_progress_w after the tickets run.
     */
    public static int main_progress_box_1_x = R.dimen.main_progress_box_1_x;
    public static int main_progress_box_2_x = R.dimen.main_progress_box_2_x;
    public static int main_progress_box_3_x = R.dimen.main_progress_box_3_x;
    public static int main_progress_box_4_x = R.dimen.main_progress_box_4_x;
    /**
     * Big and small checkpoint boxes each have open_w, p_t and w; the checkpoint itself adds
     * check_p_t, check_w, day_p_t, day_ts and w.
     */
    public static int main_progress_checkpoint_box_big_open_w = R.dimen.main_progress_checkpoint_box_big_open_w;
    public static int main_progress_checkpoint_box_big_p_t = R.dimen.main_progress_checkpoint_box_big_p_t;
    public static int main_progress_checkpoint_box_big_w = R.dimen.main_progress_checkpoint_box_big_w;
    public static int main_progress_checkpoint_box_small_open_w = R.dimen.main_progress_checkpoint_box_small_open_w;
    public static int main_progress_checkpoint_box_small_p_t = R.dimen.main_progress_checkpoint_box_small_p_t;
    public static int main_progress_checkpoint_box_small_w = R.dimen.main_progress_checkpoint_box_small_w;
    public static int main_progress_checkpoint_check_p_t = R.dimen.main_progress_checkpoint_check_p_t;
    public static int main_progress_checkpoint_check_w = R.dimen.main_progress_checkpoint_check_w;
    public static int main_progress_checkpoint_day_p_t = R.dimen.main_progress_checkpoint_day_p_t;
    public static int main_progress_checkpoint_day_ts = R.dimen.main_progress_checkpoint_day_ts;
    public static int main_progress_checkpoint_w = R.dimen.main_progress_checkpoint_w;
    public static int main_progress_h = R.dimen.main_progress_h;
    public static int main_progress_p_t = R.dimen.main_progress_p_t;
    /**
     * main_progress_tickets_ repeats every main_progress_ suffix (box 1 to 4 x, the eleven
     * checkpoint ids, h and p_t) and keeps its own w inside the run, 18 ids in all.
     */
    public static int main_progress_tickets_box_1_x = R.dimen.main_progress_tickets_box_1_x;
    public static int main_progress_tickets_box_2_x = R.dimen.main_progress_tickets_box_2_x;
    public static int main_progress_tickets_box_3_x = R.dimen.main_progress_tickets_box_3_x;
    public static int main_progress_tickets_box_4_x = R.dimen.main_progress_tickets_box_4_x;
    public static int main_progress_tickets_checkpoint_box_big_open_w = R.dimen.main_progress_tickets_checkpoint_box_big_open_w;
    public static int main_progress_tickets_checkpoint_box_big_p_t = R.dimen.main_progress_tickets_checkpoint_box_big_p_t;
    public static int main_progress_tickets_checkpoint_box_big_w = R.dimen.main_progress_tickets_checkpoint_box_big_w;
    public static int main_progress_tickets_checkpoint_box_small_open_w = R.dimen.main_progress_tickets_checkpoint_box_small_open_w;
    public static int main_progress_tickets_checkpoint_box_small_p_t = R.dimen.main_progress_tickets_checkpoint_box_small_p_t;
    public static int main_progress_tickets_checkpoint_box_small_w = R.dimen.main_progress_tickets_checkpoint_box_small_w;
    public static int main_progress_tickets_checkpoint_check_p_t = R.dimen.main_progress_tickets_checkpoint_check_p_t;
    public static int main_progress_tickets_checkpoint_check_w = R.dimen.main_progress_tickets_checkpoint_check_w;
    public static int main_progress_tickets_checkpoint_day_p_t = R.dimen.main_progress_tickets_checkpoint_day_p_t;
    public static int main_progress_tickets_checkpoint_day_ts = R.dimen.main_progress_tickets_checkpoint_day_ts;
    public static int main_progress_tickets_checkpoint_w = R.dimen.main_progress_tickets_checkpoint_w;
    public static int main_progress_tickets_h = R.dimen.main_progress_tickets_h;
    public static int main_progress_tickets_p_t = R.dimen.main_progress_tickets_p_t;
    public static int main_progress_tickets_w = R.dimen.main_progress_tickets_w;
    public static int main_progress_w = R.dimen.main_progress_w;
    /**
     * main_ticket_ covers available and locked boxes (each w and y), a check (w and y), h,
     * reward_bottom and reward_top (each w, x and y), shine s and y, and space h and v;
     * main_ticket_w comes later, after the title ids.
     */
    public static int main_ticket_available_box_w = R.dimen.main_ticket_available_box_w;
    public static int main_ticket_available_box_y = R.dimen.main_ticket_available_box_y;
    public static int main_ticket_check_w = R.dimen.main_ticket_check_w;
    public static int main_ticket_check_y = R.dimen.main_ticket_check_y;
    public static int main_ticket_h = R.dimen.main_ticket_h;
    public static int main_ticket_locked_box_w = R.dimen.main_ticket_locked_box_w;
    public static int main_ticket_locked_box_y = R.dimen.main_ticket_locked_box_y;
    public static int main_ticket_reward_bottom_w = R.dimen.main_ticket_reward_bottom_w;
    public static int main_ticket_reward_bottom_x = R.dimen.main_ticket_reward_bottom_x;
    public static int main_ticket_reward_bottom_y = R.dimen.main_ticket_reward_bottom_y;
    public static int main_ticket_reward_top_w = R.dimen.main_ticket_reward_top_w;
    public static int main_ticket_reward_top_x = R.dimen.main_ticket_reward_top_x;
    public static int main_ticket_reward_top_y = R.dimen.main_ticket_reward_top_y;
    public static int main_ticket_shine_s = R.dimen.main_ticket_shine_s;
    public static int main_ticket_shine_y = R.dimen.main_ticket_shine_y;
    public static int main_ticket_space_h = R.dimen.main_ticket_space_h;
    public static int main_ticket_space_v = R.dimen.main_ticket_space_v;
    /**
     * main_ticket_sunday_ has its own h and w beside box, coins, puzzle_box, puzzle and shine;
     * unlike main_piece_sunday_, its box has w, x and y.
     */
    public static int main_ticket_sunday_box_w = R.dimen.main_ticket_sunday_box_w;
    public static int main_ticket_sunday_box_x = R.dimen.main_ticket_sunday_box_x;
    public static int main_ticket_sunday_box_y = R.dimen.main_ticket_sunday_box_y;
    public static int main_ticket_sunday_coins_w = R.dimen.main_ticket_sunday_coins_w;
    public static int main_ticket_sunday_coins_x = R.dimen.main_ticket_sunday_coins_x;
    public static int main_ticket_sunday_coins_y = R.dimen.main_ticket_sunday_coins_y;
    public static int main_ticket_sunday_h = R.dimen.main_ticket_sunday_h;
    public static int main_ticket_sunday_puzzle_box_w = R.dimen.main_ticket_sunday_puzzle_box_w;
    public static int main_ticket_sunday_puzzle_box_x = R.dimen.main_ticket_sunday_puzzle_box_x;
    public static int main_ticket_sunday_puzzle_box_y = R.dimen.main_ticket_sunday_puzzle_box_y;
    public static int main_ticket_sunday_puzzle_h = R.dimen.main_ticket_sunday_puzzle_h;
    public static int main_ticket_sunday_puzzle_w = R.dimen.main_ticket_sunday_puzzle_w;
    public static int main_ticket_sunday_puzzle_x = R.dimen.main_ticket_sunday_puzzle_x;
    public static int main_ticket_sunday_puzzle_y = R.dimen.main_ticket_sunday_puzzle_y;
    public static int main_ticket_sunday_shine_s = R.dimen.main_ticket_sunday_shine_s;
    public static int main_ticket_sunday_shine_y = R.dimen.main_ticket_sunday_shine_y;
    public static int main_ticket_sunday_w = R.dimen.main_ticket_sunday_w;
    /**
     * main_ticket_title_ has ts and y; main_tickets_title_ts below uses the plural prefix and is a
     * separate id.
     */
    public static int main_ticket_title_ts = R.dimen.main_ticket_title_ts;
    public static int main_ticket_title_y = R.dimen.main_ticket_title_y;
    public static int main_ticket_w = R.dimen.main_ticket_w;
    public static int main_tickets_title_ts = R.dimen.main_tickets_title_ts;
    /**
     * main_title_ has four ids: monogram_space, monogram_w, space_b and ts.
     */
    public static int main_title_monogram_space = R.dimen.main_title_monogram_space;
    public static int main_title_monogram_w = R.dimen.main_title_monogram_w;
    public static int main_title_space_b = R.dimen.main_title_space_b;
    public static int main_title_ts = R.dimen.main_title_ts;
    /**
     * The reward_ group has eight ids; reward_card_height and reward_card_width spell out the
     * dimension where other fields use h and w.
     */
    public static int reward_box_h = R.dimen.reward_box_h;
    public static int reward_box_shine_white = R.dimen.reward_box_shine_white;
    public static int reward_box_w = R.dimen.reward_box_w;
    public static int reward_card_height = R.dimen.reward_card_height;
    public static int reward_card_width = R.dimen.reward_card_width;
    public static int reward_coin_size = R.dimen.reward_coin_size;
    public static int reward_text_padding_bottom = R.dimen.reward_text_padding_bottom;
    public static int reward_text_size = R.dimen.reward_text_size;
}
