/*
 * Maps five levels-list layout names to int ids, consecutive from 2131624376 for
 * levels_list_dialog; the fields are static and not final.
 */
package levelslist.res;

public final class LevelsListLayouts {
  public static int levels_list_dialog = 2131624376;

  public static int levels_list_level_item = 2131624377;

  public static int levels_list_level_locked_hint = 2131624378;

  public static int levels_list_level_locked_item = 2131624379;

  public static int levels_list_pack_title_item = 2131624380;
}
