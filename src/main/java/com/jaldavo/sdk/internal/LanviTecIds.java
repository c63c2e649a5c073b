/*
 * Holds two layout references, one read from R.layout and one a fixed literal.
 */
package com.jaldavo.sdk.internal;

public final class LanviTecIds {
    public static int cross_promo_reward_coins = R.layout.cross_promo_reward_coins;
    public static int fragment_dialog_extended_cross_promo = 2131624185;
}
