package com.jaldavo.sdk.internal

import moneybox2.MoneyboxProgressState

/**
 * Receives moneybox progress changes, range updates and cancellation.
 */
interface ProgressCallback2 {
    fun onProgressChanged(
        prevProgressState: MoneyboxProgressState,
        progressState: MoneyboxProgressState,
        prevCoins: Int,
        newCoins: Int,
        price: String,
        levelInfo: MoneyboxLevelInfo
    )


    fun onRangeChanged(min: Int, max: Int, items: List<Int>)
    fun onCancel()
}
