/*
 * Contract for reporting coin-fly animation progress, showing and hiding the top bar, and holding
 * coin totals before and after a reward.
 */
package com.rentania.mpuzzle.android.game.fragments

import com.rentania.utils.Action

interface CoinsCounter {
    fun flyCoinEnded(position: Int, size: Int, onUpdate: ((coinCount: Int) -> Unit)? = null)
    fun hideTopBar(onEnd: Action? = null)
    fun showTopBar(onEnd: Action?)
    val coinsPreTotal: Int
    val coinsTotal: Int
    fun updateCoinsCount(amount: Int, coinsCount: Int)
    fun updateCoinsCountPostSync(amount: Int, coinsCount: Int)
}
