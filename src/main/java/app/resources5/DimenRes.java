/*
 * Named int ids of dimension resources, not sizes in pixels. The actual size depends on the device
 * configuration and is read when an id is resolved through the Android resources API. Entries are
 * listed in name order, which here also puts the ids in rising order. Entries that share a name
 * prefix form one group, so a new entry goes beside the others with its prefix.
 */
package app.resources5;

/**
 * No instance state; every entry is a static field. The fields are not final, so code anywhere can
 * reassign one, and each read sees the current value. Because they are not compile-time constants,
 * they cannot serve as case labels in a switch.
 */
public final class DimenRes {

  // Dimension
  public static int card_2_padding = 2131165585;
  // Dimension
  public static int card_icon_padding_top = 2131165588;
  // Dimension
  public static int card_icon_size = 2131165589;
  // Dimension
  public static int card_text_padding_bottom = 2131165592;
  // Dimension
  public static int card_text_size = 2131165593;
  // Dimension
  public static int main_get_btn_min_w = 2131167979;
  // Dimension
  public static int main_get_btn_offset_y = 2131167980;
  // Dimension
  public static int main_get_btn_p_t = 2131167981;
  // Dimension
  public static int main_header_space = 2131168046;
  // Dimension
  public static int main_piece_1_h = 2131168058;
  // Dimension
  public static int main_piece_1_w = 2131168059;
  // Dimension
  public static int main_piece_1_x = 2131168060;
  // Dimension
  public static int main_piece_1_y = 2131168061;
  // Dimension
  public static int main_piece_2_h = 2131168062;
  // Dimension
  public static int main_piece_2_w = 2131168063;
  // Dimension
  public static int main_piece_2_x = 2131168064;
  // Dimension
  public static int main_piece_2_y = 2131168065;
  // Dimension
  public static int main_piece_3_h = 2131168066;
  // Dimension
  public static int main_piece_3_w = 2131168067;
  // Dimension
  public static int main_piece_3_x = 2131168068;
  // Dimension
  public static int main_piece_3_y = 2131168069;
  // Dimension
  public static int main_piece_4_h = 2131168070;
  // Dimension
  public static int main_piece_4_w = 2131168071;
  // Dimension
  public static int main_piece_4_x = 2131168072;
  // Dimension
  public static int main_piece_4_y = 2131168073;
  // Dimension
  public static int main_piece_5_content_s = 2131168074;
  // Dimension
  public static int main_piece_5_h = 2131168075;
  // Dimension
  public static int main_piece_5_w = 2131168076;
  // Dimension
  public static int main_piece_5_x = 2131168077;
  // Dimension
  public static int main_piece_5_y = 2131168078;
  // Dimension
  public static int main_piece_6_h = 2131168079;
  // Dimension
  public static int main_piece_6_w = 2131168080;
  // Dimension
  public static int main_piece_6_x = 2131168081;
  // Dimension
  public static int main_piece_6_y = 2131168082;
  // Dimension
  public static int main_piece_7_h = 2131168083;
  // Dimension
  public static int main_piece_7_w = 2131168084;
  // Dimension
  public static int main_piece_7_x = 2131168085;
  // Dimension
  public static int main_piece_7_y = 2131168086;
  // Dimension
  public static int main_piece_box_w = 2131168087;
  // Dimension
  public static int main_piece_box_y = 2131168088;
  // Dimension
  public static int main_piece_content_s = 2131168089;
  // Dimension
  public static int main_piece_content_w = 2131168090;
  // Dimension
  public static int main_piece_day_number_shadow_y = 2131168091;
  // Dimension
  public static int main_piece_day_number_ts = 2131168092;
  // Dimension
  public static int main_piece_day_title_shadow_y = 2131168093;
  // Dimension
  public static int main_piece_day_title_ts = 2131168094;
  // Dimension
  public static int main_piece_shine_s = 2131168095;
  // Dimension
  public static int main_piece_shine_y = 2131168096;
  // Dimension
  public static int main_piece_sunday_box_p_s = 2131168097;
  // Dimension
  public static int main_piece_sunday_box_p_t = 2131168098;
  // Dimension
  public static int main_piece_sunday_box_w = 2131168099;
  // Dimension
  public static int main_piece_sunday_coins_big_w = 2131168100;
  // Dimension
  public static int main_piece_sunday_coins_big_x = 2131168101;
  // Dimension
  public static int main_piece_sunday_coins_big_y = 2131168102;
  // Dimension
  public static int main_piece_sunday_coins_w = 2131168103;
  // Dimension
  public static int main_piece_sunday_coins_x = 2131168104;
  // Dimension
  public static int main_piece_sunday_coins_y = 2131168105;
  // Dimension
  public static int main_piece_sunday_puzzle_box_h = 2131168106;
  // Dimension
  public static int main_piece_sunday_puzzle_box_p_s = 2131168107;
  // Dimension
  public static int main_piece_sunday_puzzle_box_p_t = 2131168108;
  // Dimension
  public static int main_piece_sunday_puzzle_box_w = 2131168109;
  // Dimension
  public static int main_piece_sunday_puzzle_corner = 2131168110;
  // Dimension
  public static int main_piece_sunday_puzzle_h = 2131168111;
  // Dimension
  public static int main_piece_sunday_puzzle_w = 2131168112;
  // Dimension
  public static int main_piece_sunday_puzzle_x = 2131168113;
  // Dimension
  public static int main_piece_sunday_puzzle_y = 2131168114;
  // Dimension
  public static int main_piece_sunday_shine_s = 2131168115;
  // Dimension
  public static int main_piece_sunday_shine_x = 2131168116;
  // Dimension
  public static int main_piece_sunday_shine_y = 2131168117;
  // Dimension
  public static int main_piece_sunday_title_p_t = 2131168118;
  // Dimension
  public static int main_piece_title_p_t = 2131168119;
  // Dimension
  public static int main_pieces_area_corner_r = 2131168120;
  // Dimension
  public static int main_pieces_area_h = 2131168121;
  // Dimension
  public static int main_pieces_area_p_s = 2131168122;
  // Dimension
  public static int main_pieces_area_p_t = 2131168123;
  // Dimension
  public static int main_pieces_area_shadow_r = 2131168124;
  // Dimension
  public static int main_pieces_area_shadow_y = 2131168125;
  // Dimension
  public static int main_pieces_area_w = 2131168126;
  // Dimension
  public static int main_pieces_bg_corners = 2131168127;
  // Dimension
  public static int main_pieces_body_h = 2131168128;
  // Dimension
  public static int main_pieces_body_w = 2131168129;
  // Dimension
  public static int main_progress_box_1_x = 2131168134;
  // Dimension
  public static int main_progress_box_2_x = 2131168135;
  // Dimension
  public static int main_progress_box_3_x = 2131168136;
  // Dimension
  public static int main_progress_box_4_x = 2131168137;
  // Dimension
  public static int main_progress_checkpoint_box_big_open_w = 2131168138;
  // Dimension
  public static int main_progress_checkpoint_box_big_p_t = 2131168139;
  // Dimension
  public static int main_progress_checkpoint_box_big_w = 2131168140;
  // Dimension
  public static int main_progress_checkpoint_box_small_open_w = 2131168141;
  // Dimension
  public static int main_progress_checkpoint_box_small_p_t = 2131168142;
  // Dimension
  public static int main_progress_checkpoint_box_small_w = 2131168143;
  // Dimension
  public static int main_progress_checkpoint_check_p_t = 2131168144;
  // Dimension
  public static int main_progress_checkpoint_check_w = 2131168145;
  // Dimension
  public static int main_progress_checkpoint_day_p_t = 2131168146;
  // Dimension
  public static int main_progress_checkpoint_day_ts = 2131168147;
  // Dimension
  public static int main_progress_checkpoint_w = 2131168148;
  // Dimension
  public static int main_progress_h = 2131168149;
  // Dimension
  public static int main_progress_p_t = 2131168150;
  // Dimension
  public static int main_progress_tickets_box_1_x = 2131168151;
  // Dimension
  public static int main_progress_tickets_box_2_x = 2131168152;
  // Dimension
  public static int main_progress_tickets_box_3_x = 2131168153;
  // Dimension
  public static int main_progress_tickets_box_4_x = 2131168154;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_big_open_w = 2131168155;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_big_p_t = 2131168156;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_big_w = 2131168157;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_small_open_w = 2131168158;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_small_p_t = 2131168159;
  // Dimension
  public static int main_progress_tickets_checkpoint_box_small_w = 2131168160;
  // Dimension
  public static int main_progress_tickets_checkpoint_check_p_t = 2131168161;
  // Dimension
  public static int main_progress_tickets_checkpoint_check_w = 2131168162;
  // Dimension
  public static int main_progress_tickets_checkpoint_day_p_t = 2131168163;
  // Dimension
  public static int main_progress_tickets_checkpoint_day_ts = 2131168164;
  // Dimension
  public static int main_progress_tickets_checkpoint_w = 2131168165;
  // Dimension
  public static int main_progress_tickets_h = 2131168166;
  // Dimension
  public static int main_progress_tickets_p_t = 2131168167;
  // Dimension
  public static int main_progress_tickets_w = 2131168168;
  // Dimension
  public static int main_progress_w = 2131168169;
  // Dimension
  public static int main_ticket_available_box_w = 2131168219;
  // Dimension
  public static int main_ticket_available_box_y = 2131168220;
  // Dimension
  public static int main_ticket_check_w = 2131168221;
  // Dimension
  public static int main_ticket_check_y = 2131168222;
  // Dimension
  public static int main_ticket_h = 2131168223;
  // Dimension
  public static int main_ticket_locked_box_w = 2131168224;
  // Dimension
  public static int main_ticket_locked_box_y = 2131168225;
  // Dimension
  public static int main_ticket_reward_bottom_w = 2131168226;
  // Dimension
  public static int main_ticket_reward_bottom_x = 2131168227;
  // Dimension
  public static int main_ticket_reward_bottom_y = 2131168228;
  // Dimension
  public static int main_ticket_reward_top_w = 2131168229;
  // Dimension
  public static int main_ticket_reward_top_x = 2131168230;
  // Dimension
  public static int main_ticket_reward_top_y = 2131168231;
  // Dimension
  public static int main_ticket_shine_s = 2131168232;
  // Dimension
  public static int main_ticket_shine_y = 2131168233;
  // Dimension
  public static int main_ticket_space_h = 2131168234;
  // Dimension
  public static int main_ticket_space_v = 2131168235;
  // Dimension
  public static int main_ticket_sunday_box_w = 2131168236;
  // Dimension
  public static int main_ticket_sunday_box_x = 2131168237;
  // Dimension
  public static int main_ticket_sunday_box_y = 2131168238;
  // Dimension
  public static int main_ticket_sunday_coins_w = 2131168239;
  // Dimension
  public static int main_ticket_sunday_coins_x = 2131168240;
  // Dimension
  public static int main_ticket_sunday_coins_y = 2131168241;
  // Dimension
  public static int main_ticket_sunday_h = 2131168242;
  // Dimension
  public static int main_ticket_sunday_puzzle_box_w = 2131168243;
  // Dimension
  public static int main_ticket_sunday_puzzle_box_x = 2131168244;
  // Dimension
  public static int main_ticket_sunday_puzzle_box_y = 2131168245;
  // Dimension
  public static int main_ticket_sunday_puzzle_h = 2131168246;
  // Dimension
  public static int main_ticket_sunday_puzzle_w = 2131168247;
  // Dimension
  public static int main_ticket_sunday_puzzle_x = 2131168248;
  // Dimension
  public static int main_ticket_sunday_puzzle_y = 2131168249;
  // Dimension
  public static int main_ticket_sunday_shine_s = 2131168250;
  // Dimension
  public static int main_ticket_sunday_shine_y = 2131168251;
  // Dimension
  public static int main_ticket_sunday_w = 2131168252;
  // Dimension
  public static int main_ticket_title_ts = 2131168253;
  // Dimension
  public static int main_ticket_title_y = 2131168254;
  // Dimension
  public static int main_ticket_w = 2131168255;
  // Dimension
  public static int main_tickets_title_ts = 2131168256;
  // Dimension
  public static int main_title_monogram_space = 2131168257;
  // Dimension
  public static int main_title_monogram_w = 2131168258;
  // Dimension
  public static int main_title_space_b = 2131168259;
  // Dimension
  public static int main_title_ts = 2131168260;
  // Dimension
  public static int reward_box_h = 2131169627;
  // Dimension
  public static int reward_box_shine_white = 2131169628;
  // Dimension
  public static int reward_box_w = 2131169629;
  // Dimension
  public static int reward_card_height = 2131169630;
  // Dimension
  public static int reward_card_width = 2131169633;
  // Dimension
  public static int reward_coin_size = 2131169634;
  // Dimension
  public static int reward_text_padding_bottom = 2131169679;
  // Dimension
  public static int reward_text_size = 2131169680;
}
