package com.jaldavo.sdk.internal

interface GameModelListener {
    /**
     * Receives the finished model together with the isAfterRewardVideo flag.
     */
    fun onGameFinished(gameModel: GameModel, isAfterRewardVideo: Boolean)
}
