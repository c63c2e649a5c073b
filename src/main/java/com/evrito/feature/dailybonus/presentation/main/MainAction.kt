/*
 * Actions the main daily bonus screen can emit: start a game with a model, close, go back, or show
 * a list of rewards.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.rentania.mpuzzle.android.GameModel
import com.evrito.feature.dailybonus.data.BriteVel

internal sealed interface MainAction {

    data class StartGame(val gameModel: GameModel) : MainAction

    /**
     * Close() carries false unless the caller passes true explicitly.
     */
    data class Close(val isActionAccepted: Boolean = false) : MainAction
    class BackAction() : MainAction
    data class ShowReward(val rewards: List<BriteVel>) : MainAction
}
