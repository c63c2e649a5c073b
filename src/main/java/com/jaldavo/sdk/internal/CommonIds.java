package com.jaldavo.sdk.internal;

/**
 * Resource ids that are static but not final, so they cannot be switch case labels.
 */
public final class CommonIds {
  public static int amount_bg = 2131427487;

  public static int amount_txt = 2131427488;

  public static int badge_free = 2131427574;

  public static int badge_sale = 2131427577;

  public static int bg = 2131427613;

  public static int cards_anchor = 2131427870;

  public static int close_btn = 2131427955;

  public static int coins_layout = 2131428010;

  public static int content_space = 2131428152;

  public static int icon = 2131428792;

  public static int price_btn = 2131429577;

  public static int price_pb = 2131429580;

  public static int top_bar = 2131430101;
}
