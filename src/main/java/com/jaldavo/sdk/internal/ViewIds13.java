/*
 * Exposes view ids as public static int fields. Some are copied from R.id when the class
 * initializes, and others are set to fixed integer literals.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds13 {
  public static int close = R.id.close;

  public static int coin_1 = R.id.coin_1;

  /**
   * A literal rather than an R.id reference, so it keeps this number even if the resource ids are
   * renumbered; the other literal fields behave the same way.
   */
  public static int coin_2 = 2131427989;

  public static int coin_3 = 2131427991;

  public static int coin_4 = 2131427992;

  public static int coin_5 = 2131427993;

  public static int content_bg = R.id.content_bg;

  public static int content_bg_border = 2131428137;

  public static int image = R.id.image;

  public static int media_content_holder = 2131429243;

  public static int media_content_holder_root = 2131429244;

  public static int next_button = R.id.next_button;

  public static int popup_content_group = 2131429560;

  public static int progress_bar = R.id.progress_bar;

  public static int text = R.id.text;

  public static int text_content = R.id.text_content;

  public static int title = R.id.title;

  public static int video = R.id.video;

  public static int webView = 2131430220;
}
