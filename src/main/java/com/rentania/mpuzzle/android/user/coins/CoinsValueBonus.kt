/*
 * Coin reward whose value is always 3000, constructed with 1f.
 */
package com.rentania.mpuzzle.android.user.coins

internal class CoinsValueBonus : CoinReward(1f) {

    companion object {}

    override val value: Int
        get() = 3000
}
