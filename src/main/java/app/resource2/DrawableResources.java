/*
 * Names drawable entries for buttons, panels, popups, loading progress and touch-to-continue
 * backgrounds as int identifiers. The values rise in name order, for example button_common_blue at
 * 2131231061 just before button_common_green at 2131231062.
 */
package app.resource2;

public final class DrawableResources {

  public static int button_common_blue = 2131231061;

  public static int button_common_green = 2131231062;

  public static int finish_game_puzzle_name_back = 2131231555;

  public static int game_menu_panel_bg = 2131231569;

  public static int game_screen_preview = 2131231584;

  public static int loading_progress = 2131231782;

  public static int loading_progress_bg = 2131231783;

  public static int menu_bg = 2131231977;

  public static int menu_button_magnet_label_bg = 2131231978;

  public static int message_bg = 2131231989;

  public static int popup_bg = 2131232328;

  public static int touch_to_continue_bg = 2131232695;

  public static int touch_to_continue_share_btn_bg = 2131232696;
}
