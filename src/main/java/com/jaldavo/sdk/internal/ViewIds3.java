package com.jaldavo.sdk.internal;

/**
 * Non-final static ints with gaps between values; never compute one ID from another.
 */
public final class ViewIds3 {
  public static int bottom_panel = 0x7f0b0166;

  public static int clear_all = 0x7f0b0260;

  public static int close = 0x7f0b026e;

  public static int games_list = 0x7f0b04ef;

  public static int header = 0x7f0b052e;

  public static int loading_progress_bar = 0x7f0b0678;

  public static int no_notifications = 0x7f0b0831;

  public static int notifications_list = 0x7f0b0841;

  public static int tab_layout = 0x7f0b0a60;

  public static int tab_layout_multiple = 0x7f0b0a61;

  public static int tab_layout_single = 0x7f0b0a62;

  public static int view_pager = 0x7f0b0b34;
}
