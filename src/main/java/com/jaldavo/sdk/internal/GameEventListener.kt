package com.jaldavo.sdk.internal

internal interface GameEventListener {
    fun onGameModelUpdated(gameModel: GameModel)
    fun onGameFinished()
}
