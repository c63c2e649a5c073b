/*
 * A callback that receives a finished game and whether it ended after a reward video.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel

interface GameModelListener {
    fun onGameFinished(gameModel: GameModel, isAfterRewardVideo: Boolean)
}
