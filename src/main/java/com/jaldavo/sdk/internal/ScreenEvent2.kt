/*
 * Closed set of screen events: close with an optional accepted flag, go back, show a reward list,
 * or start a game.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel
import com.evrito.feature.dailybonus.data.BriteVel

internal sealed interface ScreenEvent2 {

    data class Close(val isActionAccepted: Boolean = false) : ScreenEvent2

    class Back : ScreenEvent2

    data class ShowReward(val rewards: List<BriteVel>) : ScreenEvent2

    data class StartGame(val gameModel: GameModel) : ScreenEvent2
}
