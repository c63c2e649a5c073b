package com.jaldavo.sdk.internal;

/**
 * Integer IDs for coin images. The fields are not final, so they are read at run time and can
 * leave gaps.
 */
public final class CoinsResourceIds {
  public static int buy_coins_no_ads = 2131231069;

  public static int coins_icon_11_000 = 2131231158;

  public static int coins_icon_200_000 = 2131231159;

  public static int coins_icon_24_000 = 2131231160;

  public static int coins_icon_3_000 = 2131231161;

  public static int coins_icon_50 = 2131231162;

  public static int coins_icon_5_000 = 2131231164;

  public static int moneybox_offer_coins_bank_img = 2131231997;
}
