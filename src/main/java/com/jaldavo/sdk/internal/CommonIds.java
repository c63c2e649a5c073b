/*
 * Holds view id values as public, non-final static ints, all but one copied from R.id when the
 * class initialises.
 */
package com.jaldavo.sdk.internal;

public final class CommonIds {
  /**
   * Unlike every other field here, set from an int literal rather than from R.id.
   */
  public static int amount_bg = 2131427487;

  public static int amount_txt = R.id.amount_txt;

  public static int badge_free = R.id.badge_free;

  public static int badge_sale = R.id.badge_sale;

  public static int bg = R.id.bg;

  public static int cards_anchor = R.id.cards_anchor;

  public static int close_btn = R.id.close_btn;

  public static int coins_layout = R.id.coins_layout;

  public static int content_space = R.id.content_space;

  public static int icon = R.id.icon;

  public static int price_btn = R.id.price_btn;

  public static int price_pb = R.id.price_pb;

  public static int top_bar = R.id.top_bar;
}
