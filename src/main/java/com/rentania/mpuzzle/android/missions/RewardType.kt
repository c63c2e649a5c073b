/*
 * Reward kinds keyed by string ids; MAGNETS is the only boost.
 */
package com.rentania.mpuzzle.android.missions

enum class RewardType(val id: String) {
    FEW_COINS("FewCoins"),
    COINS_COLUMN("CoinsColumn"),
    COINS_BAG("CoinsBag"),
    TWO_BAGS("TwoBags"),
    MAGNETS("Magnets");

    fun isBoost(): Boolean = this == MAGNETS

    /**
     * Exact opposite of isBoost, so every type except MAGNETS counts as coins.
     */
    fun isCoins(): Boolean = this != MAGNETS
}
