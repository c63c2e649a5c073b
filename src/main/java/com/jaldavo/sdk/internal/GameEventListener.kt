package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel

internal interface GameEventListener {
    fun onGameModelUpdated(gameModel: GameModel)
    fun onGameFinished()
}
