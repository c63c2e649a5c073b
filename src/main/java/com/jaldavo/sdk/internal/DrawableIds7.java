/*
 * Holds five drawable resource ids, copied from R.drawable into public static int fields when the
 * class initializes; nothing in the class changes them afterwards.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds7 {
  public static int magnets_shop_card_amount_bg = R.drawable.magnets_shop_card_amount_bg;

  public static int magnets_shop_card_badge_free = R.drawable.magnets_shop_card_badge_free;

  public static int magnets_shop_card_badge_sale = R.drawable.magnets_shop_card_badge_sale;

  public static int magnets_shop_card_icon_few = R.drawable.magnets_shop_card_icon_few;

  public static int magnets_shop_card_icon_many = R.drawable.magnets_shop_card_icon_many;
}
