/*
 * Exposes four layout ids from R.layout as static int fields under the same names.
 */
package com.jaldavo.sdk.internal;

public final class CoinsViewIds {
    public static int coins_badge = R.layout.coins_badge;
    public static int fragment_buy_coins = R.layout.fragment_buy_coins;
    public static int fragment_buy_coins_header = R.layout.fragment_buy_coins_header;
    public static int item_buy_coins = R.layout.item_buy_coins;
}
