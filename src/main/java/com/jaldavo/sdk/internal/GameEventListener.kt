/*
 * Callback contract that receives each updated GameModel and a finish signal.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel

interface GameEventListener {
    fun onGameModelUpdated(gameModel: GameModel)
    fun onGameFinished()
}
