/*
 * Screen contract the presenter drives: set the progress range and markers, show the previous and
 * new progress, the coins and the price, and close.
 */
package app.animation2

import moneybox2.MoneyboxLevelInfo
import moneybox2.MoneyboxProgressState

interface MoneyboxView {
    fun initProgress(min: Int, max: Int, items: List<Int>)
    fun updateContent(prevProgressState: MoneyboxProgressState,
                      progressState: MoneyboxProgressState,
                      prevCoins: Int,
                      newCoins: Int,
                      price: String,
                      levelInfo: MoneyboxLevelInfo)

    fun exit()
}
