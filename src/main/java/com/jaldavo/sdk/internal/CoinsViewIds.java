package com.jaldavo.sdk.internal;

/**
 * Resource ids; not final, so usable as runtime values but not as case labels.
 */
public final class CoinsViewIds {
    public static int coins_badge = 2131624017;
    public static int fragment_buy_coins = 2131624173;
    public static int fragment_buy_coins_header = 2131624174;
    public static int item_buy_coins = 2131624301;
}
