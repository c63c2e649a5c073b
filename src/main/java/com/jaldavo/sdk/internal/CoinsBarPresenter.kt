/*
 * Animates a coin balance in the activity's top bar. The balance runs from coinsPreTotal up to
 * coinsTotal. setCoinsTo fixes the end and derives the start, setCoinsFrom fixes the start and
 * derives the end, and repeated updateCoinsProgress calls step the shown number between them.
 * hideTopBar posts a balance change before hiding the bar.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import kotlin.math.min
import com.rentania.utils.notifications.TopBarHelper

open class CoinsBarPresenter(
        private val activity: FragmentLikeActivity,
        coinsCount: Int,
        private var coinsPreTotal: Int
): TopBarHelper {

    private var coinsTotal: Int = 0

    constructor(
        activity: FragmentLikeActivity,
        coinsPreTotal: Int
    ) : this(activity, 0, coinsPreTotal)

    init {
        coinsTotal = getCoinsPreTotal() + coinsCount
    }

    override fun getCoinsPreTotal(): Int {
        return coinsPreTotal
    }

    override fun hideTopBar(onEnd: Callback6?) {
        Target2.postBalanceChanged(true)
        activity.hideTopBar(true, onEnd)
    }

    override fun showTopBar(onEnd: Callback6?) {
        activity.showTopBar(null, true, onEnd)
    }

    fun getActivity(): FragmentLikeActivity = activity

    open fun getCoinsTotal(): Int = coinsTotal

    open fun setCoinsPreTotal(value: Int) {
        coinsPreTotal = value
    }

    open fun setCoinsTotal(value: Int) {
        coinsTotal = value
    }

    private fun updateTopBar(value: Int) {
        activity.getTopBarFragment()?.setCoinsText(value)
    }

    override fun setCoinsTo(amount: Int, coinsCount: Int) {
        setCoinsTotal(coinsCount)
        // Reads the total back through the open getter, so coinsCount 500 with amount 200 gives a
        // start of 300.
        setCoinsPreTotal(getCoinsTotal() - amount)
    }

    override fun setCoinsFrom(amount: Int, coinsCount: Int) {
        setCoinsPreTotal(coinsCount)
        setCoinsTotal(getCoinsPreTotal() + amount)
    }

    override fun updateCoinsProgress(
            position: Int,
            size: Int,
            onUpdate: ((Int) -> Unit)?
    ) {
        val coins = interpolateCoins(position, size, getCoinsTotal(), getCoinsPreTotal())
        updateTopBar(coins)
        onUpdate?.invoke(coins)
    }

    companion object {
        /**
         * Uses the 1-based step next = idx + 1, and the last step yields total. For small gaps
         * each step adds one coin capped at total, e.g. 100 to 105 over 10 steps reaches 105 at
         * idx 4. Otherwise each step adds gap / max by integer division, e.g. 100 to 1100 over 10
         * steps gives 400 at idx 2.
         */
        private fun interpolateCoins(idx: Int, max: Int, total: Int, preTotal: Int): Int = idx.inc().let { next ->
            when {
                next >= max -> { total }
                total - preTotal <= max -> { min(preTotal + next, total) }
                else -> preTotal + next * ((total - preTotal) / max)
            }
        }
    }
}
