/*
 * Tracks a coin total before and after a reward and, as each flying coin lands, pushes an
 * interpolated count to the activity's top bar. The two update methods each set one total from the
 * given count and derive the other from the reward amount. flyCoinEnded reads both totals, so an
 * update must come before the animation starts.
 */
package com.rentania.mpuzzle.android.game.fragments

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.utils.Action

/**
 * Logic for calculating coins count for coin fly animation and market coins counter
 */
open class CoinsPresenter(
    var activity: FragmentLikeActivity,
    coinsCount: Int,
    override var coinsPreTotal: Int
) : CoinsCounter {

    constructor(activity: FragmentLikeActivity, coinsPreTotal: Int) : this(activity, 0, coinsPreTotal)

    override var coinsTotal: Int = this.coinsPreTotal.plus(coinsCount)
        set(value) {
            field = value
        }

    /**
     * to make smooth fly animation we need to till user about coins count.
     * Coins are flying in sequence, so here we correctly calculate coins count
     */
    companion object {
        /**
         * Returns the count to show once the coin at position lands, and the last coin always
         * shows coinsTo. For example, with position 1, size 4, from 10 and to 30, the delta of 20
         * exceeds 4, so it returns 2*5+10 = 20.
         */
        private fun calculateCoins(position: Int, size: Int, coinsTo: Int, coinsFrom: Int): Int {
            val currentPos = position + 1
            return if (currentPos >= size) {
                coinsTo
            } else {
                val coinsDelta = coinsTo - coinsFrom
                // When fewer coins are added than are flying, each landing adds one, capped at
                // coinsTo.
                if (coinsDelta <= size) {
                    Math.min(currentPos + coinsFrom, coinsTo)
                } else {
                    // Integer division can leave a remainder, which is made up only when the last
                    // coin shows coinsTo.
                    val coinsPerCoin = coinsDelta / size
                    currentPos * coinsPerCoin + coinsFrom
                }
            }
        }
    }

    private fun updateTopBarCoins(coins: Int) {
        activity.topBarFragment?.setCoinsCount(coins)
    }

    override fun flyCoinEnded(position: Int, size: Int, onUpdate: ((Int) -> Unit)?) {
        val coins = calculateCoins(position, size, coinsTotal, coinsPreTotal)
        updateTopBarCoins(coins)
        onUpdate?.invoke(coins)
    }

    override fun hideTopBar(onEnd: Action?) {
        TopBarView.update(true)
        activity.hideTopBar(true, onEnd)
    }

    override fun showTopBar(onEnd: Action?) {
        activity.showTopBar(null, true, onEnd)
    }

    override fun updateCoinsCount(amount: Int, coinsCount: Int) {
        // Here coinsCount is the balance before the reward, so the final total is that balance
        // plus amount.
        coinsPreTotal = coinsCount
        coinsTotal = coinsPreTotal.plus(amount)
    }

    override fun updateCoinsCountPostSync(amount: Int, coinsCount: Int) {
        // Here coinsCount is the balance after the reward, so the pre-total is derived by
        // subtracting amount.
        coinsTotal = coinsCount
        coinsPreTotal = coinsTotal.minus(amount)
    }
}
