/*
 * Copies R.drawable IDs for coin-pack and money-box images into public static int fields that are
 * set once when the class initializes. The numbers in the names are only part of the resource
 * names, and each value is a drawable ID.
 */
package com.jaldavo.sdk.internal;

/**
 * Integer IDs for coin images.
 */
public final class CoinsResourceIds {
  public static int buy_coins_no_ads = R.drawable.buy_coins_no_ads;

  public static int coins_icon_11_000 = R.drawable.coins_icon_11_000;

  public static int coins_icon_200_000 = R.drawable.coins_icon_200_000;

  public static int coins_icon_24_000 = R.drawable.coins_icon_24_000;

  public static int coins_icon_3_000 = R.drawable.coins_icon_3_000;

  public static int coins_icon_50 = R.drawable.coins_icon_50;

  public static int coins_icon_5_000 = R.drawable.coins_icon_5_000;

  public static int moneybox_offer_coins_bank_img = R.drawable.moneybox_offer_coins_bank_img;
}
