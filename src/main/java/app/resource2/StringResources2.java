/*
 * Names entries for cut pieces, the puzzle name, game menu buttons, popups and touch-to-continue
 * by int identifier, with values rising in name order. Several names repeat fields in
 * ColorResources and DimenResources but hold different values.
 */
package app.resource2;

public final class StringResources2 {

  public static int cut_pieces_text = 2132084129;
  public static int finish_puzzle_name = 2132084156;
  public static int fps_text_style = 2132084159;
  public static int game_menu_btn_label = 2132084165;

  public static int game_menu_btn_label_plus = 2132084166;

  public static int game_menu_btn_label_text_base = 2132084167;

  public static int game_menu_btn_text = 2132084168;
  public static int game_menu_player_btn_text = 2132084169;

  public static int game_menu_settings_audio_ad_text = 2132084170;
  public static int popup_continue_text = 2132084264;
  public static int popup_message_text = 2132084265;

  /**
   * popup_message_text_base follows popup_message_text by one, 2132084266 after 2132084265, in the
   * same way that game_menu_btn_label_text_base follows the label pair.
   */
  public static int popup_message_text_base = 2132084266;

  public static int touch_to_continue_share_btn = 2132084355;
  public static int touch_to_continue_text = 2132084356;
}
