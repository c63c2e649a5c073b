/*
 * Navigation the dialog performs for every view-model action except Close.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.rentania.mpuzzle.android.GameModel
import com.evrito.feature.dailybonus.data.BriteVel

interface DailyBonusRouter {

    fun showError()

    fun showReward(rewards: List<BriteVel>)

    fun startGame(gameModel: GameModel)
}
