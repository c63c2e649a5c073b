/*
 * Callbacks for a reward flow: finished, game model loaded, and BriteVel rewards granted.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel
import com.evrito.feature.dailybonus.data.BriteVel

interface RewardCallback5 {
    fun onFinished()
    fun onModelLoaded(gameModel: GameModel)
    fun onRewardsGranted(rewards: List<BriteVel>)
}
