package com.jaldavo.sdk.internal;

/**
 * Non-final statics are not compile-time constants, so callers read them at run time.
 */
public final class DrawableIds7 {
  public static int magnets_shop_card_amount_bg = 2131231774;

  public static int magnets_shop_card_badge_free = 2131231775;

  public static int magnets_shop_card_badge_sale = 2131231776;

  public static int magnets_shop_card_icon_few = 2131231777;

  public static int magnets_shop_card_icon_many = 2131231778;
}
