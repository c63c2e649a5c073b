package com.jaldavo.sdk.internal;

/**
 * Not final. 2131951642 is absent, so the values are not contiguous.
 */
public final class DailyResourceIds {
  public static int daily_back_button = 2131951638;

  public static int daily_buy_new_pack = 2131951639;

  public static int daily_card_change = 2131951640;

  public static int daily_open_100 = 2131951641;

  public static int daily_pop_up = 2131951643;

  public static int daily_solved = 2131951644;
}
