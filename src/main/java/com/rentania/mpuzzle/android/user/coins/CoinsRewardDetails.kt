/*
 * Reward details whose value is always 5000, passing 1f to CoinReward.
 */
package com.rentania.mpuzzle.android.user.coins

class CoinsRewardDetails : CoinReward(1f) {
    companion object {
    }

    override val value: Int
        get() {
            return 5000
        }
}
