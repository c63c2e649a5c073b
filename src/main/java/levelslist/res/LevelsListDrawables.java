/*
 * Maps seventeen drawable names for the levels list to int ids that rise by one per field, from
 * 2131231759 for levels_list_avatar to 2131231775 for levels_list_title_bg. The fields are static
 * but not final.
 */
package levelslist.res;

public final class LevelsListDrawables {
  public static int levels_list_avatar = 2131231759;
  public static int levels_list_avatar_frame = 2131231760;
  public static int levels_list_close = 2131231761;
  public static int levels_list_close_pressed = 2131231762;
  public static int levels_list_close_selector = 2131231763;
  public static int levels_list_item_level_bg = 2131231764;
  public static int levels_list_level_item_connection = 2131231765;
  public static int levels_list_level_item_name_bg = 2131231766;
  public static int levels_list_level_locked_hint_bg = 2131231767;
  public static int levels_list_level_locked_item_bg_separator = 2131231768;
  public static int levels_list_level_locked_item_progress_bar = 2131231769;
  public static int levels_list_level_locked_item_progress_bar_bg = 2131231770;
  /**
   * The _in_progress variants of the progress bar background and of the ticket have ids exactly
   * one above their base entries.
   */
  public static int levels_list_level_locked_item_progress_bar_bg_in_progress = 2131231771;
  public static int levels_list_level_locked_item_ticket = 2131231772;
  public static int levels_list_level_locked_item_ticket_in_progress = 2131231773;
  public static int levels_list_pack_title_item_icon = 2131231774;
  public static int levels_list_title_bg = 2131231775;
}
