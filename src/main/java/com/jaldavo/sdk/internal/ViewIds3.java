/*
 * Aliases twelve view ids from R.id into public static int fields. The fields are not final, so
 * their values are copied when the class initializes rather than inlined into callers as
 * compile-time constants.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds3 {
  public static int bottom_panel = R.id.bottom_panel;

  public static int clear_all = R.id.clear_all;

  public static int close = R.id.close;

  public static int games_list = R.id.games_list;

  public static int header = R.id.header;

  public static int loading_progress_bar = R.id.loading_progress_bar;

  public static int no_notifications = R.id.no_notifications;

  public static int notifications_list = R.id.notifications_list;

  public static int tab_layout = R.id.tab_layout;

  public static int tab_layout_multiple = R.id.tab_layout_multiple;

  public static int tab_layout_single = R.id.tab_layout_single;

  public static int view_pager = R.id.view_pager;
}
