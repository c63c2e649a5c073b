/*
 * Holds R.raw resource IDs for the daily screens in static fields assigned at class
 * initialization. Open one with Resources.openRawResource to read its bytes.
 */
package com.jaldavo.sdk.internal;

/**
 * Not final.
 */
public final class DailyResourceIds {
  public static int daily_back_button = R.raw.daily_back_button;

  public static int daily_buy_new_pack = R.raw.daily_buy_new_pack;

  public static int daily_card_change = R.raw.daily_card_change;

  public static int daily_open_100 = R.raw.daily_open_100;

  public static int daily_pop_up = R.raw.daily_pop_up;

  public static int daily_solved = R.raw.daily_solved;
}
