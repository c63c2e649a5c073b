/*
 * The contract for the daily dialog's view: fill it from a day item, choose difficulty with an
 * extra flag, offer coin or subscription purchases, and refresh cards after a puzzle is solved.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs

import app.daily.DailyDayItem
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DailyDialogView : MvpView<DailyPuzzleView> {
    fun initData(dayInfo: DailyDayItem)
    fun chooseDifficulty(gameListener: PuzzleListener, isExtra: Boolean)
    fun buyExtraForCoins()
    fun buySubscription()
    fun checkUnlockForCoinsPossibility()
    fun updateCardsOnPuzzleSolved(solvedPuzzleId: Long, unlockForce: Boolean)
}
