/*
 * Enumerates reward visuals, each with a string id; isMagnets is true only for MAGNETS, and
 * isNotMagnets, inlined at call sites, is its negation.
 */
package com.jaldavo.sdk.internal

enum class RewardVisual(val id: String) {
    FEW_COINS(id = "FewCoins"),
    COINS_COLUMN(id = "CoinsColumn"),
    COINS_BAG(id = "CoinsBag"),
    TWO_BAGS(id = "TwoBags"),
    MAGNETS(id = "Magnets");

    val isMagnets: Boolean
        get() = this == MAGNETS

    val isNotMagnets: Boolean
        inline get() = !isMagnets
}
