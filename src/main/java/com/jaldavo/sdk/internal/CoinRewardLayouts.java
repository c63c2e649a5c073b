/*
 * Holds one reassignable static int id, set from a literal number.
 */
package com.jaldavo.sdk.internal;

public final class CoinRewardLayouts {
  public static int fragment_coin_reward_to_buy_pack = 2131624175;
}
