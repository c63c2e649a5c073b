/*
 * Maps color entry names to int identifiers through public static fields, grouped as tray
 * backgrounds, theme colors, game menu, popup and puzzle frame colors. Each field holds an
 * identifier, not a color value, and the values rise in the alphabetical order of the names. The
 * fields are not final, so they are not compile-time constants: other classes read them at run
 * time, and an assignment to one changes what every reader gets.
 */
package app.resource2;

public final class ColorResources {

  public static int audio_ad_text_color = 2131099720;

  /**
   * The bg_tray ids follow the text order of their names, not the numeric suffix. bg_tray_1 is
   * 2131099737 and bg_tray_10 is 2131099738, while bg_tray_2 comes only after bg_tray_19, at
   * 2131099748. Adding an offset to bg_tray_1 therefore does not give bg_tray_n, so pick each
   * field by name.
   */
  public static int bg_tray_1 = 2131099737;
  public static int bg_tray_10 = 2131099738;
  public static int bg_tray_11 = 2131099739;
  public static int bg_tray_12 = 2131099740;
  public static int bg_tray_13 = 2131099741;
  public static int bg_tray_14 = 2131099742;
  public static int bg_tray_15 = 2131099743;
  public static int bg_tray_16 = 2131099744;
  public static int bg_tray_17 = 2131099745;
  public static int bg_tray_18 = 2131099746;
  public static int bg_tray_19 = 2131099747;
  public static int bg_tray_2 = 2131099748;
  public static int bg_tray_20 = 2131099749;
  public static int bg_tray_21 = 2131099750;
  public static int bg_tray_22 = 2131099751;
  public static int bg_tray_23 = 2131099752;
  public static int bg_tray_24 = 2131099753;
  public static int bg_tray_25 = 2131099754;
  public static int bg_tray_26 = 2131099755;
  public static int bg_tray_27 = 2131099756;
  public static int bg_tray_3 = 2131099757;
  public static int bg_tray_4 = 2131099758;
  public static int bg_tray_5 = 2131099759;
  public static int bg_tray_6 = 2131099760;
  public static int bg_tray_7 = 2131099761;
  public static int bg_tray_8 = 2131099762;
  public static int bg_tray_9 = 2131099763;

  public static int colorAccent = 2131099862;
  public static int colorPrimary = 2131099863;
  public static int colorPrimaryDark = 2131099864;
  /**
   * finish_puzzle_name and popup_message_text also exist in StringResources2 with other values,
   * for example 2132084156 against 2131100089 here, so the color field must be taken from this
   * class.
   */
  public static int finish_puzzle_name = 2131100089;

  public static int game_menu_btn_label_text = 2131100099;

  public static int game_menu_btn_text = 2131100100;

  public static int game_menu_media_player_btn_text = 2131100101;

  public static int piece_border = 2131101011;

  public static int popup_continue_text = 2131101019;

  public static int popup_message_shadow = 2131101021;

  public static int popup_message_text = 2131101022;

  public static int puzzle_background_frame = 2131101044;

  public static int puzzle_background_frame_light_bg = 2131101045;

  public static int puzzle_background_frame_pastel_bg = 2131101046;

  public static int puzzle_background_frame_yellow_bg = 2131101047;

  public static int puzzle_frame = 2131101051;

  public static int touch_to_continue_share_btn_text = 2131101196;

  public static int touch_to_continue_text = 2131101197;
}
