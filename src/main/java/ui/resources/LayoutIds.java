/*
 * Republishes one layout id from R as a non-final static int, set when the class loads.
 */
package ui.resources;

public final class LayoutIds {

    public static int fragment_coin_reward_to_buy_pack = R.layout.fragment_coin_reward_to_buy_pack;

}
