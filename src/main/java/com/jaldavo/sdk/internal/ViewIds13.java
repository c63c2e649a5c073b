package com.jaldavo.sdk.internal;

/**
 * Public, non-final statics are not compile-time constants, so they cannot be switch case labels,
 * and any code can reassign them at run time.
 */
public final class ViewIds13 {
  public static int close = 2131427950;

  public static int coin_1 = 2131427978;

  public static int coin_2 = 2131427989;

  public static int coin_3 = 2131427991;

  public static int coin_4 = 2131427992;

  public static int coin_5 = 2131427993;

  public static int content_bg = 2131428136;

  public static int content_bg_border = 2131428137;

  public static int image = 2131428823;

  public static int media_content_holder = 2131429243;

  public static int media_content_holder_root = 2131429244;

  public static int next_button = 2131429399;

  public static int popup_content_group = 2131429560;

  public static int progress_bar = 2131429594;

  public static int text = 2131430024;

  public static int text_content = 2131430034;

  public static int title = 2131430076;

  public static int video = 2131430184;

  public static int webView = 2131430220;
}
