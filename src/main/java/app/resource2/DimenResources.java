/*
 * Names dimension entries by int identifier for the brightness dialog, reward cards, game menu
 * panels and buttons, popups, previews, piece lists and tutorial overlays. Each field holds only
 * an identifier, not a measured size. Across the whole class the values rise in the alphabetical
 * order of the field names. The fields are not final, so they cannot serve as switch case labels
 * or annotation values, and callers read them at run time.
 */
package app.resource2;

public final class DimenResources {

  /**
   * The twenty-five brightness_dialog ids run without gaps from 2131165518 for
   * bottom_arrow_distance to 2131165542 for width, one step per field in name order.
   */
  public static int brightness_dialog_bottom_arrow_distance = 2131165518;
  public static int brightness_dialog_bottom_arrow_height = 2131165519;
  public static int brightness_dialog_bottom_arrow_margin_left = 2131165520;
  public static int brightness_dialog_bottom_arrow_width = 2131165521;
  public static int brightness_dialog_distance = 2131165522;
  public static int brightness_dialog_height = 2131165523;
  public static int brightness_dialog_progress_bottom_arrow_margin_bottom = 2131165524;
  public static int brightness_dialog_progress_bottom_arrow_margin_left = 2131165525;
  public static int brightness_dialog_progress_height = 2131165526;
  public static int brightness_dialog_progress_left_arrow_margin_left = 2131165527;
  public static int brightness_dialog_progress_margin_bottom = 2131165528;
  public static int brightness_dialog_progress_right_arrow_margin_left = 2131165529;
  public static int brightness_dialog_progress_width = 2131165530;
  public static int brightness_dialog_sun_max_height = 2131165531;
  public static int brightness_dialog_sun_max_margin_to_progress = 2131165532;
  public static int brightness_dialog_sun_max_margin_top = 2131165533;
  public static int brightness_dialog_sun_max_width = 2131165534;
  public static int brightness_dialog_sun_min_height = 2131165535;
  public static int brightness_dialog_sun_min_margin_to_progress = 2131165536;
  public static int brightness_dialog_sun_min_margin_top = 2131165537;
  public static int brightness_dialog_sun_min_width = 2131165538;
  public static int brightness_dialog_thumb_height = 2131165539;
  public static int brightness_dialog_thumb_margin_bottom = 2131165540;
  public static int brightness_dialog_thumb_width = 2131165541;
  public static int brightness_dialog_width = 2131165542;

  /**
   * The card ids are not all one step apart: card_height is 2131165587 but
   * card_reward_text_stroke_width is 2131165590. No id here can be derived from its neighbour.
   */
  public static int card_coin_1_size = 2131165586;
  public static int card_height = 2131165587;
  public static int card_reward_text_stroke_width = 2131165590;
  public static int card_round_light_size = 2131165591;
  public static int card_width = 2131165594;

  /**
   * The cut_pieces progress margin, text margin and text size sit one after another, from
   * 2131166185 to 2131166187.
   */
  public static int cut_pieces_progress_margin_bottom = 2131166185;
  public static int cut_pieces_text_margin_bottom = 2131166186;
  public static int cut_pieces_text_size = 2131166187;
  /**
   * max_width sorts before min_width by name, so 2131166911 is the lower id of the pair even
   * though the names suggest the opposite size order.
   */
  public static int finish_puzzle_text_max_width = 2131166911;

  public static int finish_puzzle_text_min_width = 2131166912;

  public static int finish_puzzle_text_offset = 2131166913;

  /**
   * Booster and common buttons each come as a height-then-width pair, 2131166949 and 2131166950
   * for booster, because height sorts before width.
   */
  public static int game_buttons_booster_button_height = 2131166949;
  public static int game_buttons_booster_button_width = 2131166950;
  public static int game_buttons_common_button_height = 2131166951;
  public static int game_buttons_common_button_width = 2131166952;
  public static int game_buttons_panel_width = 2131166953;

  /**
   * The game_menu ids run unbroken from audio_ad_text_size at 2131166991 to top_panel_height at
   * 2131167034, 44 consecutive values in name order.
   */
  public static int game_menu_audio_ad_text_size = 2131166991;

  public static int game_menu_backgrounds_border_width = 2131166992;

  public static int game_menu_backgrounds_height = 2131166993;

  public static int game_menu_backgrounds_item_offset = 2131166994;

  public static int game_menu_backgrounds_item_size = 2131166995;

  public static int game_menu_backgrounds_new_badge_m_t = 2131166996;

  public static int game_menu_backgrounds_new_badge_w = 2131166997;

  public static int game_menu_backgrounds_padding_horizontal = 2131166998;

  public static int game_menu_backgrounds_scroll_height = 2131166999;

  public static int game_menu_backgrounds_vip_ribbon_size = 2131167000;

  public static int game_menu_btn_arrow_height = 2131167001;
  public static int game_menu_btn_arrow_width = 2131167002;

  public static int game_menu_btn_height = 2131167003;

  public static int game_menu_btn_image_size = 2131167004;

  /**
   * StringResources2 also declares game_menu_btn_label, as 2132084165, which differs from
   * 2131167005 here.
   */
  public static int game_menu_btn_label = 2131167005;

  public static int game_menu_btn_label_bg_h = 2131167006;

  public static int game_menu_btn_label_bg_min_w = 2131167007;

  public static int game_menu_btn_label_bg_p = 2131167008;

  public static int game_menu_btn_label_m_r = 2131167009;

  public static int game_menu_btn_label_m_t = 2131167010;

  public static int game_menu_btn_label_plus = 2131167011;

  public static int game_menu_btn_label_text_m_t = 2131167012;

  public static int game_menu_btn_margin_top = 2131167013;
  /**
   * game_menu_btn_text is also declared in ColorResources as 2131100100 and in StringResources2 as
   * 2132084168. Each class's field identifies a different entry, so the class qualifier decides
   * what is looked up.
   */
  public static int game_menu_btn_text = 2131167014;

  public static int game_menu_btn_text_booster_m_t = 2131167015;

  public static int game_menu_btn_text_common_m_t = 2131167016;

  public static int game_menu_extend_buttons_margin_edge = 2131167017;

  public static int game_menu_extend_buttons_padding_between = 2131167018;

  public static int game_menu_finish_buttons_padding_between = 2131167019;

  public static int game_menu_finish_home_btn_image_size = 2131167020;

  public static int game_menu_finish_share_btn_margin_bottom = 2131167021;

  public static int game_menu_magnet_panel_height = 2131167022;

  public static int game_menu_media_player_btn_image_size = 2131167023;

  public static int game_menu_media_player_btn_text_margin_top = 2131167024;

  public static int game_menu_media_player_buttons_margin_h = 2131167025;

  public static int game_menu_media_player_buttons_margin_top = 2131167026;

  public static int game_menu_media_player_height = 2131167027;

  public static int game_menu_media_player_total_height = 2131167028;

  public static int game_menu_panel_margin_horizontal = 2131167029;
  public static int game_menu_panel_margin_vertical = 2131167030;
  public static int game_menu_panel_shadow_bottom = 2131167031;
  public static int game_menu_panel_shadow_left = 2131167032;

  public static int game_menu_panel_shadow_right = 2131167033;

  public static int game_menu_top_panel_height = 2131167034;

  public static int loading_panel_decor_height = 2131167557;
  public static int loading_panel_decor_width = 2131167558;

  /**
   * The magnet piece offsets are separate x and y ids, 2131167949 and 2131167950, so each axis is
   * looked up on its own.
   */
  public static int magnet_piece_offset_x = 2131167949;

  public static int magnet_piece_offset_y = 2131167950;

  public static int panel_border_width = 2131169071;
  public static int panel_width = 2131169072;

  /**
   * ColorResources.piece_border shares this prefix but is a separate id, 2131101011.
   */
  public static int piece_border_smoothness = 2131169086;
  public static int piece_border_width = 2131169087;

  public static int piece_list_padding_horizontal = 2131169088;
  public static int piece_list_padding_vertical = 2131169089;
  public static int pieces_margin = 2131169090;

  public static int popup_continue_margin_top = 2131169122;
  public static int popup_continue_text_size = 2131169123;

  public static int popup_message_margin_top = 2131169126;
  public static int popup_message_move_offset = 2131169127;
  /**
   * popup_message_shadow is also a field in ColorResources, with value 2131101021. This one,
   * 2131169128, is the dimension entry.
   */
  public static int popup_message_shadow = 2131169128;
  public static int popup_message_text_size = 2131169129;
  public static int popup_message_width = 2131169130;

  /**
   * The preview close button and preview image each come as a height-then-width pair, from
   * 2131169140 to 2131169143.
   */
  public static int preview_close_btn_height = 2131169140;
  public static int preview_close_btn_width = 2131169141;
  public static int preview_image_height = 2131169142;
  public static int preview_image_width = 2131169143;

  public static int puzzle_frame_w = 2131169240;

  /**
   * reward_card_text sorts after every card_ entry, so its id 2131169632 lies far from card_width
   * at 2131165594.
   */
  public static int reward_card_text = 2131169632;
  public static int rotate_limit_distance = 2131169682;

  public static int touch_to_continue = 2131170142;

  public static int touch_to_continue_message_m_b = 2131170143;

  /**
   * touch_to_continue_share_btn_text also appears in ColorResources as 2131101196. The field here
   * is 2131170144.
   */
  public static int touch_to_continue_share_btn_text = 2131170144;

  public static int touch_to_continue_share_content_padding = 2131170145;

  public static int touch_to_continue_share_icon_size = 2131170146;

  public static int tutorial_circle_message_m_t = 2131170370;

  public static int tutorial_hand_size = 2131170374;

  public static int tutorial_home_bottom_margin = 2131170376;

  public static int tutorial_home_offset_h = 2131170377;

  public static int tutorial_popup_drag_message_width = 2131170386;

  public static int tutorial_popup_menu_message_width = 2131170387;

  public static int tutorial_zoom_button_hand_and_popup_margin = 2131170390;

  /**
   * The expandable_menu variant sits right after the base hand_and_popup_margin, at 2131170391,
   * because the longer name sorts directly behind the shorter one.
   */
  public static int tutorial_zoom_button_hand_and_popup_margin_expandable_menu = 2131170391;

  public static int tutorial_zoom_button_hand_height = 2131170392;

  public static int tutorial_zoom_button_hand_width = 2131170393;

  public static int tutorial_zoom_button_message_width = 2131170394;

  public static int tutorial_zoom_button_spot_radius = 2131170395;

  public static int tutorial_zoom_pinch_hand_and_popup_margin = 2131170396;

  public static int tutorial_zoom_pinch_hand_height = 2131170397;

  public static int tutorial_zoom_pinch_hand_width = 2131170398;

  public static int tutorial_zoom_pinch_message_margin_left = 2131170399;

  public static int tutorial_zoom_pinch_message_margin_right = 2131170400;

  public static int tutorial_zoom_pinch_message_width = 2131170401;

  /**
   * At 2131170402 this is the largest value in the class, as the name order predicts, since the
   * field sorts last.
   */
  public static int tutorial_zoom_pinch_spot_radius = 2131170402;
}
