package com.jaldavo.sdk.internal;

public final class LevelsListLayouts {
  public static int levels_list_dialog = 2131624362;

  public static int levels_list_level_item = 2131624363;

  public static int levels_list_level_locked_hint = 2131624364;

  public static int levels_list_level_locked_item = 2131624365;

  public static int levels_list_pack_title_item = 2131624366;
}
