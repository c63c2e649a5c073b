/*
 * Maps seven color names to int ids that rise by one per field. The fields are static but not
 * final, so the values can be reassigned at runtime.
 */
package levelslist.res;

public final class LevelsListColors {
  public static int levels_list_level_item_bg = 2131100177;
  public static int levels_list_level_item_level = 2131100178;
  public static int levels_list_level_item_name = 2131100179;
  public static int levels_list_level_locked_item_progress = 2131100180;
  public static int levels_list_level_locked_item_progress_in_progress = 2131100181;
  public static int levels_list_pack_title_item_name = 2131100182;
  public static int levels_list_title = 2131100183;
}
