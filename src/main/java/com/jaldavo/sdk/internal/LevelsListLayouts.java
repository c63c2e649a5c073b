/*
 * Mirrors five layout resource values from R.layout as static int fields: one dialog layout and
 * four item layouts.
 */
package com.jaldavo.sdk.internal;

public final class LevelsListLayouts {
  public static int levels_list_dialog = R.layout.levels_list_dialog;

  public static int levels_list_level_item = R.layout.levels_list_level_item;

  public static int levels_list_level_locked_hint = R.layout.levels_list_level_locked_hint;

  public static int levels_list_level_locked_item = R.layout.levels_list_level_locked_item;

  public static int levels_list_pack_title_item = R.layout.levels_list_pack_title_item;
}
